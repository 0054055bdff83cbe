/*
 * Pairs a details view with a presenter. The view receives a CommodityDetailsBean and a
 * receiveSuccess signal with no data. The presenter loads details by a skuId string and calls
 * receiveCoupon with an int id.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.CommodityDetailsBean;

public interface CommodityDetailsContract {
    interface View extends IBaseView{
        void showDetailsBean(CommodityDetailsBean bean);
        void receiveSuccess();
    }
    interface Presenter extends IBasePresenter<View>{
        void getDetails(String skuId);
        void receiveCoupon(int id);
    }
}
