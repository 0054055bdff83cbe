/*
 * Pairs a post list view, built on ICommunityView instead of IBaseView, with a presenter. The
 * presenter loads posts by page and uid, with an overload that also takes priotity. Its postUp and
 * postCancelUp calls take postId and position, and the view gets an int result for each.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.ICommunityView;

public interface CommunityPostContract {
    interface View extends ICommunityView{
        void postUpResult(int result);
        void postCancelResult(int result);
    }
    interface Presenter extends IBasePresenter<View>{
        void getPostList(int page,String priotity,String uid);
        void getPostList(int page,String uid);
        void postUp(int postId,int position);
        void postCancelUp(int postId,int position);
    }
}
