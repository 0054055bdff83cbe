/*
 * Wraps a WebView in a pull-to-refresh layout, configures it, and registers a JSHandle bridge
 * under "stub". URLs go through the app's domain switching before they load. The WebViewClient
 * reports each started page's URL to the bridge. When a page finishes, it rewrites blank-target
 * anchors to come back through shouldOverrideUrlLoading with a newtab: prefix, and it forwards
 * titles to the WebViewCallback. The WebChromeClient drives a stepped progress bar and shows
 * confirm dialogs. onDetachedFromWindow destroys the WebView and nulls the fields, after which the
 * methods that check mWebView do nothing.
 */
package di.com.myapplication.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import di.com.myapplication.R;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.util.LogUtil;

public class WebViewController extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {


    private WebView mWebView;
    private Activity mActivity;

    private WebViewCallback mCallback;
    private final static String ERR_PAGE = "file:///android_asset/web/nonetwork.html";
    /**
     * Appended to the app's files directory to form the shared database and app-cache path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private ProgressBar progressbar;
    private int mHistorySize = 0;
    /**
     * Main-looper handler that runs mPollTask; it is nulled on detach, and from then on
     * setProgressBar does nothing.
     */
    public Handler mProgressHandler;
    private boolean mIsShowProgressBar = true;
    /**
     * Latest real progress; past 80, mPollTask advances the bar only up to this value.
     */
    private int progressCount;
    /**
     * Bridge exposed to pages; it also holds this view so it can send replies back into the page.
     */
    private JSHandle mJSHandler;

    public WebViewController(Context context) {
        super(context);
        initView(context);
    }

