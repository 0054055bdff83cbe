/*
 * Contract for the see-all search results screen, with the same collect requests and callbacks as
 * the full-text search contract. Its search adds int type, search type and index arguments to the
 * keyword, and its results also arrive as a List of Object.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

import java.util.List;

/**
 * 查看全部搜索结果界面
 */

public interface FullTextSearchLookAtMoreContract {

    interface View extends IBaseView {

        void showFullTextSearchList(List<Object> listBeans);

        void cancelCollectSuccess();

        void addCollectSuccess();

        void cancelUserCollectSuccess();

        void addUserCollectSuccess();
    }

    interface Presenter extends IBasePresenter<View> {

        void getFullTextSearchList(String keyword, int type, int searchType, int index);

        void addCollect(int articleId);

        void cancelCollect(int articleId);

        void addUserCollect(String postId);

        void cancelUserCollect(String collectId);
    }
}
