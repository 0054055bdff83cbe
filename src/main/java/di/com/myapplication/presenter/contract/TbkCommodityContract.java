/*
 * Declares a contract in which the presenter loads commodity data with no arguments, and the view
 * receives it as a list of ParentDictionaieViewsBean.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.ParentDictionaieViewsBean;

import java.util.List;

public interface TbkCommodityContract {

    interface View extends IBaseView{
        void showTbkCommodityData(List<ParentDictionaieViewsBean> data);
    }

    interface Presenter extends IBasePresenter<View>{
        void getTbkCommodityData();

    }
}
