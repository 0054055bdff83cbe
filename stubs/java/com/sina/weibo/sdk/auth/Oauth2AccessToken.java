// A plain stand-in of Sina Weibo's access token type for this app; the stand-in never makes one.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String mToken;
    private String mUid;
    private String mRefreshToken;

    public String getToken() {
        return mToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getUid() {
        return mUid;
    }
}
