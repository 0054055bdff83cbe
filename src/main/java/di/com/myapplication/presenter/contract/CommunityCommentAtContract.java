/*
 * Pairs a view that shows CommentAtBean.ListBean users with a presenter that loads them in a
 * single call, getUserCollectAndSearchList. That call takes an int commentId and a keyword string.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.CommentAtBean;

import java.util.List;

public interface CommunityCommentAtContract {
    interface View extends IBaseView{
        void showCollectUserList(List<CommentAtBean.ListBean> listBeanList);
    }
    interface Presenter extends IBasePresenter<View>{
        void getUserCollectAndSearchList(int commentId,String keyword);
    }
}
