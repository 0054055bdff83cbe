/*
 * Immutable payload; the id and flag are fixed in the constructor and only read back through the
 * getters, so receivers cannot alter them.
 */
package di.com.myapplication.event;

/**
 * A circle was followed (isCollect true) or unfollowed.
 */
public class CircleEvent {
    private final boolean isCollect;
    private final int id;

    public CircleEvent(boolean isCollect, int id) {
        this.isCollect = isCollect;
        this.id = id;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public int getId() {
        return id;
    }
}
