/*
 * One community video together with its uploader's image, nickname and id, the video's cover, URL
 * and view count. It is Serializable, and collectUser is the only field with a setter.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 社区视频
 */
public class VideoDetailBean implements Serializable {
    private String title;
    private String userImage;
    private String userNickname;
    private String userId;
    /**
     * collectUser can be changed after loading, so the flag updates locally while the other fields
     * stay as received.
     */
    private boolean collectUser;
    private String videoImg;
    private String videoUrl;
    private int view;

    public String getTitle() {
        return title;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCollectUser() {
        return collectUser;
    }

    public void setCollectUser(boolean collectUser) {
        this.collectUser = collectUser;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getView() {
        return view;
    }
}
