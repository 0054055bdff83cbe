/*
 * Exposes only the teacher's numeric id through teacherView. A null teacherView has to be checked
 * before calling getId.
 */
package di.com.myapplication.mode.bean;

/**
 * 专家课的讲师
 */
public class ExpertClassDetailBean {
    private TeacherViewBean teacherView;

    public TeacherViewBean getTeacherView() {
        return teacherView;
    }

    public static class TeacherViewBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
