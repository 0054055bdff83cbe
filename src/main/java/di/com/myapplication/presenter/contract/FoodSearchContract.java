/*
 * Contract for food search. The presenter takes one keyword string with no page number, and the
 * view receives the FoodSearchBean data beans in a single list.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.FoodSearchBean;

import java.util.List;

/**
 * 食物检索
 */

public interface FoodSearchContract {

    interface View extends IBaseView {
        void showFootList(List<FoodSearchBean.DataBean> data);
    }

    interface Presenter extends IBasePresenter<View> {
        void getFootList(String keyword);
    }
}
