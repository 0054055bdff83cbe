// A plain stand-in of Tencent QQ's user-info request for this app: it asks QQ's server stand-in (user/get_user_info on
// the backend replacement) for the profile of the token's user and hands its JSON to the listener (onError when the
// server cannot be reached).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import standin.Backend;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Backend.get("user/get_user_info", new Backend.Answer() {
            @Override
            public void on(String json) {
                try {
                    listener.onComplete(new JSONObject(String.valueOf(json)));
                } catch (JSONException e) {
                    listener.onError(new UiError());
                }
            }
        }, "access_token", mToken.accessToken, "oauth_consumer_key", mToken.appId, "openid", mToken.openId, "format", "json");
    }
}
