package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Implementations may ignore parameters; the QQ and Weibo versions never read wxShareType.
 */
public interface IThirdShare {
    /**
     * @param wxShareType 分享类型
     * @param webpageUrl  分享的链接
     * @param title       标题
     * @param desc        描述
     * @param thumbPath   缩略图
     */
    void doShare(Activity activity, int wxShareType, String webpageUrl, String title, String desc, String thumbPath);

    /**
     * 单独分享图片
     *
     * @param filePath 图片路径
     */
    void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String filePath);
}
