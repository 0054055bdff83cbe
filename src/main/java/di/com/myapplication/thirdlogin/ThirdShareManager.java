/*
 * Forwards share requests to whichever IThirdShare was last passed to setThirdShare, through one
 * process-wide instance. Callers set a target first and then call doShare or doOnlyShareImage,
 * which pass every argument through unchanged. Until a target is set, mThirdShare is null.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Holds the share target chosen last (WeChat, QQ or Weibo) and sends shares to it.
 */
public class ThirdShareManager {
    private static final ThirdShareManager INSTANCE = new ThirdShareManager();
    private IThirdShare mThirdShare;

    public static ThirdShareManager getInstance() {
        return INSTANCE;
    }

    public void setThirdShare(IThirdShare thirdShare) {
        mThirdShare = thirdShare;
    }

    public void doShare(Activity activity, int wxShareType, String url, String title, String desc, String thumbPath) {
        mThirdShare.doShare(activity, wxShareType, url, title, desc, thumbPath);
    }

    public void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String filePath) {
        mThirdShare.doOnlyShareImage(activity, wxShareType, bitmap, filePath);
    }
}
