/*
 * A serializable holder for one community user's profile page. It keeps the user's role, hospital,
 * title, nickname, avatar, last menstruation, intro and the score, collect, fans and follow
 * counts. Every field is private with a getter. attentionCount is the only field with a setter, so
 * it is the one value a caller can change once the object is filled.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 社区用户主页信息
 */
public class BbsUserInfo implements Serializable {
    private int id;
    private int attentionCount;//1: 已关注
    private int focusCount;//关注数
    private String userRole;
    private String hospital;
    private String title;
    private String nickname;
    private String avatar;
    private String lastMenstruation;
    private int score;
    private int collectCount;
    private int fansCount;
    private String intro;

    public int getId() {
        return id;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    /**
     * The only mutator in the class. The value written is whatever the caller passes; nothing here
     * limits it to 0 or 1.
     */
    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getHospital() {
        return hospital;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLastMenstruation() {
        return lastMenstruation;
    }

    public int getScore() {
        return score;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getIntro() {
        return intro;
    }
}
