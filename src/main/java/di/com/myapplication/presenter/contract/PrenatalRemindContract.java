/*
 * Contract for the prenatal reminder home page. The presenter takes a user id string, and the view
 * receives the PrenatalRemindData entries in one list.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.PrenatalRemindData;

import java.util.List;

/**
 *产检提醒首页
 */

public interface PrenatalRemindContract {

    interface View extends IBaseView {
        void prenatalRemindData(List<PrenatalRemindData.DataBean> data);
    }

    interface Presenter extends IBasePresenter<View> {
        void getPrenatalRemindData(String userId);
    }
}
