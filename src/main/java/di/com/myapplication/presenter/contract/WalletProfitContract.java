/*
 * Defines the wallet profit contract: the presenter updates a status, loads account info and pages
 * rebate orders by int status and page index, and the view gets a success callback, an AccountInfo
 * and the order rows.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.AccountInfo;
import di.com.myapplication.mode.bean.TbkRebateOrder;

import java.util.List;

public interface WalletProfitContract {

    interface View extends IBaseView{
        void updateStatusSuccess();
        void showAccountInfo(AccountInfo balanceAmount);
        void showTbkRebateOrder(List<TbkRebateOrder.ListBean> tbkRebateOrder);
    }

    interface Presenter extends IBasePresenter<View>{
        void getUpdateStatus();
        void getAccountInfo();
        void getTbkRebateOrderList(int status, int pageindex);
    }

}
