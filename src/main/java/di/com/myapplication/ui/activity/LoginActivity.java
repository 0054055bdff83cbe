/*
 * Login screen with three third-party sign-in buttons, bound by ButterKnife. Each button asks
 * LoginPresenter to log in with its own numeric type code. The presenter answers through the
 * LoginContract.View callbacks: jumpToMain opens the home screen and jumpToPerfectUserInfo opens
 * the profile-completion screen, and both then close this screen. Results from third-party SDK
 * activities come back through onActivityResult. It forwards them to the QQ listener and the SSO
 * handler held by the ThirdLoginManager singleton.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tauth.Tencent;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.presenter.LoginPresenter;
import di.com.myapplication.presenter.contract.LoginContract;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.tv_wx_login)
    TextView mTvWxLogin;        //微信登录
    @BindView(R.id.tv_qq_login)
    TextView mTvQQLogin;        //QQ登录
    @BindView(R.id.tv_sina_login)
    TextView mSinaLogin;        //新浪微博登录

   /**
    * NEW_TASK lets a non-activity Context start this screen. CLEAR_TOP means that if a login
    * screen is already in the task, the activities above it are closed and that instance is
    * brought to the front.
    */
   public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("zhongp", "onCreate: 111111111111111111111111");
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showErr() {
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void jumpToMain(Account account) {
        // A null account is ignored: no navigation happens and the login screen stays open. From
        // the account, the home screen receives only the last-menstruation value.
        if (account !=null){
            ActivityJumpHelper.doJumpToHome(mContext,account.getLastMenstruation());
            finish();
        }
    }

    @Override
    public void JumpPerfectUserInfo(Account account) {
        // The whole Account goes to the profile-completion screen. Finishing here stops Back from
        // returning to login.
        ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext,account);
        finish();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The WeChat and QQ buttons first send a tracking event and then request login with type 1
        // or 4. The Sina button sends no tracking event and requests type 3.
        mTvWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(LoginActivity.this, "login_wechats","点击");
                 mPresenter.getLoginInfo(1);
            }
        });
        mTvQQLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(LoginActivity.this, "login_QQs","点击");
              mPresenter.getLoginInfo(4);
            }
        });
        mSinaLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getLoginInfo(3);
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Finish is called after the base handling as well, so Back always closes this screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed here: the screen finishes and true is returned, so the base
        // class never sees it. Every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("zhongp", "onDestroy: 1111111111111111111111111");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request code
        if(requestCode == 11101){
            // The Tencent SDK parses the result and reports to the QQ listener kept in
            // ThirdLoginManager.
            Tencent.onActivityResultData(requestCode,resultCode,data, ThirdLoginManager.getInstance().getQQUiListener());
        }
        // Whenever ThirdLoginManager holds an SSO handler, that handler gets every result,
        // whatever the request code.
        if (ThirdLoginManager.getInstance().getSsoHandler() != null){
            ThirdLoginManager.getInstance().getSsoHandler().authorizeCallBack(requestCode,resultCode,data);
        }
        // The base class sees the result only after both login handlers have run.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
