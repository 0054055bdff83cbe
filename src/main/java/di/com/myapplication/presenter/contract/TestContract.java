/*
 * Minimal contract in which the presenter fetches data with no arguments and the view shows it as
 * one string.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

public interface TestContract {

    interface View extends IBaseView{
        void showContent(String content);
    }

    interface Presenter extends IBasePresenter<View>{
        void getTestData();
    }
}
