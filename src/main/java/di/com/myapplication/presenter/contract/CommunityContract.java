/*
 * Pairs a view that shows circle entries and a post list of plain Object items with a presenter
 * whose two loaders take no arguments.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.CircleList;

import java.util.List;

public interface CommunityContract {
    interface View extends IBaseView {
        void showCircleList(List<CircleList.DataBean> circleList);

        void showPostList(List<Object> list);
    }

    interface Presenter extends IBasePresenter<View> {
        void getCircleList();

        void getPostList();
    }
}
