/*
 * Shares content to QQ through the Tencent SDK. Each share call first creates a new Tencent
 * instance, then fills a Bundle with the SDK's request keys and passes it to shareToQQ along with
 * one static IUiListener. That listener turns completion, error and cancel into toasts, and also
 * logs errors and cancels. getQQShareListener hands the same listener to callers.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import di.com.myapplication.app.App;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

/**
 * QQ分享
 */
public class QQShare implements IThirdShare {
    private Tencent mTencent;

    /**
     * Static, so every QQShare instance and every caller of getQQShareListener use one listener;
     * onComplete shows the success toast only for a non-null response.
     */
    static IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (o != null) {
                ToastUtils.showShort("分享成功!");
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享错误!");
            LogUtil.e("devtag", "onError: qq 分享===>错误");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("取消分享!");
            LogUtil.e("devtag", "onCancel: qq 分享===>取消");
        }
    };

    public static IUiListener getQQShareListener() {
        return listener;
    }

    @Override
    public void doShare(final Activity context, int wxShareType, String webpageUrl, String title, String desc, String thumbPath) {
        // registerQQ must run first because mTencent stays null until it is set there; each call
        // replaces the previous instance.
        registerQQ();
        final Bundle params = new Bundle();
        // 1: 图文分享
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", webpageUrl);
        params.putString("imageUrl", thumbPath);
        params.putString("appName", "示例应用");
        mTencent.shareToQQ(context, params, listener);
    }

    /**
     * 注册QQ
     */
    private void registerQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance().getApplicationContext());
    }

    @Override
    public void doOnlyShareImage(final Activity context, int wxShareType, Bitmap bitmap, String filePath) {
        registerQQ();
        final Bundle params = new Bundle();
        // 5: 纯图片分享
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", filePath);
        // The share is posted to the activity's UI thread; params is final so the Runnable can
        // capture it.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(context, params, listener);
            }
        });

    }
}
