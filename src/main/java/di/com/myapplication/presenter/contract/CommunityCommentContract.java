/*
 * Pairs a view that is told only of a successful upload with a presenter that uploads a reply for
 * an int commentId. The reply is built from the comment text, a list of image strings, atUid and
 * reAt.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

import java.util.List;

public interface CommunityCommentContract {
    interface View extends IBaseView{
        void uploadReplyCommentSuccess();
    }
    interface Presenter extends IBasePresenter<View>{
        void uploadReplyCommentContent(int commentId, String commentContent,
                                       List<String> imageList, String atUid, String reAt);
    }
}
