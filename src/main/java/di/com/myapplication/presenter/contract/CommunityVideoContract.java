/*
 * Contract for the paged community video list. The presenter is asked for one page by number, and
 * the view is handed a list of VideoDetailBean entries.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.VideoDetailBean;

import java.util.List;

/**
 * 社区视频（视频更多）
 */
public interface CommunityVideoContract {

    interface View extends IBaseView {
        void showVideoList(List<VideoDetailBean> videoList);
    }

    interface Presenter extends IBasePresenter<View> {
        void getVideoList(int pageNum);
    }
}
