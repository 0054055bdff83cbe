/*
 * Contract for the follow list. The presenter pages the list for a user id and follows or
 * unfollows by id. The view shows FensBean list entries, the same type the fans list uses, and
 * gets follow results with no arguments.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.FensBean;

import java.util.List;

/**
 * 我的关注
 */

public interface MyFollowContract {

    interface View extends IBaseView {
        void shwoFollowList(List<FensBean.ListBean> dataBeans);
        void addFollowResult();
        void deleteFollowResult();
    }

    interface Presenter extends IBasePresenter<View> {
        //获取关注列表
        void getFollowList(int pageNum,String userId);

        void addFollowUser(String followUserId);

        void deleteFollowUser(String againestUserId);
    }
}
