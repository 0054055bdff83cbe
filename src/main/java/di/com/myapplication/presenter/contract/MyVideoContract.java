/*
 * Contract for video lists. Own videos are fetched by page, and another user's videos by page and
 * user id. The view has one callback, which takes VideoDetailBean entries.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.VideoDetailBean;

import java.util.List;

/**
 * 我的视频
 */

public interface MyVideoContract {
    interface View extends IBaseView {

        void showMyVideoList(List<VideoDetailBean> videoList);
    }

    interface Presenter extends IBasePresenter<View> {
        //获取自己的视频列表
        void getMyVideoList(int pages);

        //获取他人的视频列表
        void getUserVideo(int pages,String userId);

    }
}
