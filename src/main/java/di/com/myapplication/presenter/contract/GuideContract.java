/*
 * Contract for the guide pages. The presenter reads login info locally or remotely and loads the
 * guide data. The view shows an int array and routes to login, the main screen or profile
 * completion.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.Account;

/**
 * 导航页
 */

public interface GuideContract {

    interface View extends IBaseView {

        void showContent(int[] listBeans);

        void jumoToLogin();

        void jumpToMain(Account account);

        void JumpPerfectUserInfo(Account account);
    }

    interface Presenter extends IBasePresenter<View> {
        void getLocalUserLoginInfo();

        void getUserLoginInfo();

        void getGuideData();
    }
}
