/*
 * Pairs a view built on ICommunityView with a presenter that loads sent posts by page and uid. The
 * presenter's postUp and postCancelUp calls take postId and position, and each is answered with an
 * int result.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.ICommunityView;

public interface CommunitySendPostListContract {
    interface View extends ICommunityView{
        void postUpResult(int result);
        void postCancelResult(int result);
    }
    interface Presenter extends IBasePresenter<View>{
        void getSendPostList(int page,String uid);
        void postUp(int postId, int position);
        void postCancelUp(int postId, int position);
    }
}
