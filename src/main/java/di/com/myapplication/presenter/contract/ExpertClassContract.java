/*
 * Contract for the expert class list. The presenter request takes no arguments, paging or filter,
 * and the view receives the whole list of ExpertClassList data beans.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.ExpertClassList;

import java.util.List;

/**
 * 专家课堂
 */

public interface ExpertClassContract {

    interface View extends IBaseView {
        void showExpertClassList(List<ExpertClassList.DataBean> data);
    }

    interface Presenter extends IBasePresenter<View> {
        void getExpertClassList();
    }
}
