/*
 * Declares a paged order-list contract with two presenter loaders of identical signature, each
 * taking a status string, a boxed Integer type that may be null, and a page number; the view
 * receives TbkRebateOrder.ListBean rows.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.TbkRebateOrder;

import java.util.List;

public interface WalletOrderContract {

    interface View extends IBaseView{
        void showOrderList(List<TbkRebateOrder.ListBean> listBeans);
    }

    interface Presenter extends IBasePresenter<View>{
        void getOrderList(String status, Integer type, int page);
        void getOrderListB(String status, Integer type, int page);
    }
}
