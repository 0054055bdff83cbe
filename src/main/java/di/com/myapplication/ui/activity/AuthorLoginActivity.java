/*
 * Offers two ways forward from an authorization screen. One button asks AuthorLoginPresenter for a
 * third-party login; the other skips it and routes using the current account. The presenter
 * reports back through authorResult, which opens home, or through JumpPerfectUserInfo, which opens
 * home for role "4" and the profile completion screen for any other role. Every path that
 * navigates also finishes this activity.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.presenter.AuthorLoginPresenter;
import di.com.myapplication.presenter.contract.AuthorLoginContract;
import di.com.myapplication.thirdlogin.ThirdLoginManager;
import di.com.myapplication.ui.ActivityJumpHelper;

public class AuthorLoginActivity extends BaseMvpActivity<AuthorLoginPresenter>
        implements AuthorLoginContract.View {


    @BindView(R.id.btn_no_author_wx) Button mBtnNoBindWx;
    @BindView(R.id.btn_author_wx) Button mBtnBindWx;


    public static Intent sInstance(Context context) {
        Intent intent = new Intent(context, AuthorLoginActivity.class);
        return intent;
    }


    @Override public void showToast(String msg) {

    }

    @Override protected void initView() {
        super.initView();
        // Navigation for this button happens in authorResult or JumpPerfectUserInfo, not here.
        mBtnBindWx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPresenter.getThirdeLoginInfo(ThirdLoginManager.TYPE_WECHAT);
            }
        });
        // The account is read once during view setup, so the skip button uses that snapshot even
        // if the account changes later.
        final Account account = AccountManager.getInstance().getAccount();
        mBtnNoBindWx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // An account with a recorded last menstruation date goes straight to home. Without
              // one, role "4" also goes home and any other role is sent to complete its profile.
              if(account!=null && !TextUtils.isEmpty(account.getLastMenstruation())){
                    ActivityJumpHelper.doJumpToHome(AuthorLoginActivity.this, account.getLastMenstruation());
                    finish();
                }else {
                  if(account.getRole().equals("4")){
                      ActivityJumpHelper.doJumpToHome(AuthorLoginActivity.this, account.getLastMenstruation());
                      finish();
                  }else {
                      ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext,account);
                      finish();
                  }
                }
            }
        });
    }

    @Override public void dismissLoading() {
        super.dismissLoading();
    }

    @Override public void showErr() {

    }

    @Override public Context getContext() {
        return null;
    }

    @Override protected void initPresenter() {
        mPresenter = new AuthorLoginPresenter();

    }

    @Override protected int getLayout() {
        return R.layout.author_login_activity;
    }

    @Override public void authorResult(Account account) {
          // A null account leaves the user on this screen.
          if(null!=account){
              ActivityJumpHelper.doJumpToHome(mContext,account.getLastMenstruation());
              finish();
          }
    }

    @Override public void JumpPerfectUserInfo(Account account) {
        // Role "4" is treated like a successful authorization and skips the profile screen.
        if(account.getRole().equals("4")){
            authorResult(account);
        }else {
            ActivityJumpHelper.doJumpPerfectUserInfoActivity(mContext, account);
            finish();
        }
    }

}
