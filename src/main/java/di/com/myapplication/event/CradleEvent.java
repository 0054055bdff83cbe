/*
 * Immutable payload; the date text is stored as given, with no format check.
 */
package di.com.myapplication.event;

/**
 * The last menstruation date ("yyyy-MM-dd") changed.
 */
public class CradleEvent {
    private final String time;

    public CradleEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
