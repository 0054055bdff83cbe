/*
 * Has the same shape as the pre-visit contract: one request with no arguments and one callback
 * taking a list of PreMedicalRecordInfo, so no record id is passed.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.PreMedicalRecordInfo;

import java.util.List;

/**
 * 就医前详情
 */

public interface MedicalRecordsBeforeDetailsContract {
    interface View extends IBaseView {

        void showPreMedicalRecordList(List<PreMedicalRecordInfo> dataBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getPreMedicalRecordList();
    }
}
