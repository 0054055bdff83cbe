/*
 * Contract for deleting a food record. The presenter takes the food id as a string, and the view
 * gets a result callback with no arguments.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

/**
 * 饮食记录详情
 */
public interface FoodDetailContract {

    interface View extends IBaseView {
        void deleteResult();
    }

    interface Presenter extends IBasePresenter<View> {
        void deleteFood(String foodId);
    }
}
