/*
 * Immutable payload with the list position and the like flag, both set in the constructor and
 * never changed afterwards; position is not range-checked here.
 */
package di.com.myapplication.event;

import di.com.myapplication.mode.bean.CommunityPostData;

/**
 * A post was liked (isUp true) or unliked; position -1 means it was not opened from a list.
 */
public class PostEvent {
    private final int position;
    private final boolean isUp;

    public PostEvent(int position, CommunityPostData.DataBean.ListBean bean, boolean isUp) {
        this.position = position;
        this.isUp = isUp;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Same value as getPosition; both spellings are called.
     */
    public int getPositon() {
        return position;
    }

    public boolean isUp() {
        return isUp;
    }
}
