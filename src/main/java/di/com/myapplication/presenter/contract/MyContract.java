/*
 * Contract for the My tab. The presenter asks for sign-in status, home entries and a sign-in. The
 * view gets a boolean sign-in flag, a list of MyHomeData, and a sign-in success with no arguments.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.MyHomeData;

import java.util.List;

public interface MyContract {

    interface View extends IBaseView {
        void isSignIn(boolean isSignIn);
        //设置
        void showMyHome(List<MyHomeData> myHomeDataLists);

        void signInSuccess();
    }

    interface Presenter extends IBasePresenter<View> {

        void getIsSignIn(); //获取签到状态

        void getMyHomeInfo(); //设置

        void goSignIn();//签到
    }
}
