/*
 * Sends webpages and images to WeChat through one IWXAPI held in a static field, which getApi
 * creates and registers on first use and which handleIntent and the share methods then reuse. Each
 * share first checks that the WeChat app is installed, then builds a WXMediaMessage with a square
 * thumbnail and hands it to send, which picks the chat or moments scene. doShare loads its
 * thumbnail on a new thread, while doOnlyShareImage runs on the calling thread. Share results come
 * back through doUserRespond as toasts.
 */
package di.com.myapplication.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import di.com.myapplication.R;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 微信分享. wxShareType 0 shares to a chat, 1 to moments. Also the app's one connection to
 * WeChat: login uses the same IWXAPI.
 */
public class WeChatShare implements IThirdShare {
    /**
     * Thumbnails are scaled to exactly this width and height, so a 300x150 source becomes a
     * stretched 120x120.
     */
    private static final int THUMB_SIZE = 120;
    private static IWXAPI sApi;
    /** WXEntryActivity hands each intent to login and to share; it is dispatched once. */
    private static Intent sHandledIntent;

    /**
     * synchronized so that two first callers cannot both create and register an API. The
     * application context is kept, so the static field holds no Activity alive.
     */
    static synchronized IWXAPI getApi(Context context) {
        if (sApi == null) {
            sApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constants.WX_APP_ID, true);
            sApi.registerApp(Constants.WX_APP_ID);
        }
        return sApi;
    }

    public static void handleIntent(Intent intent, Context context, IWXAPIEventHandler handler) {
        // This is a reference comparison, not equals. When login and share pass the same Intent
        // object, only the first handler receives it, while a fresh Intent with equal content is
        // dispatched again.
        if (intent == sHandledIntent) {
            return;
        }
        sHandledIntent = intent;
        getApi(context).handleIntent(intent, handler);
    }

    /**
     * Share results (login results go to ThirdLoginManager).
     */
    public static void doUserRespond(BaseResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("分享成功!");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showShort("取消分享!");
        } else {
            ToastUtils.showShort("分享错误!");
        }
    }

    /**
     * thumbPath may be empty, a local file or an http(s) URL; the app icon stands in when it
     * cannot be loaded. The thumbnail is fetched off the main thread.
     */
    @Override
    public void doShare(final Activity activity, final int wxShareType, String webpageUrl, String title, String desc, final String thumbPath) {
        if (!isInstalled(activity)) {
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = webpageUrl;
        final WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        // The thumbnail may come from a network URL, so loading, scaling and sending all run on
        // this new thread instead of the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = loadThumb(thumbPath);
                if (thumb == null) {
                    // decodeResource returns null when the icon cannot be decoded as a bitmap,
                    // hence the next null check. In that case the share still goes out, without a
                    // thumbnail.
                    thumb = BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
                }
                if (thumb != null) {
                    message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
                }
                send(activity, message, wxShareType, "webpage");
            }
        }).start();
    }

    @Override
    public void doOnlyShareImage(Activity activity, int wxShareType, Bitmap bitmap, String filePath) {
        if (!isInstalled(activity)) {
            return;
        }
        // A supplied bitmap takes precedence, and filePath is decoded only when bitmap is null.
        Bitmap image = bitmap != null ? bitmap : BitmapFactory.decodeFile(filePath);
        if (image == null) {
            ToastUtils.showShort("分享错误!");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(image));
        message.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
        send(activity, message, wxShareType, "img");
    }

    private static boolean isInstalled(Activity activity) {
        if (getApi(activity).isWXAppInstalled()) {
            return true;
        }
        ToastUtils.showShort(R.string.app_not_installed, "微信客户端");
        return false;
    }

    private static void send(Context context, WXMediaMessage message, int wxShareType, String kind) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, kind img at time 1234 gives the transaction img1234.
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        // Only 1 selects moments; 0 and any other value, such as 2, go to a chat.
        req.scene = wxShareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getApi(context).sendReq(req);
    }

    private static Bitmap loadThumb(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // Any path starting with http, https included, is opened as a URL, and anything else is
        // read as a local file.
        if (!path.startsWith("http")) {
            return BitmapFactory.decodeFile(path);
        }
        try {
            InputStream in = new URL(path).openStream();
            // The inner finally closes the stream even if decoding throws. An IOException from
            // opening or closing returns null, so the caller falls back to the app icon.
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
