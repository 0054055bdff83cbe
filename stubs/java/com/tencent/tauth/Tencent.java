// A plain stand-in of Tencent QQ's SDK for this app: QQ is not here. Login answers onCancel, as a user would who
// cancels, and makes no token. A share is handed to QQ as the SDK hands it, an activity started for its result
// (request 10103) with the share's fields; QQ's answer, RESULT_OK (shared) or not (cancelled), comes back through
// onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {

    private static final int REQUEST_QQ_SHARE = 10103;
    private static final String ACTION_SHARE = "android.intent.action.VIEW";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final QQToken mToken = new QQToken();

    private Tencent() {
    }

    public void setOpenId(String openId) {
        mToken.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params), REQUEST_QQ_SHARE);
    }

    /** QQ's answer to a share reaches the listener; false when the result is not one of QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onCancel();
        }
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
