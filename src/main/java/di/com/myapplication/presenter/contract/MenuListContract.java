/*
 * Contract for a diet menu list. The presenter takes an int id, and the view receives the
 * DictionarieViewsBean entries as one list.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.DictionarieViewsBean;

import java.util.List;

/**
 * 饮食列表
 */

public interface MenuListContract {

    interface View extends IBaseView {
        void showMenuList(List<DictionarieViewsBean> data);
    }

    interface Presenter extends IBasePresenter<View> {
        void getMenuList(int id);
    }
}
