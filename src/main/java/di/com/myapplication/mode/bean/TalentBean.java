/*
 * Home page talent recommendation. Image, nickname, brief and uid each have a setter, so an entry
 * can also be built in code.
 */
package di.com.myapplication.mode.bean;

/**
 * 首页达人推荐
 */
public class TalentBean {
    private String image;
    private String nickName;
    private String brief;
    /**
     * uid is a String here, unlike the int id that SearchUserBean uses for a user.
     */
    private String uid;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
