/*
 * Shows a web page and lets the user share it to WeChat, QQ or Sina Weibo through a bottom dialog.
 * onCreate puts a share icon in the title bar only for some URLs. Tapping the icon either hands a
 * passed-in ShareBean to the presenter or asks it for share data by id. The presenter answers
 * through showSharData or showShareResult, which fill mShareBean and open the dialog with request
 * code 37. The dialog calls back into the OnClick methods, which pick a platform handler and pass
 * it a link, title, summary and image. Weibo results return through onNewIntent and QQ results
 * through onActivityResult.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.Tencent;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseWebActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.BannerShareBean;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.BaseWebPresenter;
import di.com.myapplication.thirdlogin.QQShare;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.StringUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.dialog.dialogfragment.ShareDialogFragment;
import di.com.myapplication.widget.dialog.iface.IShareDialogListener;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseWebActivity implements
        WbShareCallback, IShareDialogListener {
    /**
     * Markers matched with String.contains against the loaded URL; onCreate tests five of these
     * constants, plus three literal strings, to decide whether the share icon appears.
     */
    public static final String ADD_WECHART_URL_TYPE = "addWeChart";
    public static final String PROMOTIONPAGE_URL_TYPE = "PromotionPage";
    public static final String DOCTOR_QRCODE_URL_TYPE = "DoctorQrcode";
    public static final String TAO_BAO_URL_TYPE = "taobao";
    public static final String BEXCEEDREAD_URL_TYPE = "bexceedRead";
    public static final String XIAO_YOU_URL_TYPE = "profile/NutritionGuidance";
    public static final String READ_PACKETPAGE = "redPacketPage";
    ConstraintLayout mCommonTitleView;
    /**
     * Becomes true once showShareResult fills mShareBean and is never set back to false here.
     * While true, shares use the bean's own content URL and unstripped HTML; otherwise they use a
     * link built from the bean id and strip the HTML.
     */
    private boolean isBanner;

    /**
     * Shorthand overload: no title, title view on, hasShare false and id 0, delegating to the full
     * overload.
     */
    public static Intent Instance(Context ctx, String url, ShareBean bean) {
        return Instance(ctx, url, null, true, bean, false, 0);
    }

    public static Intent Instance(Context ctx, String url, String title, boolean showTitleView
            , ShareBean bean, boolean hasShare, int id) {
        return Instance(ctx, WebViewActivity.class, url, title, showTitleView, bean, hasShare, id);
    }

    /**
     * doRefreshTag goes into the same argument position that the other overload fills with
     * showTitleView, with no ShareBean and hasShare false.
     */
    public static Intent Instance(Context ctx, String url, String title, boolean doRefreshTag, int id) {

        return Instance(ctx, WebViewActivity.class, url, title, doRefreshTag, null, false, id);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebCallback();
        mCommonTitleView = findViewById(R.id.common_title_view);
        // mUrl is read below only after the intent has been processed here.
        doIntentAction(getIntent());
        LogUtil.e("zhongp", "onCreate: ====url>>>>>>>>>>>>>" + mUrl);
        // The icon is added only when the URL is non-empty, contains none of the eight markers,
        // and isShowShare is true; for example a URL with "taobao" in its path gets no icon.
        if (!TextUtils.isEmpty(mUrl) && (!mUrl.contains(XIAO_YOU_URL_TYPE))
                && !mUrl.contains(PROMOTIONPAGE_URL_TYPE) && !mUrl.contains(ADD_WECHART_URL_TYPE)
                && !mUrl.contains(BEXCEEDREAD_URL_TYPE) && !mUrl.contains(TAO_BAO_URL_TYPE)
                && !mUrl.contains("RebatePage") && !mUrl.contains("EnnergyBagH5")
                && !mUrl.contains("AppIntroductionPage") && isShowShare) {
            setTitleRightImageView(R.mipmap.navigationbar_share_icon_3x);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BaseWebPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.web_activity;
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        LogUtil.e("zhongp", "onTitleRightOnClick: id====" + id);
        // Nothing happens when id is empty and mId is 0. A non-zero mId takes precedence, so the
        // passed bean is used even if id is also set.
        if (!TextUtils.isEmpty(id) || mId != 0) {
            if (mId != 0) {
                //通过另一个界面传过来的ShareBean
                mPresenter.onShare(mShareBean);
            } else {
                //通过逻辑id取分享的信息
                mPresenter.getShareData(id);
            }
        }
    }


    @Subscribe
    public void onEventRefreshData(MessageEvent event) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share results arrive as a new intent and are forwarded to SinaShare's handler with
        // this activity as callback, which leads to the onWbShare methods below; skipped when no
        // handler is set.
        if (SinaShare.getShareHandler() != null) {
            SinaShare.getShareHandler().doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showShort("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showSharData(ShareBean bean) {
        // Replaces any earlier bean with the one fetched by id; isBanner keeps whatever value it
        // already had.
        mShareBean = bean;
        showShareDialog();
    }

    @Override
    public void showShareResult(BannerShareBean bannerShareBean) {
        // An existing bean is reused, so fields other than the four copied below, such as its id,
        // keep their values.
        if (mShareBean == null) {
            mShareBean = new ShareBean();
        }
        mShareBean.setContentHtml(bannerShareBean.getContentHtml());
        mShareBean.setDefaultImg(bannerShareBean.getDefaultImg());
        mShareBean.setTitle(bannerShareBean.getTitle());
        mShareBean.setContentUrl(bannerShareBean.getContentUrl());
        isBanner = true;
        showShareDialog();
    }


    private void showShareDialog() {
        // Request code 37 is the only code the OnClick handlers act on; a dialog opened with any
        // other code would do nothing when tapped.
        ShareDialogFragment.createBuilder(this, getSupportFragmentManager()).setRequestCode(37).setEjectPostition(Gravity.BOTTOM).setFullScreen(true).show();
    }

    @Override
    public void OnClickWechat(int requestCode) {
        switch (requestCode) {
            case 37:
                // All three of title, content HTML and default image must be non-empty; otherwise
                // the tap is silently ignored.
                if (mShareBean != null && !TextUtils.isEmpty(mShareBean.getTitle()) &&
                        !TextUtils.isEmpty(mShareBean.getContentHtml()) && !TextUtils.isEmpty(mShareBean.getDefaultImg())) {
                    // The platform is set on the shared manager before doShare, so each call
                    // shares through the handler chosen here.
                    ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                    // For a non-banner bean with id 15 the link becomes
                    // UrlManager.getShareUrl("2", "15"), and the summary is the HTML with tags
                    // stripped.
                    if (isBanner) {
                        ThirdShareManager.getInstance().doShare(this, 0, mShareBean.getContentUrl(),
                                mShareBean.getTitle(), mShareBean.getContentHtml(), mShareBean.getDefaultImg());
                    } else {
                        ThirdShareManager.getInstance().doShare(this, 0, UrlManager.getShareUrl("2", "" + mShareBean.getId()),
                                mShareBean.getTitle(), StringUtils.getStripHTMLContent(mShareBean.getContentHtml()), mShareBean.getDefaultImg());
                    }
                }
                break;
        }
    }

    @Override
    public void OnWechatFriend(int requestCode) {
        switch (requestCode) {
            case 37:
                if (mShareBean != null && !TextUtils.isEmpty(mShareBean.getTitle()) &&
                        !TextUtils.isEmpty(mShareBean.getContentHtml()) && !TextUtils.isEmpty(mShareBean.getDefaultImg())) {
                    ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                    if (isBanner) {
                        ThirdShareManager.getInstance().doShare(this, 1, mShareBean.getContentUrl(),
                                mShareBean.getTitle(), mShareBean.getContentHtml(), mShareBean.getDefaultImg());
                    } else {
                        ThirdShareManager.getInstance().doShare(this, 1, UrlManager.getShareUrl("2", "" + mShareBean.getId()),
                                mShareBean.getTitle(), StringUtils.getStripHTMLContent(mShareBean.getContentHtml()), mShareBean.getDefaultImg());
                    }
                }
                break;
        }
    }

    @Override
    public void OnClickQQ(int requestCode) {
        switch (requestCode) {
            case 37:
                if (mShareBean != null && !TextUtils.isEmpty(mShareBean.getTitle()) &&
                        !TextUtils.isEmpty(mShareBean.getContentHtml()) && !TextUtils.isEmpty(mShareBean.getDefaultImg())) {
                    // QQ uses the same checks, links and second argument 0 as the first WeChat
                    // entry, with a QQShare handler.
                    ThirdShareManager.getInstance().setThirdShare(new QQShare());
                    if (isBanner) {
                        ThirdShareManager.getInstance().doShare(this, 0, mShareBean.getContentUrl(),
                                mShareBean.getTitle(), mShareBean.getContentHtml(), mShareBean.getDefaultImg());
                    } else {
                        ThirdShareManager.getInstance().doShare(this, 0, UrlManager.getShareUrl("2", "" + mShareBean.getId()),
                                mShareBean.getTitle(), StringUtils.getStripHTMLContent(mShareBean.getContentHtml()), mShareBean.getDefaultImg());
                    }
                }
                break;
        }
    }

    @Override
    public void OnClickSina(int requestCode) {
        switch (requestCode) {
            case 37:
                if (mShareBean != null && !TextUtils.isEmpty(mShareBean.getTitle()) &&
                        !TextUtils.isEmpty(mShareBean.getContentHtml()) && !TextUtils.isEmpty(mShareBean.getDefaultImg())) {
                    // Weibo follows the same pattern with a SinaShare handler; its result comes
                    // back through onNewIntent rather than onActivityResult.
                    ThirdShareManager.getInstance().setThirdShare(new SinaShare());
                    if (isBanner) {
                        ThirdShareManager.getInstance().doShare(this, 0, mShareBean.getContentUrl(),
                                mShareBean.getTitle(), mShareBean.getContentHtml(), mShareBean.getDefaultImg());
                    } else {
                        ThirdShareManager.getInstance().doShare(this, 0, UrlManager.getShareUrl("2", "" + mShareBean.getId()),
                                mShareBean.getTitle(), StringUtils.getStripHTMLContent(mShareBean.getContentHtml()), mShareBean.getDefaultImg());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is first offered to the Tencent SDK with the QQ share listener,
        // whatever the request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQShare.getQQShareListener());
        // QQ share result codes
        if (requestCode == 10100) {
            // For request code 10100 with one of these three result codes, the data is also passed
            // to handleResultData with the same listener.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, QQShare.getQQShareListener());
            }
        }
    }
}
