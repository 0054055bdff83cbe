/*
 * Contract for login. The presenter reads stored login info, starts a login of an int type,
 * fetches third-party login info, and loads the user from an AccessTokenInfo. The view is routed
 * with an Account to the main screen or to profile completion.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.thirdlogin.AccessTokenInfo;

public interface LoginContract {
    interface View extends IBaseView {

        void jumpToMain(Account account);

        void JumpPerfectUserInfo(Account account);
    }

    interface Presenter extends IBasePresenter<View> {

        void getLocalUserLoginInfo();

        void getLoginInfo(int loginType);

        void getThirdLoginInfo();

        void getUserInfo(AccessTokenInfo accessTokenInfo, int loginType);
    }
}
