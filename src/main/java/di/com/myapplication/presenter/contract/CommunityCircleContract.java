/*
 * Pairs a circle list view with a presenter that loads circles for a uid and adds or cancels a
 * collect by circleId. Both collect methods also take an int position, and both success callbacks
 * take an int position as well.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.CircleList;

import java.util.List;

public interface CommunityCircleContract {
    interface View extends IBaseView{
        void showCircleList(List<CircleList.DataBean> dataBeans);
        void addCollectSuccess(int position);
        void cancelCollectSuccess(int position);
    }
    interface Presenter extends IBasePresenter<View>{
        void getCircleList(String uid);
        void addCollect(int circleId,int position);
        void cancelCollect(int circleId,int position);
    }
}
