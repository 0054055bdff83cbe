/*
 * Contract for the user's collections, whose view extends ICommunityView. The presenter pages
 * collects by a type string and likes or cancels likes with a list position. Like results reach
 * the view as an int position only.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.ICommunityView;

/**
 * 我的收藏
 */

public interface MyCollectContract {

    interface View extends ICommunityView {
        //点赞反馈
        void postUpResult(int position);
        //取消点赞反馈
        void postCancelResult(int position);
    }

    interface Presenter extends IBasePresenter<View> {
        void getCollectList(int pageNum,String type);

        void postUp(int bbsResId,int position);

        void postCancelUp(int id,int position);
    }
}
