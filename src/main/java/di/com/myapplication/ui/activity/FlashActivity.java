/*
 * Runs the launch splash screen and picks where the app goes next. initData asks the presenter for
 * splash data. Once showContent is called, a remote fetch is scheduled after 500 ms and a fallback
 * after 7000 ms. showFlashBean then shows the remote picture and a skip control and starts a
 * 4-second countdown. Whichever of a tap, the countdown's end or the fallback fires first sets
 * isJump. It then either opens the guide for a new version code or asks the presenter for the
 * local login, which answers through jumpToMain, jumpToLogin, JumpPerfectUserInfo or
 * jumpBindPhone.
 */
package di.com.myapplication.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.FlashBean;
import di.com.myapplication.presenter.FlashPresenter;
import di.com.myapplication.presenter.contract.FlashContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ToastUtils;

import java.util.List;

import rx.Subscription;

/**
 * 启动页
 */
public class FlashActivity extends BaseMvpActivity<FlashPresenter> implements FlashContract.View {

    /**
     * Splash background; set from a local resource in showContent and replaced by the first remote
     * picture in showFlashBean.
     */
    private ImageView mIvFlashBg;
    /**
     * Preference key under which checkIsFirstRun stores the last seen app version code.
     */
    public static final String VERSION_CODE = "version";

    /**
     * Set by whichever of the tap, the countdown's end and the 7-second fallback moves on first,
     * so the others do not navigate a second time.
     */
    private boolean isJump = false;
    private TextView mTvTime;
    /**
     * Created in showFlashBean and null until then, which is why onDestroy checks it before
     * cancelling.
     */
    private MyCountDownTimer mMyCountDownTimer;
    private ConstraintLayout mClTime;
    private Subscription subscribe;
    /**
     * Runs the delayed fetch and the fallback posted in showContent; onDestroy clears it.
     */
    private final Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void showLoading() {

    }

