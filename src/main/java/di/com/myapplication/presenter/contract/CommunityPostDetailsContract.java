/*
 * Pairs the post details view with a presenter. The presenter covers the post body, its web page,
 * paged replies, up and cancel on the post and on replies, adding and deleting topics, collecting
 * the post or a user, and reporting. Every presenter method except onReport has a view callback
 * with a related name.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.PostCommentData;
import di.com.myapplication.mode.bean.PostDetailsBean;

public interface CommunityPostDetailsContract {
    interface View extends IBaseView{
        void showPostDetail(PostDetailsBean detailsBean);
        void showPostWeb(String url);
        /**
         * Both getPostReply and onlyAuthorReply take a page, and this callback receives a page
         * along with the PostCommentData.
         */
        void showPostComment(PostCommentData commentData,int page);
        void postUpResult(int result);
        void postCancelResult(int result);
        /**
         * The reply callbacks take a position, like the position argument of replyUp and
         * replyCancel. The post-level callbacks take an int result instead.
         */
        void replyUpSuccess(int position);
        void replyCancelSuccess(int position);
        void deleteTopicSuccess();
        void addTopicSuccess();
        void addCollectSuccess();
        void cancelCollectSuccess();
        void addUserCollectSuccess();
        void cancelUserCollectSuccess();
    }
    interface Presenter extends IBasePresenter<View>{
        void getPostDetail(int postId);
        void getPostWeb(int postId);
        void getPostReply(int postId,int replyId,int page);
        void onlyAuthorReply(int postId,int page);
        void postUp(int postId,int position);
        void postCancelUp(int postId,int position);
        void replyUp(int replyId,int position);
        void replyCancel(int replyId,int position);
        void deleteTopic(int postId);
        void addTopic(int postId);
        void addCollect(int postId);
        void cancelCollect(int postId);
        /**
         * User collects are keyed by a String collectUid, while the post and topic actions use an
         * int postId.
         */
        void addUserCollect(String collectUid);
        void cancelUserCollect(String collectUid);
        void onReport(int postId);
    }
}
