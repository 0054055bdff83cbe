/*
 * Contract for messages and notifications. Messages are fetched by page and shown as MyMessageBean
 * list entries, while the notification request and its view callback carry no data.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.MyMessageBean;

import java.util.List;

public interface MyMessageNotiftContract {
    interface View extends IBaseView {

        void showMessageList(List<MyMessageBean.ListBean> listBeans);

        void showNotifyList();
    }

    interface Presenter extends IBasePresenter<View> {
        void getMessageList(int pages);

        void getNotify();
    }
}
