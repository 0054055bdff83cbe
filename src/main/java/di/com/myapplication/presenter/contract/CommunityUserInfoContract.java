/*
 * Contract for another user's profile screen. The presenter takes a user id to load the profile
 * and to follow or unfollow. The view receives the profile bean and follow and unfollow results
 * that carry no arguments.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.BbsUserInfo;

/**
 * 其他人的个人信息
 */
public interface CommunityUserInfoContract {

    interface View extends IBaseView {
        void showCommunityUserInfo(BbsUserInfo bbsUserInfo);
        void addFollowResult();
        void deleteFollowResult();
    }

    interface Presenter extends IBasePresenter<View> {
        void getCommunityUserInfo(String userId);

        void addFollowUser(String userId);
        void deleteFollowUser(String userId);
    }
}
