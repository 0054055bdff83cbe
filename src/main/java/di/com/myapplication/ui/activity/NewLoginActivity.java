/*
 * Runs a phone-number and SMS-code sign-in screen, which also serves as the phone-binding step
 * after a third-party login; the "type" extra picks the mode, "1" for login and "2" for binding.
 * initView reads mType, so getIntentData must fill it first. initView then sets the title, button
 * text and visibility of the third-party row for the mode. Tapping the code link validates the
 * number, starts a 60-second countdown and asks the presenter for a code. The captcha id that
 * comes back is kept in mCaptchaId and sent with the typed code on login or bind. Presenter
 * callbacks then open home, the user-info screen or this screen in bind mode, and finish this one.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.VerificationCodeBean;
import di.com.myapplication.presenter.NewLoginPresenter;
import di.com.myapplication.presenter.contract.NewLoginContract;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.widget.KeyboardLayout;

public class NewLoginActivity extends BaseMvpActivity<NewLoginPresenter> implements NewLoginContract.View {

    public static final String OPEN_ID = "openId";
    public static final String LOGIN_TYPE = "type";
    /**
     * The code elsewhere compares mType with the literals "2" and "1" rather than these constants,
     * so their values must stay equal to those literals.
     */
    public static final String LLGIN_TYPE_LOGIN_THIRD = "2";
    public static final String LOGIN_TYPE_LGGIN_CAPTCHA = "1";
    public static final int MOBILE_LENGHT = 11;

    @BindView(R.id.mt_mobile_code)
    MaterialEditText mMtMobileCode;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.mt_verification_code)
    MaterialEditText mEtVerificationCode;

    @BindView(R.id.tv_get_verification_code)
    TextView mVerificationCode;

    @BindView(R.id.sv_login)
    ScrollView mSvLogin;

    @BindView(R.id.main_ll)
    KeyboardLayout mRootLayout;

    @BindView(R.id.ll_third_login)
    LinearLayout mLlLogin;

    @BindView(R.id.iv_wx_login)
    ImageView mIvWxLogin;


    private String mOpenId;
    private String mType;
    private String captchaId;
    /**
     * Set only by verificationCodeData, and only to a non-empty id, so an empty id in a later
     * response leaves the previous one in place.
     */
    private String mCaptchaId;

    private MyCountDownTimer mMyCountDownTimer;
    /**
     * Gates code requests: false from a successful tap until the countdown's onFinish sets it
     * back.
     */
    private boolean isSendVerification = true;
    private boolean isVerificaCode = false;

    /**
     * Builds the launch intent; type should be one of the two type constants so initView can pick
     * a mode.
     */
    public static Intent sInstance(Context context, String type, String openId) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.putExtra(LOGIN_TYPE, type);
        intent.putExtra(OPEN_ID, openId);
        return intent;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new NewLoginPresenter();

    }

    @Override
    protected int getLayout() {
        return R.layout.login_new_activity;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mType = getIntent().getStringExtra(LOGIN_TYPE);
        mOpenId = getIntent().getStringExtra(OPEN_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        addLayoutListener();//键盘移动监听
        if (mType.equals("2")) {

            setTitle("绑定手机号");

        } else if (mType.equals("1")) {
            setTitle("登陆");
        }
        // Runs 60 000 ms, ticking every 1000 ms; onTick truncates with integer division, so 30 500
        // ms left shows 30.
        mMyCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);

        // Used by validate() in both click handlers below; emptiness is checked separately before
        // it.
        mMtMobileCode.addValidator(new RegexpValidator("手机号格式错误", "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$"));
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: empty number, empty code, code shorter than 6 characters, then
                // the number's format; only the first failure is shown.
                if (TextUtils.isEmpty(mMtMobileCode.getText().toString())) {
                    mMtMobileCode.setError("手机号不能为空");
                } else if (TextUtils.isEmpty(mEtVerificationCode.getText().toString())) {
                    mEtVerificationCode.setError("验证码不能为空");
                } else if (mEtVerificationCode.getText().toString().length() < 6) {
                    mEtVerificationCode.setError("验证输入错误");
                } else {
                    if (mMtMobileCode.validate()) {
                        // In bind mode the request also needs mOpenId; with an empty openId
                        // nothing is sent.
                        if (mType.equals("2")) {
                            if (!TextUtils.isEmpty(mOpenId)) {
                                mPresenter.openIdBindPhone(mCaptchaId, mEtVerificationCode.getText().toString(), mMtMobileCode.getText().toString(), mOpenId);
                            }
                        } else if (mType.equals("1")) {
                            mPresenter.verificationCodeLogin(mCaptchaId, mEtVerificationCode.getText().toString(), mMtMobileCode.getText().toString());
                        }
                    }
                }

            }
        });

        mVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during the countdown are ignored; the countdown starts only when a code is
                // asked for.
                if (isSendVerification && mMtMobileCode.validate()) {
                    // The timer starts and the gate closes before the request goes out, so repeat
                    // taps are ignored while the request is pending.
                    mMyCountDownTimer.start();
                    isSendVerification = false;
                    mPresenter.getPhoneVerificationCode(mMtMobileCode.getText().toString());
                }
            }
        });
        if (!TextUtils.isEmpty(mType)) {
            if (mType.equals("2")) {
                mBtnLogin.setText("绑定手机号");
                mLlLogin.setVisibility(View.GONE);
                mIvWxLogin.setVisibility(View.GONE);
            } else if (mType.equals("1")) {
                mBtnLogin.setText("登陆");
                mLlLogin.setVisibility(View.VISIBLE);
            }
        }

        mIvWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter for WeChat login info via ThirdLoginManager's type.
                mPresenter.getThirdeLoginInfo(ThirdLoginManager.TYPE_WECHAT);
            }
        });
    }


    @Override
    public void verificationCodeData(VerificationCodeBean bean) {
        // An empty id is ignored, keeping any earlier captcha id.
        if (!TextUtils.isEmpty(bean.getCaptchaId())) {
            mCaptchaId = bean.getCaptchaId();
        }
    }

    @Override
    public void loginResult(Account account) {

    }

    @Override
    public void bindResult(Account account) {
        if (account != null) {
            ActivityJumpHelper.doJumpToHome(mContext, account.getLastMenstruation());
            finish();
        }
    }

    /**
     * In bind mode, resubmits the bind with the current field values and the stored openId; in
     * login mode it does nothing.
     */
    @Override
    public void openIdBindPhoen(String openId) {
        if (mType.equals("2")) {
            if (TextUtils.isEmpty(mOpenId)) {
                Log.e("tester", "openId  nill");
            } else {
                mPresenter.openIdBindPhone(mCaptchaId, mEtVerificationCode.getText().toString(), mMtMobileCode.getText().toString(), mOpenId);
            }
        }
    }

    @Override
    public void mobileLoginBindOpenid(boolean isFirstLogin) {
        if (isFirstLogin) {
            ActivityJumpHelper.doJumpLoginActhorActivity(this);
        } else {
            ActivityJumpHelper.doJumpLoginActhorActivity(this);

        }
        finish();
    }

    @Override
    public void jumpToMain(Account account) {
        if (account != null) {
            ActivityJumpHelper.doJumpToHome(mContext, account.getLastMenstruation());
            finish();
        }
    }


    /**
     * An account with role "4" goes straight to home. Any other role, or a null account, opens the
     * user-info screen with that account.
     */
    @Override
    public void JumpPerfectUserInfo(Account account) {
        if (account != null && account.getRole().equals("4")) {
            jumpToMain(account);
        } else {
            ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext, account);
            finish();
        }
    }


    /**
     * Relaunches this activity in bind mode with the given openId, then finishes the current
     * instance.
     */
    @Override
    public void jumpBindPhone(String openId) {
        ActivityJumpHelper.doJumpNewLoginActivity(this, LLGIN_TYPE_LOGIN_THIRD, openId);
        finish();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }


    /**
     * An inner, non-static class, so its callbacks can reach the activity's bound views and
     * isSendVerification.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The view may already be nulled by unbind while the timer is still running, so each
            // callback checks it first.
            if (mVerificationCode != null) {
                mVerificationCode.setText((millisUntilFinished / 1000) + "s秒后重新获取");
                mVerificationCode.setTextColor(getResources().getColor(R.color.cl_gray_text_b2b2b2));
            }
        }

        @Override
        public void onFinish() {
            if (mVerificationCode != null) {
                mVerificationCode.setText("重新发送");
                mVerificationCode.setTextColor(Color.parseColor("#FD9EAD"));
                // Sending is re-enabled only while the view is still bound.
                isSendVerification = true;
            }
        }
    }

    public void addLayoutListener() {
        // The listener fires on keyboard show and hide; only the shown state triggers the scroll
        // call.
        mRootLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                LogUtil.e("tester", "onKeyboardStateChanged: isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
                if (isActive) {
                    scrollToBottom();
                }
            }
        });
    }


    private void scrollToBottom() {
        if (mSvLogin == null) {
            return;
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }
}
