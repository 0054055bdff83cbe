/*
 * Shows one product. initData asks the presenter for details by the tbk id from the intent, and
 * showDetailsBean fills the image, prices, sales, title, category and coupon banner, then loads
 * the product page into a WebView built in initView. Values kept from that bean later drive toBuy,
 * which opens the item through AlbcUtil, and the share popup. The activity is launched single-top,
 * so a share result arriving as a new intent reaches onNewIntent, which hands it to SinaShare; the
 * outcome arrives through the WbShareCallback methods.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.weibo.sdk.share.WbShareCallback;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.CommodityDetailsPresenter;
import di.com.myapplication.presenter.contract.CommodityDetailsContract;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.util.AlbcUtil;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.dialog.CommodityPopupWindow;
import di.com.myapplication.widget.web.JSHandle;

import java.text.DecimalFormat;

public class CommodityDetailsActivity extends BaseMvpActivity<CommodityDetailsPresenter>
        implements CommodityDetailsContract.View, WbShareCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_after_folding)
    TextView mTvPriceAfterFolding;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.ll_web_content)
    LinearLayout mLlWebContent;
    @BindView(R.id.cl_receive)
    ConstraintLayout mClReceive;
    @BindView(R.id.tv_juan_price)
    TextView mTvJuanPrice;
    //口令
    private String mTbkId;
    /**
     * User type from the details bean; toBuy treats "0" as the Taobao path and any other non-empty
     * value as the Tmall path.
     */
    private String mPageType;
    private WebView mWebView;
    private String mId;
    private JSHandle mJSHandler;
    /**
     * Coupon click URL from the bean, passed to AlbcUtil only when the intent carried coupon info.
     */
    private String mCouponsUrl;
    public static final String TBK_ID = "tbk_id";
    public static final String COUPONS_MSG = "coupons_info";
    public static final String COUPOONS_ID = "coupons_id";
    /**
     * Coupon text from the intent; whether it is empty decides both the coupon banner and which
     * URL toBuy passes.
     */
    private String mCouponsInfo;
    private int mCouponId;


    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes a relaunch arrive in onNewIntent when this activity is
     * already on top, instead of creating a second instance.
     */
    public static Intent Instance(Activity activity, String tbkid, String msg, int id) {
        Intent intent = new Intent(activity, CommodityDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(COUPONS_MSG, msg);
        intent.putExtra(COUPOONS_ID, id);
        intent.putExtra(TBK_ID, tbkid);
        return intent;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        mTbkId = getIntent().getStringExtra(TBK_ID);
        mCouponsInfo = getIntent().getStringExtra(COUPONS_MSG);
        // A missing coupon id reads as 0.
        mCouponId = getIntent().getIntExtra(COUPOONS_ID, 0);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {
        super.showLoading("正在努力加载中....");
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The WebView is created in code on the application context, not inflated, and added to
        // ll_web_content filling its width and height. initWebView must follow, because it
        // configures this instance.
        mWebView = new WebView(App.getInstance());
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLlWebContent.addView(mWebView, params);
        initWebView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a tbk id no request is made, so showDetailsBean is not triggered from here.
        if (!TextUtils.isEmpty(mTbkId)) {
            mPresenter.getDetails(mTbkId);
        }
    }


    @Override
    public Context getContext() {
        return null;
    }


    /**
     * These fields are filled from the details bean, and all of them must be non-empty before the
     * share button does anything.
     */
    private String imageUrl;
    private String title;
    private String price;
    private String zPrice;
    private String shortUrl;
    /**
     * Two fixed decimals, e.g. 12.5 is shown as 12.50 and 9 as 9.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数

    @Override
    public void showDetailsBean(CommodityDetailsBean dataBean) {
        // A null bean leaves the screen unchanged.
        if (dataBean != null) {
            mCouponsUrl = dataBean.getCouponClickUrl();
            mClLayout.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dataBean.getPictUrl())) {
                imageUrl = dataBean.getPictUrl();
                ImageLoader.load(this, dataBean.getPictUrl(), mIvContent);
            }
            if (!TextUtils.isEmpty(dataBean.getUserType())) {
                mPageType = dataBean.getUserType();
                // Only "1" selects the rebate_logo_tianmao_3x image; every other non-empty value
                // gets the taobao one.
                if (dataBean.getUserType().equals("1")) {//天猫
                    mIvLogo.setImageResource(R.mipmap.rebate_logo_tianmao_3x);
                } else {
                    mIvLogo.setImageResource(R.mipmap.rebate_logo_taobao_3x);
                }
            }
            // A zero reserve price skips this block, so zPrice stays null and the share button
            // stays inactive.
            if (dataBean.getReservePrice() != 0) {
                Double v = Double.parseDouble(dataBean.getReservePrice() + "");
                String format = df.format(v);
                mTvPriceAfterFolding.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  // 设置中划线
                mTvPriceAfterFolding.setText(format);
                zPrice = format;
            }
            // Appending "" yields text that is never empty, so this check passes whenever the bean
            // is present; the formatted value is kept in price for sharing.
            if (!TextUtils.isEmpty(dataBean.getZkFinalPrice() + "")) {
                Double v = Double.parseDouble(dataBean.getZkFinalPrice() + "");
                String format = df.format(v);
                mTvPrice.setText("劵后￥" + format);
                price = format;
            }
            if (!TextUtils.isEmpty(dataBean.getVolume() + "")) {
                mTvVolume.setText("销量：" + dataBean.getVolume());
            }
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                title = dataBean.getTitle();
                mTvTitle.setText(dataBean.getTitle());
            }
            // The item id loads the product page in the WebView and is kept in mId for buying and
            // for the share URL.
            if (!TextUtils.isEmpty(dataBean.getNumIid())) {
                mId = dataBean.getNumIid();
                mWebView.loadUrl(UrlManager.getCommodityDetailsPageUrl(dataBean.getNumIid()));
            }
            if (!TextUtils.isEmpty(dataBean.getCatLeafName())) {
                mTvType.setText(dataBean.getCatLeafName());
            }
            if (!TextUtils.isEmpty(dataBean.getCouponShortUrl())) {
                shortUrl = dataBean.getCouponShortUrl();
            }
            // Takes the text between the last 减 and the last 元. For 满2元减1元优惠劵 those sit at indexes
            // 3 and 5, giving "1" and the label 1元优惠劵. If 减 is absent, startPosition is -1 and the
            // substring starts at 0.
            if (!TextUtils.isEmpty(mCouponsInfo)) {
                mClReceive.setVisibility(View.VISIBLE);
                //满 2 元减 1 元优惠劵
                int startPosition = mCouponsInfo.lastIndexOf("减");
                int endPosition = mCouponsInfo.lastIndexOf("元");
                // When 元 is missing or comes before the last 减, the banner is hidden.
                if (endPosition > startPosition) {
                    String newString = mCouponsInfo.substring(startPosition + 1, endPosition);
                    mTvJuanPrice.setText(newString + "元优惠劵");
                } else {
                    mClReceive.setVisibility(View.GONE);
                }
            } else {
                mClReceive.setVisibility(View.GONE);
            }

            // Tapping the banner opens the item the same way as the buy button, then logs the
            // coupon click.
            mClReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBuy();
                    BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityDetailsActivity.this, "goodsDetail_clicks", "领劵点击");
                }
            });
        }
    }



    /**
     * Called from the presenter; it only opens the item through toBuy.
     */
    @Override
    public void receiveSuccess() {
        //先购买去出
        toBuy();
    }


    @Override
    protected void initPresenter() {
        mPresenter = new CommodityDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.commodity_activity_details;
    }


    @OnClick({R.id.tv_home, R.id.tv_share, R.id.tv_buy, R.id.iv_back})
    public void onCommodityClick(View v) {
        switch (v.getId()) {
            // Home and back both finish the activity and log the same back event.
            case R.id.tv_home:
            case R.id.iv_back:
                finish();
                BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityDetailsActivity.this, "goodsDetail_clicks", "返回点击");
                break;
            case R.id.tv_share:
                // Share opens only when all five values from showDetailsBean are non-empty;
                // otherwise the tap is ignored and nothing is logged.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(zPrice) && !TextUtils.isEmpty(shortUrl) && !TextUtils.isEmpty(imageUrl)) {
                    showSharePopWindow();
                    BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityDetailsActivity.this, "goodsDetail_clicks", "分享点击");
                }
                break;
            case R.id.tv_buy:
                BuryingPointManager.getInstance().sendBuryingEventPoint(CommodityDetailsActivity.this, "goodsDetail_clicks", "购买点击");
                //购买触发事件
                toBuy();
                break;
        }
    }

    private CommodityPopupWindow mCommondityPopW;

    /**
     * 分享窗口
     */
    private void showSharePopWindow() {
        // A new popup is built on every share tap, with the share URL derived from mId, so the
        // isShowing check applies only to this fresh instance.
        mCommondityPopW = new CommodityPopupWindow(CommodityDetailsActivity.this, title, price, zPrice,
                UrlManager.getCommonityShareUrl(mId), imageUrl);
        if (mCommondityPopW != null && !mCommondityPopW.isShowing()) {
            mCommondityPopW.show();
        }
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Long presses are consumed, except on editable fields, where returning false lets the
        // WebView handle them.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mWebView != null) {
                    WebView.HitTestResult hr = mWebView.getHitTestResult();
                    if (hr != null && hr.getType() == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                        return false;
                    }
                }
                return true;
            }
        });
        mJSHandler = new JSHandle(this, null);
        // Page scripts reach mJSHandler under the name stub; this only works because JavaScript is
        // enabled below.
        mWebView.addJavascriptInterface(mJSHandler, "stub");
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);

        WebSettings webSettings = mWebView.getSettings();
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The settings in this block run in order until one throws; the rest of the block is then
        // skipped, and only the stack trace is printed.
        try {
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(true);
            //窗口属性
            webSettings.setSupportMultipleWindows(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            // 缓存大小8M
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mixed-content mode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(mWebViewClient);
    }


    /**
     * Posts the layout change to the UI thread, so it can be called from other threads. Width
     * becomes the screen width, and height is converted from dp to pixels.
     */
    public void resize(final float height) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
                    p.width = ScreenUtils.getScreenWidth();
                    p.height = ConvertUtils.dp2px(height);
                    mWebView.setLayoutParams(p);
                }
            }
        });
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Gives the JS handler the URL of each page as it starts loading.
            mJSHandler.setPageUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before it is stopped, cleared and destroyed.
        if (mWebView != null) {
            final ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null)
                parent.removeView(mWebView);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (mCommondityPopW != null) {
            mCommondityPopW = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any exception from the share handler is only printed, so a bad intent does not end the
        // activity.
        try {
            // 从接收到的intent中取出分享处理结果回调
            SinaShare.getShareHandler().doResultIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * Opens the item only when both mId and mPageType are set. With coupon info from the intent it
     * passes the coupon URL; otherwise it passes an empty string.
     */
    private void toBuy() {
        if (TextUtils.isEmpty(mCouponsInfo)) {   //无优惠劵
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mPageType)) {
                if (mPageType.equals("0")) {//淘宝
                    AlbcUtil.showTaobaoDetail(this, mId,"");
                } else {
                    AlbcUtil.showTmallDetail(this, mId,"");
                }
            }
        } else {                             //有优惠劵
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mPageType)) {
                if (mPageType.equals("0")) {//淘宝
                    AlbcUtil.showTaobaoDetail(this, mId,mCouponsUrl);
                } else {
                    AlbcUtil.showTmallDetail(this, mId,mCouponsUrl);
                }
            }

        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        finish();
    }

}
