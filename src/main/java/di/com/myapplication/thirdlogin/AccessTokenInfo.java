/*
 * ThirdLoginManager fills this in two steps: first the tokens and openId from the provider's
 * authorisation, then the profile fields after a second request, and only after that is it handed
 * on. refreshToken stays null for QQ, which never sets it, and for Weibo openId holds the uid.
 */
package di.com.myapplication.thirdlogin;

/**
 * What a third-party login hands back: the provider's tokens and open id, and the user's public
 * profile.
 */
public class AccessTokenInfo {
    private String accessToken;
    private String refreshToken;
    private String openId;
    private String nickName;
    private String imageHeadUrl;
    private String city;
    /**
     * city and province arrive as separate fields from QQ and WeChat; for Weibo they are split
     * from one location text, with city empty when that text has only one part.
     */
    private String province;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageHeadUrl() {
        return imageHeadUrl;
    }

    public void setImageHeadUrl(String imageHeadUrl) {
        this.imageHeadUrl = imageHeadUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
