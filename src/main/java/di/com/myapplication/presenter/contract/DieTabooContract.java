/*
 * Contract for the do's and don'ts article screen. The presenter fetches one page of articles
 * filtered by type, keyword and category key, and the view shows SecretBooksBean list entries.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.SecretBooksBean;

import java.util.List;

/**
 * 宜忌界面
 */

public interface DieTabooContract {

    interface View extends IBaseView {
        void showArticleList(List<SecretBooksBean.ListBean> articleList);
    }

    interface Presenter extends IBasePresenter<View> {

        void getArticleList(int type, int pageNum, String keyword, String categoryIdKey);
    }
}
