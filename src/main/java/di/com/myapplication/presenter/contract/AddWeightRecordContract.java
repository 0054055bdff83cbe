/*
 * Pairs a view that is told only of a successful save with a presenter whose addWeightRecord takes
 * uid, weight and recodeTime as strings, plus an int id.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

public interface AddWeightRecordContract {
    interface View extends IBaseView {
        void saveSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void addWeightRecord(String uid, String weight, String recodeTime, int id);
    }
}
