/*
 * Immutable EventBus payload holding one text message.
 */
package di.com.myapplication.event;

/**
 * EventBus message carrying a short code ("1", "2", "read_point"...) or a file path.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        // Null becomes empty text, so getMessage never returns null.
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }
}
