/*
 * Contract for the video player's collect action. Adding takes a post id, but cancelling takes a
 * collect id. The view gets a success callback with no arguments for each.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

/**
 * 社区视频播放
 */
public interface CommunityVideoPlayerContract {

    interface View extends IBaseView {
        void addUserCollectSuccess();
        void cancelUserCollectSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void addUserCollect(String postId);

        void cancelUserCollect(String collectId);
    }
}
