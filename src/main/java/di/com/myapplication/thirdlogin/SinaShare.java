/*
 * Shares to Sina Weibo. Every call installs the SDK with the app credentials, creates a new
 * WbShareHandler bound to the given activity, registers it, and sends a WeiboMultiMessage that
 * carries either a text object or a bitmap image. The handler is stored in a static field that
 * getShareHandler returns.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

import di.com.myapplication.app.App;

/**
 * 新浪微博分享
 */

public class SinaShare implements IThirdShare {
    private static WbShareHandler shareHandler;

    @Override
    public void doShare(Activity activity, int wxShareType, String webpageUrl, String title, String desc, String thumbPath) {
        registerSina();
        // Overwrites the static handler on each share, so getShareHandler returns the most recent
        // one, or null before any share.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        weiboMessage.textObject = getTextObj(webpageUrl, title, desc);
        shareHandler.shareMessage(weiboMessage, false);
    }

    @Override
    public void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String filePath) {
        registerSina();
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // Only the bitmap is sent; filePath is ignored here, and wxShareType is ignored in both
        // methods.
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        shareHandler.shareMessage(weiboMessage, false);
    }

    public static WbShareHandler getShareHandler() {
        return shareHandler;
    }

    private TextObject getTextObj(String webpageUrl, String title, String desc) {
        TextObject textObject = new TextObject();
        textObject.text = title + webpageUrl;
        textObject.title = title;
        textObject.actionUrl = webpageUrl;
        return textObject;
    }

    /**
     * 新浪原始应用注册
     */
    private void registerSina() {
        WbSdk.install(App.getInstance(), new AuthInfo(App.getInstance(),
                "YOUR_SINA_APP_KEY",
                "http://app.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

}
