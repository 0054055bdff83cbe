/*
 * List of pre-visit records. initData asks the presenter for the records, and they come back
 * through showPreMedicalRecordList into a local list and the adapter. mAdapter is created in
 * initView, so the list callback relies on initView having run first. Tapping a row looks up that
 * record in the local list by position. When the record's local action value is 1, the details
 * screen opens.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.PreMedicalRecordInfo;
import di.com.myapplication.presenter.RecordMedicalBeforePresenter;
import di.com.myapplication.presenter.contract.MedicalMedicalBeforeContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.PreMedicalRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊前记录
 */
public class MedicalRecordsBeforeActivity extends BaseMvpActivity<MedicalMedicalBeforeContract.Presenter> implements MedicalMedicalBeforeContract.View {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private PreMedicalRecordAdapter mAdapter;
    /**
     * This local copy mirrors the rows passed to the adapter, and item clicks index into it.
     */
    private List<PreMedicalRecordInfo> mPreMedicalRecordInfoList = new ArrayList<>();

    public static Intent Instance(Context ctx){
        Intent intent = new Intent(ctx,MedicalRecordsBeforeActivity.class);
        return  intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.record_activity_medical_before;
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
        // The local list is cleared on every delivery. Null or empty input leaves it empty and
        // does not touch the adapter.
        if (mPreMedicalRecordInfoList != null && !mPreMedicalRecordInfoList.isEmpty()){
            mPreMedicalRecordInfoList.clear();
        }
        if (info!= null && !info.isEmpty()){
            mPreMedicalRecordInfoList.addAll(info);
            // The whole local list, now holding only this delivery, is handed to the adapter.
            mAdapter.addData(mPreMedicalRecordInfoList);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecordMedicalBeforePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("诊前记录");
        mAdapter = new PreMedicalRecordAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by horizontal dividers drawn in the app background colour.
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.app_bg_color)).build());
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used as an index into the local list, so both must hold
                // rows in the same order.
                PreMedicalRecordInfo info = mPreMedicalRecordInfoList.get(position);
                // Only action value 1 opens a screen. Any other value makes the tap do nothing.
                switch (info.getLocalActionUrl()){
                    case 1:
                        ActivityJumpHelper.doJumpDMedicalRecordsBeforeDetailsActivity(MedicalRecordsBeforeActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is sent when the screen loads its data. The reply arrives later through
        // showPreMedicalRecordList.
        mPresenter.getPreMedicalRecordList();
    }
}
