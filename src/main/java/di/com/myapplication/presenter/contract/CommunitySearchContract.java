/*
 * Pairs a community search view with a presenter that searches posts, users and circles, each by
 * page and keyword, and adds or cancels collects on users and circles. Each search delivers its
 * results through its own show method and bean type. The collect calls here take String ids,
 * whether uid or circleId, and their four success callbacks carry no data.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.SearchCircleBean;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.mode.bean.SearchUserBean;

import java.util.List;

public interface CommunitySearchContract {
    interface View extends IBaseView{
        void showSearchPostList(List<SearchPostBean.DataBean> list);
        void showSearchUserList(List<SearchUserBean.ListBean> list);
        void showSearchCircleList(List<SearchCircleBean.ListBean> list);
        void addUserCollectSuccess();
        void cancelUserCollectSuccess();
        void addCircleCollectSuccess();
        void cancelCircleCollectSuccess();
    }
    interface Presenter extends IBasePresenter<View>{
        void getSearchPostList(int page,String keyword);
        void getSearchUserList(int page,String keyword);
        void getSearchCircleList(int page,String keyword);
        void addUserCollect(String uid);
        void cancelUserCollect(String uid);
        void addCircleCollect(String circleId);
        void cancelCircleCollect(String circleId);
    }
}
