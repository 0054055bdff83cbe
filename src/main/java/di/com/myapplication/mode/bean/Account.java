/*
 * Carries the user profile returned by the server and cached by AccountManager; Gson fills it
 * straight from JSON keys that match the field names. It implements Serializable, so the whole
 * profile can be written with Java serialization, for example into an Intent extra. Only some
 * fields have setters: the editable profile data and the counters can be changed locally, but the
 * changes stay in this object until AccountManager.setAccountInfo saves it again.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/**
 * 用户信息（登录、个人资料）
 */
public class Account implements Serializable {
    /**
     * id, uid and oid are separate strings. AccountManager.getUid returns the uid stored under its
     * own preference key, not this field.
     */
    private String id;
    private String uid;
    private String oid;
    /**
     * The token returned by AccountManager.getUserToken; it is separate from the register token
     * that isLogin checks.
     */
    private String token;
    private String avatar;//头像；setHeadimgurl 写的也是它
    private String nickname;
    private String name;
    private String mobile;
    private String intro;
    /**
     * Plain int fields such as height and weight are 0 when the JSON lacks them, so 0 cannot be
     * told apart from unset.
     */
    private int height;
    private int weight;
    private String birthday;
    /**
     * AccountManager also keeps a last menstrual period under its own key, and changing this field
     * does not update that entry.
     */
    private String lastMenstruation;//末次月经 yyyy-MM-dd
    private String role;//"4" 为医生
    private String identity;//勋章，逗号分隔
    private String title;
    private String openid;
    private String pushAlias;
    private String area;
    private String city;
    private String province;
    private String hospital;
    private String department;
    private String job;
    private String pregnantTime;
    private String labourStrength;
    private String currentStatus;
    private String principalDiagnosis;
    private int gender;
    private int status;
    /**
     * This field and the next two are boxed Integers, so a value missing from the JSON stays null
     * instead of becoming 0. Unboxing a null one into an int throws NullPointerException.
     */
    private Integer firstLoginStatus;
    private Integer parentUid;
    private Integer isChild;
    private int score;
    private int fansCount;
    private int attentionCount;//关注数；setFocusCount 写的也是它
    private int collectCount;
    private boolean collectUser;
    private int unreadOrderCount;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getOid() {
        return oid;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLastMenstruation() {
        return lastMenstruation;
    }

    public void setLastMenstruation(String lastMenstruation) {
        this.lastMenstruation = lastMenstruation;
    }

    public String getRole() {
        return role;
    }

    public String getIdentity() {
        return identity;
    }

    public String getTitle() {
        return title;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getJob() {
        return job;
    }

    public String getPregnantTime() {
        return pregnantTime;
    }

    public String getLabourStrength() {
        return labourStrength;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getPrincipalDiagnosis() {
        return principalDiagnosis;
    }

    public int getGender() {
        return gender;
    }

    public int getStatus() {
        return status;
    }

    public Integer getFirstLoginStatus() {
        return firstLoginStatus;
    }

    public Integer getParentUid() {
        return parentUid;
    }

    public Integer getIsChild() {
        return isChild;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public boolean isCollectUser() {
        return collectUser;
    }

    public void setCollectUser(boolean collectUser) {
        this.collectUser = collectUser;
    }

    public int getUnreadOrderCount() {
        return unreadOrderCount;
    }

    public void setUnreadOrderCount(int unreadOrderCount) {
        this.unreadOrderCount = unreadOrderCount;
    }

    /**
     * Gson fills fields by name, so the default Gson in AccountManager.setAccountInfo writes this
     * value under avatar, not under headimgurl.
     */
    public void setHeadimgurl(String headimgurl) {
        this.avatar = headimgurl;
    }

    /**
     * Gson maps the JSON key attentionCount; this method only gives local code another name for
     * writing that field.
     */
    public void setFocusCount(int focusCount) {
        this.attentionCount = focusCount;
    }
}
