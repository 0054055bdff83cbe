/*
 * Contract for the fans list. The presenter pages the list with a keyword and follows or unfollows
 * a user by id. The view shows FensBean list entries and gets follow and unfollow results with no
 * arguments.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.FensBean;

import java.util.List;

/**
 * 粉丝页面
 */

public interface FensContract {
    interface View extends IBaseView {

        void showFensList(List<FensBean.ListBean> data);

        void addFollowResult();

        void deleteFollowResult();
    }

    interface Presenter extends IBasePresenter<View> {

        void getFensList(int pages,String keyword);

        void addFollowUser(String followUserId);

        void deleteFollowUser(String againestUserId);
    }
}
