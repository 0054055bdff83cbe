/*
 * Immutable payload carrying ready-made display text, stored as given and returned unchanged by
 * getMessage.
 */
package di.com.myapplication.event;

/**
 * The pregnancy time shown on the home tab, e.g. "孕12周3天".
 */
public class PregnancyTimeEvent {
    private final String message;

    public PregnancyTimeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
