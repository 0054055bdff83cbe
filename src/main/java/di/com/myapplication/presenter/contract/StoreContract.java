/*
 * Defines the store screen contract, in which four presenter requests are paired with four view
 * callbacks: messages, the store list, the device location and a store's commodities.
 */
package di.com.myapplication.presenter.contract;

import android.content.Context;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.MessageBean;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.mode.bean.StoreCommodityBean;

import java.util.List;

public interface StoreContract {

    interface View extends IBaseView{

        void showMessageList(List<MessageBean.DataBean> messageBeans);
        void showStoreList(StoreBean storeBeans);
        void showLocation(double latitude, double longitude);
        void showCommodity(List<StoreCommodityBean.ListBean> infoBean);
    }

    interface Presenter extends IBasePresenter<StoreContract.View>{
        void getMessageList();
        void getStoreList();
        /**
         * This is the only request that takes a Context; its view counterpart, showLocation,
         * receives latitude first and longitude second.
         */
        void getLongitudeAndLatitude(Context context);
        /**
         * Commodities are paged with a numeric page index and an int page size.
         */
        void getStoreCommodity(String storeid,int pageindex,int pagesize);
    }
}
