/*
 * Base for screens that show a page in WebViewController, with BaseWebPresenter as the presenter.
 * Instance packs the URL, title, title-bar flag, share data and an int id into an Intent under the
 * key constants. After launch, getIntentData and doIntentAction unpack them, load the URL, and set
 * the title and the title-bar visibility. Titles reported by the page replace the shown title when
 * useWebTitle allows it, and back presses go to the web view before the activity closes.
 */
package di.com.myapplication.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.presenter.BaseWebPresenter;
import di.com.myapplication.presenter.contract.BaseWebContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.widget.web.WebViewCallback;
import di.com.myapplication.widget.web.WebViewController;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseWebActivity extends BaseMvpActivity<BaseWebPresenter> implements BaseWebContract.View {

    protected static final String START_URL = "start_url";
    protected static final String TITLE = "title";
    protected static final String SHOW_TITLE_VIEW = "show_title_view";
    protected static final String DO_REFRESH_TAG = "do_refresh_tag";
    protected static final String SHOW_DELETE = "title_del";
    protected static final String SHARE_BEAN = "share_bean";

    public static final String IS_SHOW_SHARE = "share";
    protected static final String SHARE_ID = "share_id";

    /**
     * The same view that BaseActivity finds as mTitleLayout; doIntentAction shows or hides it.
     */
    @BindView(R.id.common_title_view)
    ConstraintLayout mCommonTitleView;
    @BindView(R.id.web_content)
    WebViewController mWebViewController;
    protected String mUrl;
    // last path segment of mUrl
    protected String id;
    /**
     * Read from the SHARE_ID extra; 0 when the extra is absent.
     */
    protected int mId;

    protected boolean isShowShare = false;
    protected ShareBean mShareBean;

    /**
     * The title extra is written only when non-empty, so a blank title leaves
     * getStringExtra(TITLE) null and the shown title unchanged.
     */
    protected static Intent Instance(Context ctx,
                                     Class clazz,
                                     String url,
                                     String title,
                                     boolean showTitleView,
                                     ShareBean bean,
                                     boolean isShowShare,
                                     int id) {
        Intent intent = new Intent(ctx, clazz);
        intent.putExtra(START_URL, url);
        intent.putExtra(SHARE_BEAN, bean);
        intent.putExtra(IS_SHOW_SHARE,isShowShare);
        intent.putExtra(SHARE_ID,id);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(TITLE, title);
        }
        intent.putExtra(SHOW_TITLE_VIEW, showTitleView);
        return intent;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
         // Runs in onCreate before ButterKnife binding, so it only reads extras and must not touch
         // mWebViewController.
         mShareBean = (ShareBean) getIntent().getSerializableExtra(SHARE_BEAN);
         isShowShare = getIntent().getBooleanExtra(IS_SHOW_SHARE,false);
        mId = getIntent().getIntExtra(SHARE_ID,0);
    }

    public static Intent Instance(Context ctx,
                                  Class clazz,
                                  String url,
                                  String title,
                                  String doRefreshTag,
                                  int id ) {
        // Fixed values here: the title bar is shown, there is no share bean and sharing is off;
        // the refresh tag is added only when non-empty.
        Intent intent = Instance(ctx, clazz, url, title, true, null, false, id);
        if (!TextUtils.isEmpty(doRefreshTag)) {
            intent.putExtra(DO_REFRESH_TAG, doRefreshTag);
        }
        return intent;
    }

    protected void doIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            intent.getScheme();
        }
        String title = intent.getStringExtra(TITLE);
        if (useInitTitle() && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    protected boolean useInitTitle() {
        return true;
    }

    /**
     * The URL comes from getIntent(), the launch intent, while the title and the title-bar flag
     * come from the intent argument. A missing SHOW_TITLE_VIEW extra counts as true, so the bar is
     * shown by default.
     */
    protected void doIntentAction(Intent intent) {
        mUrl = getIntent().getStringExtra(START_URL);
        subStringContent();
        if (!TextUtils.isEmpty(mUrl)) {
            mWebViewController.loadWebUrl(mUrl);
        }
        String title = intent.getStringExtra(TITLE);
        if (useInitTitle() && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        boolean isShowTitle = intent.getBooleanExtra(SHOW_TITLE_VIEW, true);
        if (isShowTitle) {
            mCommonTitleView.setVisibility(View.VISIBLE);
        } else {
            mCommonTitleView.setVisibility(View.GONE);
        }
    }

    private void subStringContent() {
        if (!TextUtils.isEmpty(mUrl)) {
            // Keeps the text after the last '/': "a/b/123" gives "123" and a trailing '/' gives
            // "". A URL with no '/' gives position -1, so the whole string is kept.
            int position = mUrl.lastIndexOf("/");
            id = mUrl.substring(position + 1, mUrl.length());
        }
    }


    protected void initWebCallback() {
        mWebViewController.setWebViewCallback(new WebViewCallback() {

            @Override
            public void onReceiveTitle(String title) {
                // Runs when the page reports its title. When both useInitTitle and useWebTitle are
                // true, the page title replaces the intent title once it arrives.
                if (useWebTitle() && !TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }

        });
    }

    @Override
    protected int getLayout() {
        return 0;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        doFinishAnimation();
    }

    protected void doFinishAnimation() {
        ActivityJumpHelper.webActFinish(this);
    }

    @Override
    public void onBackPressedSupport() {
        // Back goes to onWebBack first. The base back handling runs only when the web view is
        // absent or hidden, or reports that it did not handle the press.
        if (!onWebBack()) {
            super.onBackPressedSupport();
        }
    }

    protected boolean onWebBack() {
        return mWebViewController != null && mWebViewController.getVisibility() == View.VISIBLE && mWebViewController.onBackPressed();
    }

    protected boolean useWebTitle() {
        return true;
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        LogUtil.e("devlog","onTitleRightOnClick:点击了11111111111 ");
    }

    /**
     * 填充token
     */
    @Subscribe
    public void tokenEvent(){
        mWebViewController.setToken();
    }
}
