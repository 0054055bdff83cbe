/*
 * Contract for full-text search. The presenter runs one keyword search and adds or cancels
 * collects for articles, keyed by an int article id, and for posts, where adding uses a post id
 * but cancelling uses a collect id. Results reach the view as a List of Object.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

import java.util.List;

/**
 * 全文检索界面
 */

public interface FullTextContract {

    interface View extends IBaseView {

        void showFullTextSearchList(List<Object> listBeans);

        //点击知识文章收藏反馈
        void addCollectSuccess();

        //取消知识文章收藏反馈
        void cancelCollectSuccess();

        //点击圈子收藏反馈
        void addUserCollectSuccess();

        //取消圈子收藏反馈
        void cancelUserCollectSuccess();
    }

    interface Presenter extends IBasePresenter<View> {

        void getFullTextSearchList(String keyword);

        //点击知识文章收藏请求
        void addCollect(int articleId);

        //取消知识文章收藏请求
        void cancelCollect(int articleId);

        //点击圈子收藏请求
        void addUserCollect(String postId);

        //取消圈子收藏请求
        void cancelUserCollect(String collectId);
    }
}
