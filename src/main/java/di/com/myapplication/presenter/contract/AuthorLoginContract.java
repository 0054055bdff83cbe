/*
 * Pairs a login view that receives an Account through either authorResult or JumpPerfectUserInfo
 * with a presenter. The presenter logs in from unionid, nickname and head, or calls
 * getThirdeLoginInfo with an int loginType.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.Account;

public interface AuthorLoginContract {
    interface View extends IBaseView {
        void authorResult(Account account);
        void JumpPerfectUserInfo(Account account);
    }
    interface Presenter extends IBasePresenter<View> {
        void onAuthorLogin(String unionid, String nickname, String head);
        void getThirdeLoginInfo(int loginType);
    }
}
