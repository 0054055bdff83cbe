/*
 * Immutable payload; the user id and follow flag are fixed in the constructor and only read back
 * through the two getters.
 */
package di.com.myapplication.event;

/**
 * A user was followed (isCollect true) or unfollowed.
 */
public class UserFollowEvent {
    private final boolean isCollect;
    private final int id;

    public UserFollowEvent(boolean isCollect, int id) {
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
