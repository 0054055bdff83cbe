/*
 * Contract for the prenatal reminder detail page. Unlike the home page, its request takes an int
 * id rather than a user id string, and the view receives PrenatalRemindDetailItem entries.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.PrenatalRemindDetailItem;

import java.util.List;

/**
 *产检提醒二级页面
 */

public interface PrenatalRemindDetailContract {

    interface View extends IBaseView {
        void prenatalRemindDetailData(List<PrenatalRemindDetailItem> data);
    }
    interface Presenter extends IBasePresenter<View> {
        void getPrenatalDetailRemindData(int id);
    }
}
