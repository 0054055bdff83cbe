/*
 * Pairs a view with a presenter that loads circles for a uid and sends a post from uid, title,
 * coverUrl and circleId, all strings. The view shows CircleListBean.DataBean entries and receives
 * an int result from sendPostResult.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.CircleListBean;

import java.util.List;

public interface CommunityCircleListContract {
    interface View extends IBaseView{
        void showCircleList(List<CircleListBean.DataBean> dataBeanList);
        void sendPostResult(int result);
    }
    interface Presenter extends IBasePresenter<View>{
        void getCircleList(String uid);
        void sendPost(String uid, String title, String coverUrl, String circleId);
    }
}
