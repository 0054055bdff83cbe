/*
 * Defines the weight-change list contract: the presenter loads rows for a category ID, deletes a
 * row by its ownerpropertyid and fetches two URLs, and the view gets the rows, a delete
 * confirmation, and the web and text URLs.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.WeightChangeListBean;

import java.util.List;

public interface WeightChangeListContract {

    interface View extends IBaseView{
        void showWeightRecordView(List<WeightChangeListBean.ListBean> listBeans);
        void deleteSuccess();
        void showWebUrlRecord(String weburl,String texturl);
    }

    interface Presenter extends IBasePresenter<View>{
        void getWeightList(int categoryid);
        void deleteWeightRecord(int ownerpropertyid);
        void getWeightWebUrl();
    }
}