    @Override
    protected void initView() {
        super.initView();
        mIvFlashBg = (ImageView) findViewById(R.id.iv_welcome_bg);
        mClTime = (ConstraintLayout) findViewById(R.id.cl_count_down_time);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        // Skip control: tapping moves on at once, along the same path as the countdown's end and
        // the fallback.
        mClTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJump) {
                    return;
                }
                isJump = true;
                // checkIsFirstRun also saves the current version, so it must run once per launch;
                // the isJump guard above keeps it to one call.
                if (checkIsFirstRun()) {
                    JumpGuide();
                } else {

                    mPresenter.getLocalUserLoginInfo();
                }
            }
        });


    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showContent(List<String> imgs, int res) {
        // res is shown only when the local list has entries; otherwise the layout's own background
        // stays.
        if (imgs != null && !imgs.isEmpty()) {
            mIvFlashBg.setImageResource(res);
        }
        // Remote splash data is requested 500 ms later; its answer arrives in showFlashBean.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getNetFlashData();
            }
        }, 500);
        // Fallback after 7000 ms. If a tap or the countdown already moved on, isJump is true and
        // this returns without navigating.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isJump) {
                    return;
                } else {
                    isJump = true;
                    if (checkIsFirstRun()) {
                        JumpGuide();
                    } else {

                        mPresenter.getLocalUserLoginInfo();
                    }
                }
            }
        }, 7000);

    }

    @Override
    public void jumpToMain(Account user) {
        if (user != null) {
            // With no stored last period, role "4" goes straight home and any other role goes to
            // the user info page.
            if (TextUtils.isEmpty(AccountManager.getInstance().getLastMenstrualPeriod())) {
                if (user.getRole().equals("4")) {
                    ActivityJumpHelper.doJumpToHome(mContext);
                    finish();
                } else {
                    ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext, user);
                    finish();
                }
            } else {
                // With a stored period, doIntent chooses between a plain home jump and one
                // carrying link parameters.
                doIntent(getIntent(), user);
            }
        } else {
            LogUtil.e("zhongp", "jumpToMain: 获取用户信息失败了。。。");
            if (TextUtils.isEmpty(AccountManager.getInstance().getLastMenstrualPeriod())) {
                if (user.getRole().equals("4")) {
                    ActivityJumpHelper.doJumpToHome(mContext);
                    finish();
                } else {
                    ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext, user);
                    finish();
                }
            } else {
                // Stored period present but no account: go home without user data.
                ActivityJumpHelper.doJumpToHome(mContext);
                finish();
            }
        }
    }


    private void doIntent(Intent intent, Account user) {
        // Data is set when the activity was started from a link; its type and id query values are
        // forwarded to home.
        Uri data = intent.getData();

        if (data != null) {


            String scheme = data.getScheme();
            String host = data.getHost();

            try {
                // getQueryParameter yields null for an absent key, so home may receive a null type
                // or id.
                String type = data.getQueryParameter("type");
                String id = data.getQueryParameter("id");
                LogUtil.e("zhongp", "doIntent: scheme======>" + scheme);
                LogUtil.e("zhongp", "doIntent: host======>" + host);
                LogUtil.e("zhongp", "doIntent: type======>" + type);
                LogUtil.e("zhongp", "doIntent: id======>" + id);
                ActivityJumpHelper.doJumpToHome(mContext, user.getLastMenstruation(), type, id);

                finish();
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else

        {

            // No link: open home with only the user's last menstruation value.
            ActivityJumpHelper.doJumpToHome(mContext, user.getLastMenstruation());
            finish();
        }


    }


    @Override
    public void jumpToLogin() {
        // "1" with an empty openid. jumpBindPhone passes "2" (binding) with a real openid.
        ActivityJumpHelper.doJumpNewLoginActivity(mContext, "1", "");
        finish();
    }

    @Override
    public void JumpGuide() {
        // Reached when checkIsFirstRun reports a version code different from the stored one.
        ActivityJumpHelper.doJumpToGuide(mContext);
        finish();
    }

    @Override
    public void JumpPerfectUserInfo(Account account) {
        ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext, account);
        finish();
    }

    @Override
    public void showFlashBean(List<FlashBean.DataBean> mList) {
        // The skip control appears only after remote data has answered.
        mClTime.setVisibility(View.VISIBLE);
        if (mList != null && !mList.isEmpty()) {
            ImageLoader.load(mContext, mList.get(0).getPicUrl(), mIvFlashBg);
        }
        // 4000 ms in total with a tick every 1000 ms; onFinish then takes the same path as a tap.
        mMyCountDownTimer = new MyCountDownTimer(4000, 1000);

        mMyCountDownTimer.start();
    }

    @Override
    public void jumpBindPhone(String openid) {
        ActivityJumpHelper.doJumpNewLoginActivity(this,"2",openid);
        finish();
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override

        public void onTick(long millisUntilFinished) {

            // Whole seconds left, truncated: 2950 ms shows 2.
            mTvTime.setText("" + millisUntilFinished / 1000);

        }

        @Override

        public void onFinish() {
            if (isJump) {
                return;
            }
            isJump = true;
            if (checkIsFirstRun()) {
                JumpGuide();
            } else {

                mPresenter.getLocalUserLoginInfo();
            }


        }

    }


    @Override
    protected void initPresenter() {
        mPresenter = new FlashPresenter();
    }

    @Override
    protected int getLayout() {

        return R.layout.flash_activity_welcome_layout;

    }

    @Override
    protected void initData() {

        mPresenter.getFlashData();

    }

    /**
     * 判断是否是首次运行
     */
    private boolean checkIsFirstRun() {
        boolean isfirstRun = false;
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without package info the version is taken as 1.
        int versionCode = pi != null ? pi.versionCode : 1;
        // Defaults to 0 when nothing is stored, so a fresh install counts as first run. For
        // example, stored 0 against version 12 gives true and 12 is saved; the next launch
        // compares 12 with 12 and gives false; an update to 13 gives true once.
        int storedVersionCode = SPUtils.getInstance().getInt(VERSION_CODE, 0);
        LogUtil.e("zhongp", "checkIsFirstRun: =====" + storedVersionCode);
        // Saved before the comparison, so a second call in the same launch would already return
        // false.
        SPUtils.getInstance().put(VERSION_CODE, versionCode);
        isfirstRun = (versionCode == storedVersionCode) ? false : true;

        return isfirstRun;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // Drops the pending 500 ms fetch and the 7000 ms fallback so neither runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mMyCountDownTimer != null) {
            // Stops the countdown so onFinish cannot navigate from a destroyed activity.
            mMyCountDownTimer.cancel();
        }

    }
}
