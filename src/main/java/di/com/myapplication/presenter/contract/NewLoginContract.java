/*
 * Contract for phone and third-party login. The presenter requests a verification code, logs in
 * with phone, code and device id, binds a phone to an open id, and starts or completes a
 * third-party login by int type. The view gets the code bean and Account results and routes
 * onward.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.VerificationCodeBean;
import di.com.myapplication.thirdlogin.AccessTokenInfo;

public interface NewLoginContract {

    interface View extends IBaseView {

        void verificationCodeData(VerificationCodeBean listBean);

        void jumpToMain(Account account);

        void jumpBindPhone(String phone);

        void JumpPerfectUserInfo(Account account);

        void loginResult(Account account);

        void bindResult(Account account);

        /**
         * Reports, as a boolean, whether binding an open id after mobile login succeeded.
         */
        void mobileLoginBindOpenid(boolean isSucess);

        void openIdBindPhoen(String openId);
    }

    interface Presenter extends IBasePresenter<View> {

        void getPhoneVerificationCode(String phone);

        void verificationCodeLogin(String phone, String code,String deviceId);

        /**
         * Takes the verification code and a message type string together with the phone and the
         * open id.
         */
        void openIdBindPhone(String phone, String code, String openId,String messageType);

        void getThirdeLoginInfo(int type);

        void getUserInfo(AccessTokenInfo accessTokenInfo, int type);
    }
}
