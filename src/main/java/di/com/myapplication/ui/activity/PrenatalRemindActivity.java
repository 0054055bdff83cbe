/*
 * Shows the list of prenatal check reminders and opens a reminder's detail screen when a row is
 * tapped. getIntentData stores the prenatal time from the intent. initView builds the adapter over
 * prenatalRemindItemList, and initData asks the presenter for the reminder data once with a fixed
 * key. prenatalRemindData appends whatever rows arrive. The click handler reads rows from
 * prenatalRemindItemList by position and passes the prenatal time on to the detail screen.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.PrenatalRemindData;
import di.com.myapplication.presenter.PrenatalRemindPresenter;
import di.com.myapplication.presenter.contract.PrenatalRemindContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.PrenatalRemindAdapter;
import di.com.myapplication.widget.itemdecoration.PrenatalRemindtemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PrenatalRemindActivity extends BaseMvpActivity<PrenatalRemindPresenter> implements PrenatalRemindContract.View {
    /**
     * This is the intent extra key used both by Instance and by getIntentData.
     */
    public static final String PRENATAL_TIME = "prenatal_Time";
    @BindView(R.id.rv_remind_list)
    RecyclerView mRecyclerView;
    private PrenatalRemindAdapter mAdapter;
    /**
     * This list is handed to the adapter, and the click handler indexes into it by adapter
     * position.
     */
    private List<PrenatalRemindData.DataBean> prenatalRemindItemList;
    private String mPrenatalTime;

    public static Intent Instance(Context context, String Prenatal_Time) {
        Intent intent = new Intent(context, PrenatalRemindActivity.class);
        intent.putExtra(PRENATAL_TIME, Prenatal_Time);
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
    protected void initPresenter() {
        mPresenter = new PrenatalRemindPresenter();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // This is null when the extra was not supplied, and it is passed to the detail screen
        // unchanged.
        mPrenatalTime = getIntent().getStringExtra(PRENATAL_TIME);
    }

    @Override
    protected int getLayout() {
        return R.layout.prenatal_remind_activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("产检提醒");
        prenatalRemindItemList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PrenatalRemindAdapter(R.layout.prenatal_remind_recycle_item, prenatalRemindItemList);
        // The decoration receives the adapter, so it has the adapter available when drawing the
        // rows.
        PrenatalRemindtemDecoration decoration = new PrenatalRemindtemDecoration(mAdapter);
        mRecyclerView.addItemDecoration(decoration);
        // With isFirstOnly(false), the adapter's item animation is not limited to the first time
        // each row appears.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);



        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PrenatalRemindData.DataBean remindItem = prenatalRemindItemList.get(position);

                // A row whose pregnancy value is null or empty does nothing when tapped.
                if(!TextUtils.isEmpty(remindItem.getPregnancy())){
                    // The position is sent 1-based, so tapping the first row passes 1.
                    ActivityJumpHelper.doJumpPrenatalRemindDetailActivity( PrenatalRemindActivity.this,remindItem.getPregnancy(),position+1, mPrenatalTime);

                }


            }
        });

    }

    @Override
    protected void initData() {
        // No page number is sent, and the request is made once per start of the screen.
        mPresenter.getPrenatalRemindData("mapInspectionRemind");
    }

    @Override
    public void prenatalRemindData(List<PrenatalRemindData.DataBean> info) {
        // A null or empty result leaves the list unchanged. Otherwise the rows are appended after
        // any that are already shown.
        if (info == null || info.isEmpty()) {
            //暂时没有分页处理。
        } else {
            mAdapter.addData(info);
        }
    }


}
