/*
 * Shows a web page next to an IjkVideoView player and lets the user share the class that page
 * describes. Instance packs the page URL, class code, video URL and page type into an intent, and
 * getIntentData reads them back before initView builds the screen. Each finished page yields a
 * class code from its URL, and a new code on an expertClassDetail page asks WebPresenter for
 * details. Those details come back through showExpertClassDetails, which stores what the share
 * handlers need and may set up the player again. The activity's pause, resume and destroy calls
 * are passed on to both the WebView and the player.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.Tencent;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.TeacherEvent;
import di.com.myapplication.mode.bean.ExpertClassDetail;
import di.com.myapplication.mode.bean.ExpertClassDetailBean;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.WebPresenter;
import di.com.myapplication.presenter.contract.WebVContract;
import di.com.myapplication.thirdlogin.QQShare;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.dialog.dialogfragment.ShareDialogFragment;
import di.com.myapplication.widget.dialog.iface.IShareDialogListener;
import di.com.myapplication.widget.web.JSHandle;

import org.greenrobot.eventbus.Subscribe;

public class WebViewVideoActivity extends BaseMvpActivity<WebPresenter>
        implements IShareDialogListener, WebVContract.View, WbShareCallback {

    /**
     * Intent extra keys. Instance writes all four and getIntentData reads them, so renaming a key
     * changes both sides.
     */
    public static final String PAGE_TYPE = "page_type";
    public static final String VIDEO_CODE = "video_code";
    private WebView mWebView;
    private LinearLayout mLlWebContent;

    /**
     * These keys are private, so intents carrying the page and video URLs have to be built through
     * Instance.
     */
    private static String WEB_URL = "web_url";
    private static String VIDEO_URL = "video_url";

    private InsideWebChromeClient mInsideWebChromeClient; // set web chrome client
    /**
     * Starting page URL. shouldOverrideUrlLoading also uses it, after switchDomain, to decide
     * which host stays inside this WebView.
     */
    private String mUrl;
    /**
     * Video source. It comes from the intent at first and is replaced by the details' video URL in
     * showExpertClassDetails.
     */
    private String mVideoUrl;
    /**
     * Current class code. It starts from the intent and is then overwritten with the last path
     * segment of each finished page, so repeated detail requests for the same class can be
     * skipped.
     */
    private String mCode;
    /**
     * Only whether this is empty matters: when it is non-empty, arriving class details configure
     * the player again.
     */
    private String mType;
    private JSHandle mJSHandler;  // 添加js

    private boolean isShare = false;  // 是否是分享按钮触发

    private FrameLayout mFrameLayout;   //全屏容器
    private ImageView mIvBack;

    private IjkVideoView ijkVideoView;

    /**
     * Latest class details. This stays null until the presenter delivers details with a non-empty
     * title, and every share handler does nothing while it is null.
     */
    private ExpertClassDetail mClassExpertDetail;

    /**
     * A non-empty video URL is logged and trimmed, so "  a.mp4 " is stored as "a.mp4". Null or
     * empty values are stored as given.
     */
    public static Intent Instance(Context ctx, String weburl, String code, String videoUrl, String page_type) {

        if (!TextUtils.isEmpty(videoUrl)) {
            LogUtil.e("dev_user", "Instance: videoUrl============>>" + videoUrl);
            videoUrl = videoUrl.trim();
        }
        Intent intent = new Intent(ctx, WebViewVideoActivity.class);
        intent.putExtra(WEB_URL, weburl);
        intent.putExtra(VIDEO_CODE, code);
        intent.putExtra(VIDEO_URL, videoUrl);
        intent.putExtra(PAGE_TYPE, page_type);
        return intent;
    }

    /**
     * Any extra that is missing leaves its field null, and the later TextUtils.isEmpty checks
     * treat that as absent.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        mUrl = getIntent().getStringExtra(WEB_URL);
        mCode = getIntent().getStringExtra(VIDEO_CODE);
        mVideoUrl = getIntent().getStringExtra(VIDEO_URL);
        mType = getIntent().getStringExtra(PAGE_TYPE);
    }

    /**
     * Android only accepts requestWindowFeature before content is added to the window, so the call
     * comes ahead of super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        // The WebView is built on the application context rather than taken from the layout, then
        // added to ll_web_content at match-parent size. mFrameLayout is the separate container for
        // fullscreen custom views.
        mFrameLayout = (FrameLayout) this.findViewById(R.id.mFrameLayout);
        /* App Context Web View */
        mWebView = new WebView(App.getInstance());
        /* Activity XML WebView LinearLayout*/
        mLlWebContent = (LinearLayout) findViewById(R.id.ll_web_content);
        ijkVideoView = (IjkVideoView) findViewById(R.id.player);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        /* Add App Context WebView In XML LinearLayout */
        mLlWebContent.addView(mWebView, layoutParams);

        // Settings and clients are installed before the loadUrl below, so the first page already
        // runs with JavaScript and both inner clients.
        initWebView();
        // Without a video URL from the intent, the player is left unconfigured here.
        // showExpertClassDetails can still set it up later.
        if (!TextUtils.isEmpty(mVideoUrl)) {
            initPlayVideo(false, mVideoUrl);
        }

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        if (!TextUtils.isEmpty(mUrl)) {
            // switchDomain is applied before loading. shouldOverrideUrlLoading applies the same
            // mapping when it works out the home host.
            mWebView.loadUrl(RetrofitManager.getInstance().switchDomain(mUrl));
            // Pages other than expertClassDetail start with the back icon hidden. onPageFinished
            // sets its visibility again after every page.
            if (!mUrl.contains("expertClassDetail")) {
                mIvBack.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no class code the click is ignored. Otherwise the dialog opens now, and
                // isShare makes the next details response open it once more.
                if (!TextUtils.isEmpty(mCode)) {
                    isShare = true;
                    showShareDialog();
                }
            }
        });
    }

    /**
     * Sets up a new standard controller, an autoRotate config and the URL, but does not start
     * playback; onPageFinished does that through startPlay. Both call sites pass false for isLive,
     * so setLive is not reached.
     */
    private void initPlayVideo(boolean isLive, String videoUrl) {
        StandardVideoController controller = new StandardVideoController(this);

        if (isLive) {
            controller.setLive();
        }

        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .build());
        ijkVideoView.setScreenScale(1);
        ijkVideoView.setScreenScale(3);
        ijkVideoView.setUrl(videoUrl);
        ijkVideoView.setVideoController(controller);
    }

    /**
     * 播放
     */
    public void startPlay() {
        // The null check covers a call made before initView has looked up the player.
        if (ijkVideoView != null) {
            ijkVideoView.start();
        }
    }

    /**
     * Turns on JavaScript, DOM storage, file access and the wide-viewport overview layout, exposes
     * mJSHandler to page scripts as "stub", and installs both inner clients. Where a setting is
     * written twice, the later call is the one in effect, so form data saving ends up off and zoom
     * support off.
     */
    private void initWebView() {

        // onPageStarted keeps this handler's page URL current.
        mJSHandler = new JSHandle(this, null);

        WebSettings ws = mWebView.getSettings();
        //设置高权限
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        //添加js
        mWebView.addJavascriptInterface(mJSHandler, "stub");
        ws.setAllowFileAccess(true);
        ws.setLoadWithOverviewMode(true);
        // 缩放操作
        ws.setBuiltInZoomControls(true); // 支持缩放
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);// 保存表单数据
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        mWebView.setSaveEnabled(false);
        ws.setSaveFormData(false);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);

        mInsideWebChromeClient = new InsideWebChromeClient();
        InsideWebViewClient mInsideWebViewClient = new InsideWebViewClient();
        mWebView.setWebChromeClient(mInsideWebChromeClient);
        mWebView.setWebViewClient(mInsideWebViewClient);
    }

    /**
     * Handles HTML5 fullscreen. onShowCustomView moves the page's fullscreen view into
     * mFrameLayout, hides the WebView and requests landscape; onHideCustomView undoes those steps
     * and requests portrait.
     */
    private class InsideWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view is held at a time. A second request while one is shown is
            // refused by telling its callback at once that the view was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                mCustomView = view;
                mFrameLayout.addView(mCustomView);
                mCustomViewCallback = callback;
                mWebView.setVisibility(View.GONE);
                // 横屏
                WebViewVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }

        @Override
        public void onHideCustomView() {
            // The WebView is made visible even when no custom view is held, so an unmatched hide
            // call still brings the page back.
            mWebView.setVisibility(View.VISIBLE);
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);
                mFrameLayout.removeView(mCustomView);
                // The callback is told before mCustomView is cleared, and clearing it lets the
                // next onShowCustomView be accepted.
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                // 竖屏
                WebViewVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        }
    }


    /**
     * Share results that return as a new intent are passed to the SinaShare handler. Any exception
     * is printed and does not propagate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            SinaShare.getShareHandler().doResultIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each share handler needs details with a non-empty title and teacher image, or it does
     * nothing. It builds the share URL from type "3" and the class code and uses the teacher intro
     * as the description. Here WeChatShare gets 0 as its second argument, while OnWechatFriend
     * passes 1.
     */
    @Override
    public void OnClickWechat(int rquestCode) {
        if (mClassExpertDetail != null && !TextUtils.isEmpty(mClassExpertDetail.getTitle()) && !TextUtils.isEmpty(mClassExpertDetail.getTeacherImg())) {
            ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
            ThirdShareManager.getInstance().doShare(this, 0
                    , UrlManager.getShareUrl("3", "" + mClassExpertDetail.getCode())
                    , mClassExpertDetail.getTitle(),  mClassExpertDetail.getTeacherIntro(), mClassExpertDetail.getTeacherImg());
        }
    }

    @Override
    public void OnWechatFriend(int rquestCode) {
        if (mClassExpertDetail != null && !TextUtils.isEmpty(mClassExpertDetail.getTitle()) && !TextUtils.isEmpty(mClassExpertDetail.getTeacherImg())) {
            ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
            ThirdShareManager.getInstance().doShare(this, 1
                    , UrlManager.getShareUrl("3", "" + mClassExpertDetail.getCode()), mClassExpertDetail.getTitle()
                    ,  mClassExpertDetail.getTeacherIntro(), mClassExpertDetail.getTeacherImg());
        }
    }

    /**
     * Same guard and arguments, sent through QQShare. onActivityResult hands the results to
     * QQShare's listener.
     */
    @Override
    public void OnClickQQ(int rquestCode) {
        if (mClassExpertDetail != null && !TextUtils.isEmpty(mClassExpertDetail.getTitle()) && !TextUtils.isEmpty(mClassExpertDetail.getTeacherImg())) {
            ThirdShareManager.getInstance().setThirdShare(new QQShare());
            ThirdShareManager.getInstance().doShare(this, 0
                    , UrlManager.getShareUrl("3", "" + mClassExpertDetail.getCode()), mClassExpertDetail.getTitle()
                    ,  mClassExpertDetail.getTeacherIntro(), mClassExpertDetail.getTeacherImg());
        }
    }

    /**
     * Same guard and arguments, sent through SinaShare. The outcome arrives via onNewIntent and
     * the WbShareCallback methods below.
     */
    @Override
    public void OnClickSina(int rquestCode) {
        if (mClassExpertDetail != null && !TextUtils.isEmpty(mClassExpertDetail.getTitle()) && !TextUtils.isEmpty(mClassExpertDetail.getTeacherImg())) {
            ThirdShareManager.getInstance().setThirdShare(new SinaShare());
            ThirdShareManager.getInstance().doShare(this, 0
                    , UrlManager.getShareUrl("3", "" + mClassExpertDetail.getCode()), mClassExpertDetail.getTitle()
                    ,  mClassExpertDetail.getTeacherIntro(), mClassExpertDetail.getTeacherImg());
        }
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Called when a detail request fails. The toast says the share information could not be
     * fetched.
     */
    @Override
    public void showErr() {
        ToastUtils.showShort("获取分享信息失败");
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Details without a title are ignored, so mClassExpertDetail keeps its previous value.
     * Otherwise their video URL replaces mVideoUrl, a pending share opens the dialog and clears
     * isShare, and a non-empty mType configures the player with the new URL.
     */
    @Override
    public void showExpertClassDetails(ExpertClassDetail expertDetail) {
        if (expertDetail != null && !TextUtils.isEmpty(expertDetail.getTitle())) {
            mClassExpertDetail = expertDetail;
            mVideoUrl = expertDetail.getVideoUrl();
            if (isShare) {
                showShareDialog();
                isShare = false;
            }
            if (!TextUtils.isEmpty(mType)) {
                initPlayVideo(false, mVideoUrl);
            }
        }
    }

    @Override
    public void showExpertTeacherDetails(ExpertClassDetailBean.TeacherViewBean teacherViewBean) {
        // The id is turned into a string and passed to the teacher introduction screen.
        if (teacherViewBean != null && !TextUtils.isEmpty(teacherViewBean.getId() + "")) {
            ActivityJumpHelper.doJumpTeacherIntroduceActivity(this, teacherViewBean.getId() + "");
        }
    }


    /**
     * The WbShareCallback results each show only a short toast: success, cancel or failure.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showShort("取消分享");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showShort("分享失败");
    }

    /**
     * Android calls this only for changes the activity declares it handles. Landscape makes the
     * window fullscreen and portrait clears that; each case swaps FLAG_FULLSCREEN and
     * FLAG_FORCE_NOT_FULLSCREEN, so the two are not left set together.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //监听横竖屏切换
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent, and its loading, JavaScript, history and child
        // views are stopped or cleared before destroy. The player is released inside the same
        // check.
        if (mWebView != null) {
            ViewGroup vg = (ViewGroup) (mWebView.getParent());
            if (vg != null) {
                vg.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            ijkVideoView.release();
        }
    }

    /**
     * Tracks the page URL for JSHandle, keeps same-host links inside the WebView and sends the
     * rest out, and after each page updates mCode, the back icon and playback.
     */
    private class InsideWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Keeps JSHandle holding the URL of the page that is now loading.
            mJSHandler.setPageUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links whose host equals the home host, compared ignoring case, load in this WebView.
            // All others go to an ACTION_VIEW intent, including URIs with no host such as tel:,
            // and a failure to start it is only printed. Returning true means the WebView never
            // navigates on its own here.
            String host = Uri.parse(url).getHost();
            // With an empty mUrl the home host is null, and equalsIgnoreCase(null) is false, so
            // every link is sent out.
            String home = TextUtils.isEmpty(mUrl) ? null
                    : Uri.parse(RetrofitManager.getInstance().switchDomain(mUrl)).getHost();
            if (host != null && host.equalsIgnoreCase(home)) {
                view.loadUrl(url);
            } else {
                try {
                    WebViewVideoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!TextUtils.isEmpty(url)) {
                // The code is the text after the last slash: ".../expertClassDetail/ab12" gives
                // "ab12". A trailing slash gives an empty code, and a URL with no slash gives the
                // whole URL because lastIndexOf returns -1.
                int last = url.lastIndexOf("/");
                String code = url.substring(last + 1, url.length());
                // Details are fetched only for expertClassDetail pages whose code differs from
                // mCode, so reloading the same class, or the one initData already asked about,
                // does not fetch again.
                if (url.contains("expertClassDetail") && !code.equals(mCode)) {
                    mPresenter.getExpertClassDetails(code);
                }
                // mCode is updated on every page, not only detail pages, and the share button
                // checks it.
                mCode = code;
                if (url.contains("expertClassDetail")) {
                    mIvBack.setVisibility(View.VISIBLE);
                } else {
                    mIvBack.setVisibility(View.GONE);
                }
                //页面加载完毕，播放视频
                startPlay();
                // Playback starts and the player is shown after every finished page, including
                // later navigations.
                ijkVideoView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WebPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.cradle_activity_player_video;
    }

    /**
     * The WebView and the player are paused together with the activity, and onResume resumes both.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        ijkVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        ijkVideoView.resume();
    }

    /**
     * Back walks the WebView history first and leaves the activity only when that history is
     * empty.
     */
    @Override
    public void onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {

                }
            }
        });

    }

    /**
     * Opens a bottom, full-screen share dialog with request code 37. The user's choice comes back
     * through the IShareDialogListener methods above.
     */
    private void showShareDialog() {
        ShareDialogFragment
                .createBuilder(this, getSupportFragmentManager())
                .setRequestCode(37)
                .setEjectPostition(Gravity.BOTTOM)
                .setFullScreen(true)
                .show();
    }

    /**
     * Requests details for the intent's code before any page finishes. The answer arrives in
     * showExpertClassDetails.
     */
    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(mCode)) {
            mPresenter.getExpertClassDetails(mCode);
        }
    }

    /**
     * EventBus subscriber. A TeacherEvent with a non-empty teacher id asks the presenter for
     * teacher details, which are delivered to showExpertTeacherDetails.
     */
    @Subscribe
    public void getTearchDetails(TeacherEvent teacherEvent) {
        if (teacherEvent != null && !TextUtils.isEmpty(teacherEvent.getTeacherId())) {
            mPresenter.getTeacherDetails(teacherEvent.getTeacherId());
        }
    }

    /**
     * Every result is forwarded to Tencent.onActivityResultData with the QQShare listener. For
     * request code 10100 with result code 10103, 10104 or 11103, the data is also passed to
     * handleResultData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, QQShare.getQQShareListener());
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, QQShare.getQQShareListener());
            }
        }
    }

}
