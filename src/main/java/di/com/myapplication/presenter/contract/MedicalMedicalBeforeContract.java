/*
 * Contract for the pre-visit screen. The presenter's request takes no arguments, and the view
 * receives the records as a list of PreMedicalRecordInfo.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.PreMedicalRecordInfo;

import java.util.List;

/**
 * 就医前
 */

public interface MedicalMedicalBeforeContract {
    interface View extends IBaseView {

        void showPreMedicalRecordList(List<PreMedicalRecordInfo> dataBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getPreMedicalRecordList();
    }
}
