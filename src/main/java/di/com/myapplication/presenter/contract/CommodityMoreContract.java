/*
 * Pairs a view that shows a list of CommodityMoreBean.ResultListBean entries with a presenter. The
 * presenter requests the list by categoryId, page and keyword, plus an isFirst flag sent with each
 * request.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.CommodityMoreBean;

import java.util.List;

public interface CommodityMoreContract {
    interface View extends IBaseView{
        void showMoreShopList(List<CommodityMoreBean.ResultListBean> resultList);
    }
    interface Presenter extends IBasePresenter<View>{
        void getMoreShopList(String categoryId,int page,String keyword,boolean isFirst);
    }
}
