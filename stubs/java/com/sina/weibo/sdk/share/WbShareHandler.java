// A plain stand-in of Sina Weibo's share for this app: the Weibo client is not here. A share is handed to it as an
// activity started with the message's text, title and link; Weibo's answer comes back as a new intent to the sharing
// screen, whose "_weibo_resp_errcode" doResultIntent reads: 0 shared, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
    private static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    /** False: no Weibo client is installed. */
    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        // Ignores clientOnly and imageObject: only the text, title and link go to the Weibo
        // client, with no web share when it is missing, unlike the SDK.
        Intent share = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE);
        if (message.textObject != null) {
            share.putExtra("text", message.textObject.text).putExtra("title", message.textObject.title)
                    .putExtra("actionUrl", message.textObject.actionUrl);
        }
        mActivity.startActivity(share);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        int code = intent == null ? -1 : intent.getIntExtra(EXTRA_ERRCODE, -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else if (code == 2) {
            callback.onWbShareFail();
        }
    }
}