    public WebViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Unwraps one ContextThemeWrapper layer to find the activity. If none is found, the direct
        // cast below throws ClassCastException, so the view needs an activity context.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            Context wContext = ((ContextThemeWrapper) context).getBaseContext();
            if (wContext instanceof Activity) {
                mActivity = (Activity) wContext;
            }
        }

        if (mActivity == null) {
            mActivity = (Activity) context;
        }
        // The inflated layout must contain the webview_progress bar and the inner_web_view looked
        // up below.
        LayoutInflater.from(context).inflate(R.layout.webview_layout, this, true);
        setOnRefreshListener(this);
        setColorSchemeColors(Color.parseColor("#FE8085"));
        mProgressHandler = new Handler(Looper.getMainLooper());
        progressbar = (ProgressBar) findViewById(R.id.webview_progress);
        mWebView = (WebView) findViewById(R.id.inner_web_view);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // initWebView runs later in this same path and sets a hardware layer, so that is the layer
        // type that remains.
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Pull-to-refresh starts disabled; onRefresh fires only after a caller enables this
        // layout.
        setEnabled(false);
        requestLayout();
        // Created before initWebView, because that method registers it with the WebView.
        mJSHandler = new JSHandle(mActivity, this);
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        // Returning true consumes long presses on page content, so no default selection or menu
        // appears. Editable text fields return false and keep the system's handling.
        mWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mWebView != null) {
                    WebView.HitTestResult result = mWebView.getHitTestResult();
                    if (null != result && result.getType() == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                        return false;//输入框的长按交给系统处理
                    }
                }
                return true;
            }
        });
        // Page scripts call the bridge as window.stub; only methods annotated @JavascriptInterface
        // are reachable.
        mWebView.addJavascriptInterface(mJSHandler, "stub");
        WebSettings webSettings = mWebView.getSettings();
        try {
            // 开启JavaScript
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置支持DOM, DOM storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        String cacheDirPath = mActivity.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // An exception from any call here skips the rest of the block, leaving the later settings
        // at their defaults.
        try {
            //设置数据库缓存路径
            webSettings.setDatabasePath(cacheDirPath);
            //设置应用缓存路径
            webSettings.setAppCachePath(cacheDirPath);
            //开启应用缓存功能
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            //设置缓存大小
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 混合内容使用兼容模式（不加载http脚本）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // In compatibility mode a secure page may still load some insecure content the WebView
            // judges low-risk, while insecure scripts are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }


    private WebViewClient mWebViewClient = new WebViewClient() {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself.
            if (TextUtils.isEmpty(url))
                return false;
            // Links that processALink rewrote arrive as newtab:<url>. The prefix is stripped, and
            // http(s) targets open in this same view rather than a new window. A stripped non-http
            // target continues to the checks below.
            if (url.startsWith("newtab:")) {
                url = url.substring("newtab:".length());
                String s = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(s) || "https".equalsIgnoreCase(s)) {
                    view.loadUrl(url);
                    return true;
                }
            }
            LogUtil.e("zhongp", "shouldOverrideUrlLoading: " + url);
            // This login host keeps the WebView's default handling.
            if (url.startsWith("https://xui.ptlogin2.qq.com")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // With no hit-test result the URL is loaded here, whatever its scheme. Otherwise a
            // non-http(s) scheme is sent to the system, and http(s) falls back to the default.
            if (!TextUtils.isEmpty(url)
                    && hitTestResult == null) {
                view.loadUrl(url);
            }
            else
            {
                boolean b = false;
                Uri url_uri = Uri.parse(url);
                String scheme = url_uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    b = true;
                }

                if (b) {
                    // Schemes such as tel: or mailto: go to an ACTION_VIEW intent. If no app
                    // handles it, the exception is printed and the navigation is still cancelled.
                    try {
                        // 非http(s)链接交给系统处理
                        final Intent intent = new Intent(Intent.ACTION_VIEW, url_uri);
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // True cancels the WebView's own navigation for every path that reaches here.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Keeps JSHandle.isAppPage judging the page that is loading now, not the previous one.
            mJSHandler.setPageUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs once per finished load, so anchors a script adds later are not rewritten.
            processALink(view);
            if (mWebView != null) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && mCallback != null) {
                    // The same title may also arrive through onReceivedTitle, so the callback can
                    // receive it twice.
                    mCallback.onReceiveTitle(title);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // With showProgressBar(false), progress reports start no polling.
            if (mIsShowProgressBar) {
                setProgressBar(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        // 设置应用程序的标题title
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.e("zhongp", "onReceivedTitle: title===" + title);
            if (!TextUtils.isEmpty(title) && mCallback != null) {
                mCallback.onReceiveTitle(title);
            }
        }

        /**
         * 在web视图中执行Javascript提示框。
         * 用来弹出默认的JavaScript警报样式的对话框。
         * 例如，当你的JavaScript调用“ window.alert ”的方法，这个方法会被调用。返回true告诉webview
         * 你已经处理了警报对话框（默认是false）， 如果返回false webview会创建一个对话框。如果返回true
         * ，你必须调用JsResult对象的confirm()或cancel()来让webview知道警报对话框已经解除。
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        // 告诉客户端显示一个确认对话框到用户
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Replaces the default confirm with an activity dialog. OK, Cancel and dismissal each
            // resolve the JsResult that the page's confirm() waits on.
            AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
            b.setTitle("Confirm");
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.confirm();
                        }
                    });
            b.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.cancel();
                        }
                    });
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            b.create().show();

            // True tells the WebView this method handles the confirm.
            return true;
        }


    };

    @Override
    public void onRefresh() {
        // The refresh spinner stays visible until onRefreshComplete is called; this method never
        // clears it.
        if (!TextUtils.isEmpty(getUrl())) {
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending progress polls so none run after teardown.
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
            mProgressHandler = null;
        }
        if (mJSHandler != null) {
            mJSHandler = null;
        }
        // Once destroyed and nulled, the WebView cannot be used again, so this instance is not
        // reusable after detach.
        mWebView.stopLoading();
        mWebView.removeJavascriptInterface("stub");
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
        setOnRefreshListener(null);
        mCallback = null;
        mActivity = null;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        mCallback = callback;
    }

    public void loadWebUrl(final String url) {
        if (mWebView != null) {
            // Posting queues the load on the view's thread, so bridge methods on the JavaScript
            // thread can call this. The null check is repeated inside run because the view may
            // detach between the post and the run.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null && !TextUtils.isEmpty(url)) {
                        // Web pages follow the API's domain switching (App's app.server setting).
                        mWebView.loadUrl(RetrofitManager.getInstance().switchDomain(url));
                    }
                }
            });
        }
    }

    public void loadDataWithBaseURL(final String html) {
        if (mWebView != null && !TextUtils.isEmpty(html)) {
            mWebView.post(new Runnable() {

                @Override
                public void run() {
                    if (mWebView != null && !TextUtils.isEmpty(html)) {
                        // No base URL is given, so relative links in the HTML do not resolve
                        // against any site.
                        mWebView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
                    }
                }
            });
        }
    }

    public void setProgressBar(int newProgress) {
        if (mWebView != null && mProgressHandler != null) {
            progressCount = newProgress;
            // Each report schedules another poll without removing pending ones, so several
            // mPollTask chains can overlap while a page loads.
            mProgressHandler.postDelayed(mPollTask, 300L);
        }
    }

    public void clearHistory() {
        try {
            // Exceptions, including the one from a null view after detach, are printed and
            // ignored.
            mWebView.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        // Posts the reload to run on the view's thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }


    public WebView getWebView() {
        // Null after detach.
        return mWebView;
    }

    public String getUrl() {
        return (mWebView == null ? null : mWebView.getUrl());
    }

    public void stopLoading() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }

    //是否开启进度条
    public void showProgressBar(boolean show) {
        this.mIsShowProgressBar = show;
    }


    /**
     * Each run raises the bar by 10 and schedules itself again 300 ms later. From the reset value
     * of 20 it climbs to 80 whatever the real progress is. Above 80 it moves only while old+10 <=
     * progressCount: with progressCount 95, 90 is reached but 100 is not. At 100 the bar hides and
     * resets to 20 for the next load. When neither branch applies, the chain stops until
     * setProgressBar runs again.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            if (progressbar.getVisibility() != View.VISIBLE) {
                progressbar.setVisibility(View.VISIBLE);
            }
            int old_pro = progressbar.getProgress();
            if (old_pro == 100) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(20);
                mProgressHandler.removeCallbacks(mPollTask);
            } else if ((old_pro + 10) <= 80 || (old_pro + 10) <= progressCount) {
                progressbar.setProgress(old_pro + 10);
                mProgressHandler.postDelayed(mPollTask, 300L);
            }
        }
    };

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public boolean onBackPressed() {
        // Goes back to the nearest earlier entry whose URL differs from the current one, skipping
        // runs of the same URL. With history A,B,B at index 2, the loop sets temp to B at i=2,
        // matches at i=1 and breaks at i=0, so it calls goBackOrForward(-2). Returns false,
        // leaving back to the caller, when the view cannot go back, the index is 0, or every
        // earlier URL matches (the loop ends at i=-1).
        boolean h = false;
        if (mWebView.canGoBack()) {
            WebBackForwardList wbfl = mWebView.copyBackForwardList();
            int now = wbfl.getCurrentIndex();
            if (wbfl != null && now > 0) {
                String nowUrl = null;
                String temp = null;
                int i = now;
                // 向前查找第一个与当前地址不同的历史记录
                for (; i >= 0; i--) {
                    nowUrl = wbfl.getItemAtIndex(i).getUrl();
                    if (temp != null && !nowUrl.equals(temp)) {
                        // 搜索到了
                        break;
                    }
                    temp = nowUrl;
                }
                LogUtil.d("webView", "onbackpress now:" + now + ", i:" + i);
                if (i >= 0) {
                    mWebView.goBackOrForward(i - now);
                    h = true;
                }
            }
        }
        return h;
    }

    /**
     * 处理页面中的a标签：target为_blank的链接加上newtab:前缀，以#结尾的链接置为空操作
     */
    private void processALink(WebView webView) {
        // Builds a javascript: URL that runs in the loaded page. Links with target _blank get the
        // newtab: prefix that shouldOverrideUrlLoading looks for, and their target is changed away
        // from _blank so no new window is requested. Links whose href is or ends with # become
        // no-op javascript: links.
        StringBuffer javaScriptBuild = new StringBuffer();

        javaScriptBuild.append("javascript:\n");
        javaScriptBuild.append("var allALnks_ = document.getElementsByTagName('a');\n");
        javaScriptBuild.append("if(allALnks_){\n");
        javaScriptBuild.append(" var i = 0;\n");
        javaScriptBuild.append(" for(i=0; i<allALnks_.length; i++){\n");
        javaScriptBuild.append("     var lnk_ = allALnks_[i];\n");
        javaScriptBuild.append("     var target = lnk_.getAttribute('target');\n");
        javaScriptBuild.append("     if(target=='_blank'){\n");
        javaScriptBuild.append("         lnk_.href = 'newtab:' + lnk_.href;\n");
        javaScriptBuild.append("         lnk_.setAttribute('target', '_shelf');\n");

        javaScriptBuild.append("     }else{\n");
        javaScriptBuild.append("         if(lnk_.href=='#'){\n");
        javaScriptBuild.append("             lnk_.href = 'javascript:;';\n");
        javaScriptBuild.append("             lnk_.setAttribute('target', '_shelf');\n");
        javaScriptBuild.append("         }else{\n");
        javaScriptBuild.append("             var l_ = lnk_.href.length;\n");
        javaScriptBuild.append("             var tmp = lnk_.href.substring(l_-1, l_);\n");
        javaScriptBuild.append("             if(tmp=='#'){\n");
        javaScriptBuild.append("                 lnk_.href = 'javascript:;';\n");
        javaScriptBuild.append("                 lnk_.setAttribute('target', '_shelf');\n");
        javaScriptBuild.append("             }\n");
        javaScriptBuild.append("         }\n");
        javaScriptBuild.append("     }\n");

        javaScriptBuild.append(" }\n");
        javaScriptBuild.append("};");

        webView.loadUrl(javaScriptBuild.toString());
    }


    public void setToken() {
        String token = AccountManager.getInstance().getToken();
        String uid = AccountManager.getInstance().getUid();
    }


}
