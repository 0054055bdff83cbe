// A plain stand-in of Sina Weibo's login for this app: Weibo is not here. authorize hands the login to the Weibo
// client, as the SDK does, as an activity started for its result (request 32973, the registered app key, redirect
// and scope as extras); authorizeCallBack reads its answer: the token's fields as extras, or an "error" extra, or
// RESULT_CANCELED.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private static final int REQUEST_SSO = 32973;
    private final Activity mActivity;
    private WbAuthListener mListener;

    public SsoHandler(Activity activity) {
        mActivity = activity;
    }

    public void authorize(WbAuthListener listener) {
        mListener = listener;
        AuthInfo info = WbSdk.getAuthInfo();
        // Only the Weibo client's login activity is started, so without that client this throws
        // ActivityNotFoundException, unlike the SDK's authorize, which falls back to a web login.
        mActivity.startActivityForResult(new Intent().setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity")
                .putExtra("appKey", info.getAppKey()).putExtra("redirectUri", info.getRedirectUrl())
                .putExtra("scope", info.getScope()), REQUEST_SSO);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SSO || mListener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            mListener.cancel();
        } else if (data.getStringExtra("error") != null || data.getStringExtra("access_token") == null) {
            mListener.onFailure(new WbConnectErrorMessage());
        } else {
            mListener.onSuccess(Oauth2AccessToken.parseAccessToken(data.getExtras()));
        }
    }
}
