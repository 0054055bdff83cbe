/*
 * Settings screen that toggles push notifications, binds or unbinds a WeChat account, shares an
 * invitation link through WeChat, QQ or Weibo, clears the internal cache and logs out. Click
 * handlers open dialogs with request code 37 for sharing and 40 for clearing the cache, and the
 * dialog callbacks below act only on those codes. The WeChat switch follows the "key_openid"
 * preference: onCreate reads it, updateAccountInfo writes it, and the logout, failed bind and
 * successful unbind paths remove it. Weibo share results come back through onNewIntent, and QQ
 * results through onActivityResult.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.Tencent;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.event.AccountEvent;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.presenter.SettingPresenter;
import di.com.myapplication.presenter.contract.SettingContract;
import di.com.myapplication.push.jg.JPushUtil;
import di.com.myapplication.thirdlogin.QQShare;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.AppUtils;
import di.com.myapplication.util.CleanUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.SwitchButton;
import di.com.myapplication.widget.dialog.dialogfragment.DefaultDialogFragment;
import di.com.myapplication.widget.dialog.dialogfragment.ShareDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDefaultDialogListener;
import di.com.myapplication.widget.dialog.iface.IShareDialogListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements IShareDialogListener, WbShareCallback, IDefaultDialogListener, SettingContract.View {


    public static final String SETTING_REQUEST_CODE = "notify_setting";
    @BindView(R.id.tv_new_push)
    TextView tvNewPush;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.switch_button_wx)
    SwitchButton mSwitchButtonWx;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.tv_exit_app)
    TextView exitApp;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private boolean isOpen;

    private static final String PATH = Constants.DIR_USER;

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, SettingActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_activity_setting;
    }

    @Override
    protected void onResume() {
        LogUtil.e("zhongp", "onResume:6666666666666 ");
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent; passing this activity as the callback
        // routes it to onWbShareSuccess, onWbShareCancel or onWbShareFail. Any exception is only
        // printed.
        try {
            SinaShare.getShareHandler().doResultIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.my_setting));
        // The switch starts from the system notification state. The listener is attached
        // afterwards, so this first setChecked cannot reach it and calls neither resumePush nor
        // stopPush.
        switchButton.setChecked(AppUtils.isNotificationsEnabled());
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    JPushUtil.resumePush();
                } else {
                    JPushUtil.stopPush();
                }
            }
        });
        // A non-empty stored openid counts as bound. The state is set with the effect turned off
        // and then back on, as everywhere in this class, and before the listener exists, so the
        // initial state sends no bind or unbind request.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("key_openid"))) {
            mSwitchButtonWx.setEnableEffect(false);
            mSwitchButtonWx.setChecked(true);
            mSwitchButtonWx.setEnableEffect(true);
        } else {
            mSwitchButtonWx.setEnableEffect(false);
            mSwitchButtonWx.setChecked(false);
            mSwitchButtonWx.setEnableEffect(true);
        }

        mSwitchButtonWx.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on asks the presenter for WeChat login info; bindSuccess and
                // bindFail below are the contract callbacks that set the switch for either
                // outcome.
                if (isChecked) {
                    mPresenter.getThirdeLoginInfo(ThirdLoginManager.TYPE_WECHAT);
                } else {
                    // Unbinding needs both the uid and the openid from AccountManager; with an
                    // empty openid no request is sent and the switch stays off.
                    String openId = AccountManager.getInstance().getThirdOpenId();
                    if (!TextUtils.isEmpty(openId)){
                        mPresenter.getUnBindOpenid(AccountManager.getInstance().getUid(), openId);
                    }

                }

            }
        });


    }

    /**
     * The seven bound views share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_new_push, R.id.tv_help, R.id.tv_about, R.id.tv_invitation, R.id.tv_exit_app, R.id.tv_clear, R.id.iv_delete})
    public void onClicks(View button) {

        switch (button.getId()) {
            case R.id.tv_new_push:
                break;

            case R.id.tv_invitation:
                showShareDialog();

                break;
            case R.id.tv_help:
                ActivityJumpHelper.doJumpHelpFeedBackActivity(this);
                break;
            case R.id.tv_about:
                ActivityJumpHelper.doJumpAboutActivity(this);
                break;

            case R.id.tv_clear:
            case R.id.iv_delete:
                showDialog();
                break;
            case R.id.tv_exit_app:
                exitApp();
                break;
        }
    }

    /**
     * Request code 37 is passed back to the OnClick share callbacks, which ignore any other code.
     */
    private void showShareDialog() {
        ShareDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setRequestCode(37)
                .setEjectPostition(Gravity.BOTTOM)
                .setFullScreen(true)
                .show();
    }

    @Override
    public void OnClickWechat(int requestCode) {
        switch (requestCode) {
            case 37:
                //微信
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // Sets WeChat as the manager's current platform before doShare so the share goes
                // through it; the second argument is 0 here and 1 in OnWechatFriend.
                ThirdShareManager.getInstance().doShare(this, 0, getString(R.string.app_third_share_url), getString(R.string.app_third_share_title), getString(R.string.app_third_share_desc), "");
                break;
        }
    }

    @Override
    public void OnWechatFriend(int requestCode) {
        switch (requestCode) {
            case 37:
                //微信
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                ThirdShareManager.getInstance().doShare(this, 1, getString(R.string.app_third_share_url), getString(R.string.app_third_share_title), getString(R.string.app_third_share_desc), "");
                break;
        }
    }


    @Override
    public void OnClickQQ(int requestCode) {
        switch (requestCode) {
            case 37:

                // The QQ result arrives later in onActivityResult.
                ThirdShareManager.getInstance().setThirdShare(new QQShare());
                ThirdShareManager.getInstance().doShare(this, 0, getString(R.string.app_third_share_url), getString(R.string.app_third_share_title), getString(R.string.app_third_share_desc), "");

                break;
        }
    }

    @Override
    public void OnClickSina(int requestCode) {
        switch (requestCode) {
            case 37:

                // The Weibo result arrives later through onNewIntent.
                ThirdShareManager.getInstance().setThirdShare(new SinaShare());
                ThirdShareManager.getInstance().doShare(this, 0, getString(R.string.app_third_share_url), getString(R.string.app_third_share_title), getString(R.string.app_third_share_desc), "");

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to updateAccountInfo and doJumpSetting.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettingPresenter();
    }

    private void showDialog() {
        try {
            // The message embeds the current size of getCacheDir(), and code 40 routes the confirm
            // click to onPositiveButtonClicked. If measuring or showing throws, the exception is
            // printed and no dialog appears.
            DefaultDialogFragment.createBuilder(this, getSupportFragmentManager()).setRequestCode(40).setMessage(getResources().getString(R.string.app_clear_cache, CleanUtils.getCacheSize(getCacheDir()))).setPositiveButtonText("确定").setNegativeButtonText("取消").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void doJumpSetting(MessageEvent event) {

    }

    /**
     * Removes four stored session keys, "key_openid" among them, so the WeChat switch reads as
     * unbound the next time onCreate runs. Then it opens the login screen, finishes through the
     * helper and calls the application's exitApp.
     */
    public void exitApp() {
        SPUtils.getInstance().remove("user_id");
        SPUtils.getInstance().remove("user_oid");
        SPUtils.getInstance().remove("key_zyyl_token");
        SPUtils.getInstance().remove("key_openid");
        ActivityJumpHelper.doJumpNewLoginActivity(this, "1", "");
        ActivityJumpHelper.webActFinish(this);
        App.getInstance().exitApp();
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

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        switch (requestCode) {
            case 40:
                // Only the cache dialog's code 40 is handled; the toast appears only when
                // cleanInternalCache returns true, and a false result shows nothing.
                boolean bo = CleanUtils.cleanInternalCache();
                if (bo) {
                    ToastUtils.showShort("清理成功");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to Tencent with the QQ share listener first. For request code 10100
        // with one of the three listed result codes, handleResultData also receives the returned
        // data.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQShare.getQQShareListener());
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 ||
                resultCode == 11103)) {
            Tencent.handleResultData(data, QQShare.getQQShareListener());
        }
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
    public void bindSuccess() {
        // Bind succeeded: the switch is shown on.
        mSwitchButtonWx.setEnableEffect(false);
        mSwitchButtonWx.setChecked(true);
        mSwitchButtonWx.setEnableEffect(true);
    }

    @Override
    public void bindFail() {
        // Bind failed: the switch goes back off and the stored openid is removed, so the next
        // onCreate also shows it off.
        mSwitchButtonWx.setEnableEffect(false);
        mSwitchButtonWx.setChecked(false);
        mSwitchButtonWx.setEnableEffect(true);
        SPUtils.getInstance().remove("key_openid");
    }

    @Override
    public void unbindSuccess() {
        // Unbind succeeded: switch off and stored openid removed, the same as a failed bind.
        mSwitchButtonWx.setEnableEffect(false);
        mSwitchButtonWx.setChecked(false);
        mSwitchButtonWx.setEnableEffect(true);
        SPUtils.getInstance().remove("key_openid");
    }

    @Override
    public void unbindFail() {
        // Unbind failed: the switch returns to on, and the stored openid is kept.
        mSwitchButtonWx.setEnableEffect(false);
        mSwitchButtonWx.setChecked(true);
        mSwitchButtonWx.setEnableEffect(true);
    }

    /**
     * Sticky delivery hands over the last posted AccountEvent when this object registers, and MAIN
     * mode runs it on the main thread so the switch can be changed directly. A null event or
     * account is ignored. A non-empty openid is saved and turns the switch on; an empty one turns
     * it off but leaves the saved key untouched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAccountInfo(AccountEvent event) {
        if (event == null || event.getAccount() == null) {
            return;
        }
        if (!TextUtils.isEmpty(event.getAccount().getOpenid())){
            SPUtils.getInstance().put("key_openid",event.getAccount().getOpenid());
            mSwitchButtonWx.setEnableEffect(false);
            mSwitchButtonWx.setChecked(true);
            mSwitchButtonWx.setEnableEffect(true);
        }else {
            mSwitchButtonWx.setEnableEffect(false);
            mSwitchButtonWx.setChecked(false);
            mSwitchButtonWx.setEnableEffect(true);
        }

    }
}
