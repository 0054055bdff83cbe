/*
 * Turns calls from page scripts into app actions: EventBus events, closing or leaving the hosting
 * activity, resizing that activity's web view, copying assets to storage and opening detail
 * screens. WebViewController creates one per view and registers it under the name "stub". It also
 * feeds setPageUrl from onPageStarted. isAppPage compares that URL with the app's domain-switched
 * web base, and getTakeToken and jsClient release the uid and token only when it matches. The
 * WebView calls bridge methods on its own JavaScript thread, not on the UI thread.
 */
package di.com.myapplication.widget.web;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.event.TeacherEvent;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.manager.CopyAssetsManager;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.activity.CommodityDetailsActivity;
import di.com.myapplication.ui.activity.CommunityPostDetailsActivity;
import di.com.myapplication.ui.activity.WebViewVideoActivity;
import di.com.myapplication.ui.activity.WeightChangeActivity;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.File;
import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JSHandle implements Serializable {
    /**
     * Owning view; jsClient answers the page through its loadWebUrl.
     */
    private WebViewController controller;
    /**
     * Hosting activity: postBack finishes it, and resize chooses a target by its concrete class.
     */
    private Activity mContext;
    private Handler mMainHandler;
    /** The page the web view is loading, as its WebViewClient's onPageStarted reports it. */
    private volatile String mPageUrl;
    /**
     * postBack id that posts a MessageEvent and then finishes the activity.
     */
    public final static String MSG_ID = "1";
    /**
     * Value of the "fun" field in jsClient's JSON that asks for the token and uid.
     */
    public static final String FUN_GET_TOKEN = "token";

    public JSHandle(
                    Activity context, WebViewController mWebViewController) {
        mContext = context;
        controller = mWebViewController;
        mMainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     *  该方法供H5调用
     */
    @JavascriptInterface
    public void postBack(String id) {
        LogUtil.e("zhongp", "postBack: 嗲了。。。。。。。。。。。。。。");
        // The field's type is Activity, so this check fails only when mContext is null.
        if (mContext instanceof Activity) {
            // Id "1" posts a MessageEvent carrying the id and then finishes the activity. Ids "2"
            // and "3" only post the event. "4" calls ActivityJumpHelper.webActFinish before
            // finishing, and "6" copies assets. A null, empty or other id does nothing.
            if (!TextUtils.isEmpty(id) && MSG_ID.equals(id)) {
                EventBus.getDefault().post(new MessageEvent(id));
                mContext.finish();
            } else if (!TextUtils.isEmpty(id) && "2".equals(id)) {
                EventBus.getDefault().post(new MessageEvent(id));
            }else if (!TextUtils.isEmpty(id) && "3".equals(id)) {
                EventBus.getDefault().post(new MessageEvent(id));
            }else if (!TextUtils.isEmpty(id) && "4".equals(id)) {
                ActivityJumpHelper.webActFinish(mContext);
                mContext.finish();
            }else if (!TextUtils.isEmpty(id) && "6".equals(id)) {
                LogUtil.e("zhongp", "postBack:SAVE_PHOTO_IMAGE=== " + id);
                // Copies the asset folder into an image folder under DCIM; the callback is
                // attached to the object copyAssetsToSD returns, and only success shows a toast.
                CopyAssetsManager.getInstance(mContext).copyAssetsToSD("zyyl", Environment.DIRECTORY_DCIM+ File.separator+"zyyl/image").
                        setFileOperateCallback(new CopyAssetsManager.FileOperateCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.showShort("保存成功!");
                            }

                            @Override
                            public void onFailed(String error) {

                            }
                        });
            }
        }
    }


    /**
     * 按页面内容高度调整所在页面的webview
     */
    @JavascriptInterface
    public void resize(final float height) {
        //社区列表跳转详情页的webview
        if (mContext instanceof CommunityPostDetailsActivity) {
            ((CommunityPostDetailsActivity) mContext).resize(height);
        } else if (mContext instanceof WebViewVideoActivity) {
            //详情页面
            ((WebViewVideoActivity) mContext).resize(height);
        } else if (mContext instanceof WeightChangeActivity) {

            //商品详情
        } else if (mContext instanceof CommodityDetailsActivity) {
            ((CommodityDetailsActivity) mContext).resize(height);
        }
    }

    /**
     * Written on the UI thread from onPageStarted but read by bridge methods on the JavaScript
     * thread, which is why the field is volatile.
     */
    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    /**
     * Whether the page comes from the app's own web host (switched as the requests' are): only
     * such a page is handed the user's id and token.
     */
    private boolean isAppPage() {
        // A URL is treated as the app's only if scheme, host and port all match. A null page URL
        // parses as empty, with no scheme or host. An http page on the right host fails against an
        // https base. An explicit port fails against a base without one, since getPort gives -1
        // for the latter.
        Uri page = Uri.parse(mPageUrl == null ? "" : mPageUrl);
        // Uses the same switchDomain that loadWebUrl applies, so pages still match after the
        // server domain changes.
        Uri app = Uri.parse(RetrofitManager.getInstance().switchDomain(UrlManager.ZYYL_HTML_URL));
        return TextUtils.equals(page.getScheme(), app.getScheme()) && TextUtils.equals(page.getHost(), app.getHost())
                && page.getPort() == app.getPort();
    }

    @JavascriptInterface
    public String getTakeToken(String data) throws JSONException {
        String uid = "";
        // Gives an empty string when no data is passed or the page is not the app's own; otherwise
        // the data's content is not read.
        if (TextUtils.isEmpty(data) || !isAppPage()) {
            uid = "";
        } else {
            String token = AccountManager.getInstance().getRegisterToken();
            uid = AccountManager.getInstance().getUid();
            // Joins uid and register token with a comma, e.g. uid 42 and token abc give "42,abc".
            uid = uid + "," + token;
        }
        return uid;
    }


    //fun为token时把token和uid回传给页面（只回传给应用自己的页面）
    @JavascriptInterface
    public void jsClient(String data) throws JSONException {
        if (TextUtils.isEmpty(data))
            return;
        // Malformed JSON makes this constructor throw JSONException, which leaves the bridge call.
        JSONObject object = new JSONObject(data);
        String fun = object.optString("fun");
        if (TextUtils.isEmpty(fun))
            return;
        if (fun.equals(FUN_GET_TOKEN) && isAppPage()) {
            String token = AccountManager.getInstance().getToken();
            String uid = AccountManager.getInstance().getUid();
            // Answers by having the page run takeToToken(token, uid); loadWebUrl posts the load to
            // the view's thread, so the reply comes after this method returns.
            controller.loadWebUrl("javascript:takeToToken('" + token + "','" + uid + "')");
        }
    }

    //期刊页面使用的页面跳转
    @JavascriptInterface
    public void goExpertsView(String data) throws JSONException {
        // The same data string builds the target URL and is passed again as an extra, with "3" as
        // the last argument.
        ActivityJumpHelper.doJumpWebViewVideoActivity(mContext,
                UrlManager.getExpertClassUrl(data), "", data, "3");
        LogUtil.e("zhongp", "goExpertsView: 调用了>>>> "+data);
    }

    //课程页面里点老师：课程详情页查出老师再打开老师介绍
    @JavascriptInterface
    public void goTeacherView(String classId) {
        // Does no lookup here; whatever subscribes to TeacherEvent handles the class id.
        EventBus.getDefault().post(new TeacherEvent(classId));
    }

    @JavascriptInterface
    public void SavePhotoImage() {
        // Only logs; copying images is done by postBack with id "6".
        LogUtil.e("zhongp", "SavePhotoImage: 收到消息了。。。。");

    }

    //拿到商品id...  跳转商品详情
    @JavascriptInterface
    public void goCommodityDetails(String tbkId){
        // Null or empty ids open nothing; the jump gets an empty string and 0 as its last two
        // arguments.
        if (!TextUtils.isEmpty(tbkId)) {
            ActivityJumpHelper.doJumpCommodityDetailsActivity(mContext, tbkId, "", 0);
        }

    }

}
