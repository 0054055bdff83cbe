/*
 * Details screen for pre-visit records. It creates RecordMedicalBeforeDetailsPresenter, inflates
 * its layout, and in initData asks the presenter for the record list. All View callbacks here,
 * including showPreMedicalRecordList, have empty bodies, so a reply leaves the screen unchanged.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.PreMedicalRecordInfo;
import di.com.myapplication.presenter.RecordMedicalBeforeDetailsPresenter;
import di.com.myapplication.presenter.contract.MedicalRecordsBeforeDetailsContract;

import java.util.List;

public class MedicalRecordsBeforeDetailsActivity extends BaseMvpActivity<MedicalRecordsBeforeDetailsContract.Presenter> implements MedicalRecordsBeforeDetailsContract.View {

    /**
     * This is a plain intent with no extras or flags, so the screen gets no record to show.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, MedicalRecordsBeforeDetailsActivity.class);
        return intent;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showPreMedicalRecordList(List<PreMedicalRecordInfo> info) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecordMedicalBeforeDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.record_activity_medical_before_details;
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is requested on every data load, whatever the screen has already received.
        mPresenter.getPreMedicalRecordList();
    }
}
