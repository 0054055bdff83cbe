/*
 * Immutable payload holding the teacher id as text, stored as given with no check.
 */
package di.com.myapplication.event;

/**
 * Asks the expert-class page to show the teacher with this id.
 */
public class TeacherEvent {
    private final String teacherId;

    public TeacherEvent(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherId() {
        return teacherId;
    }
}
