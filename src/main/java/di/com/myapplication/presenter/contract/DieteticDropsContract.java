/*
 * Contract for the dietary log screen. The presenter is asked for the foods of one date, passed as
 * a string, and the view is given sectioned DieteticDropsSection entries.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.DieteticDropsSection;

import java.util.List;

/**
 * 膳食点滴
 */

public interface DieteticDropsContract {

    interface View extends IBaseView {
        void showFoodList(List<DieteticDropsSection> data);
    }

    interface Presenter extends IBasePresenter<View> {
        void getFootList(String date);
    }
}
