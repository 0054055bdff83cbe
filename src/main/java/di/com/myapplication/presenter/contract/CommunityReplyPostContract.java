/*
 * Pairs a view that shows MyReplyPostBean.ListBean entries with a presenter that loads them by
 * page and keyword.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.MyReplyPostBean;

import java.util.List;

public interface CommunityReplyPostContract {
    interface View extends IBaseView {
        void showReplyPostList(List<MyReplyPostBean.ListBean> list);
    }

    interface Presenter extends IBasePresenter<View> {
        void getReplyPostList(int page, String keyword);
    }
}
