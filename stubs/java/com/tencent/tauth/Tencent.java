// A plain stand-in of Tencent QQ's SDK for this app: QQ is not here. A login is handed to the QQ app, as the SDK hands
// it, as an activity started for its result (request 11101, the app id as client_id); its answer, QQ's token JSON in
// key_response (or an error code in key_error_code, or RESULT_CANCELED), reaches the listener through
// onActivityResultData. A share is handed to QQ the same way (request 10103) with the share's fields; QQ's answer,
// RESULT_OK (shared) or not (cancelled), comes back through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_LOGIN = 11101;
    private static final String ACTION_SHARE = "android.intent.action.VIEW";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_LOGIN = "com.tencent.open.agent.AgentActivity";

    private final QQToken mToken = new QQToken();

    private Tencent(String appId) {
        mToken.appId = appId;
    }

    public void setOpenId(String openId) {
        mToken.openId = openId;
    }

    /**
     * The expiresIn argument is ignored in this stub, so no expiry is kept, unlike the real SDK,
     * which records when the token runs out.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent().setClassName(QQ_PACKAGE, QQ_LOGIN)
                .putExtra("client_id", mToken.appId).putExtra("scope", scope), REQUEST_LOGIN);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        activity.startActivityForResult(new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params), REQUEST_QQ_SHARE);
    }

    /** QQ's answer to a login or a share reaches the listener; false when the result is not one of QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (data.getIntExtra("key_error_code", -1) != 0) {
                    throw new JSONException("ret " + data.getIntExtra("key_error_code", -1));
                }
                listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            } catch (JSONException e) {
                listener.onError(new UiError());
            }
            return true;
        }
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onCancel();
        }
        return true;
    }

    /**
     * Empty in this stub, so the listener is never called, unlike the real SDK, which parses the
     * result data and passes it to the listener.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
