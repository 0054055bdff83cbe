/*
 * Contract for the splash screen. The presenter reads login info and splash data, each either
 * locally or from the network. The view shows content or routes onward: to login, to the main
 * screen or profile completion with an Account, to phone binding with an open id, or to the guide.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.FlashBean;

import java.util.List;

public interface FlashContract {

    interface View extends IBaseView {
        void showContent(List<String> listBeans, int type);

        void jumpToLogin();

        void jumpToMain(Account account);

        void jumpBindPhone(String openId);

        void JumpGuide();

        void JumpPerfectUserInfo(Account account);

        void showFlashBean(List<FlashBean.DataBean> data);
    }

    interface Presenter extends IBasePresenter<View> {

        void getLocalUserLoginInfo();

        void getUserLoginInfo();

        void getFlashData();

        void getNetFlashData();
    }
}
