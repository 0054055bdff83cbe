// A plain stand-in of Sina Weibo's access token type for this app: the token Weibo issued, read from its answer.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String mToken;
    private String mUid;
    private String mRefreshToken;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.mToken = bundle.getString("access_token");
        token.mUid = bundle.getString("uid");
        token.mRefreshToken = bundle.getString("refresh_token");
        return token;
    }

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
