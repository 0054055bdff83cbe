/*
 * Hosts weight records in two tabs, daily and weekly changes, each a fragment in a ViewPagerSlide
 * linked to a TabLayout. The date given to Instance is passed on to the add-record screen when the
 * add button is tapped. Deleting goes through showDialog, whose confirm button calls
 * deleteWeightRecord on the day fragment. Apart from the delete-success toast, the presenter's
 * view callbacks do nothing here.
 */
package di.com.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.mode.bean.WeightChangeListBean;
import di.com.myapplication.presenter.WeightChangeListPresenter;
import di.com.myapplication.presenter.contract.WeightChangeListContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.fragment.WeightDayRecordFragment;
import di.com.myapplication.ui.fragment.WeightWeekRecordFragment;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.util.UIUtils;
import di.com.myapplication.widget.ViewPagerSlide;
import di.com.myapplication.widget.dialog.dialogfragment.DefaultDialogFragment;
import di.com.myapplication.widget.dialog.iface.IDefaultDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重记录
 */
public class WeightRecordActivity extends BaseMvpActivity<WeightChangeListPresenter> implements WeightChangeListContract.View, IDefaultDialogListener {

    /**
     * Filled in by WeightRecordActivity_ViewBinding, so the bound fields must not be private.
     */
    @BindView(R.id.tv_add_record)
    TextView mAddRecord;
    /**
     * Titles are matched to pages by position, so this order must follow the fragment list built
     * in initView: day first, then week.
     */
    private String[] tabTitles = {"日变化", "周变化"};

    public static final String TIME = "time";  //今日体重日期
    private String mTime;

    private CommonFragmentPagerAdapter mFragmentAdapter;

    @BindView(R.id.tl_tab)
    public TabLayout mTab; // tab
    @BindView(R.id.viewpager)
    public ViewPagerSlide mViewPage;


    private int mPosition;
    private int id;

    public static Intent Instance(Context ctx, String time) {
        Intent intent = new Intent(ctx, WeightRecordActivity.class);
        intent.putExtra(TIME, time);
        return intent;
    }

    /**
     * Kept so onPositiveButtonClicked reaches the same day fragment instance that the pager shows.
     */
    private WeightDayRecordFragment weightDayRecordFragment;  //日体重

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mTime = getIntent().getStringExtra(TIME);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showWeightRecordView(List<WeightChangeListBean.ListBean> apWeightChange) {

    }

    @Override
    public void deleteSuccess() {
        ToastUtils.showShort("删除成功！");
    }

    @Override
    public void showWebUrlRecord(String url, String code) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new WeightChangeListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dietary_activity_weight_change;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleLiftImageView(R.mipmap.back_arrow_white_3x);
        setTitle("体重记录");
        mViewPage.setScanScroll(false);
        List<Fragment> mFragmentList = new ArrayList<>();
        weightDayRecordFragment= WeightDayRecordFragment.sInstance();
        mFragmentList.add(weightDayRecordFragment);
        mFragmentList.add(WeightWeekRecordFragment.sInstance());
        mFragmentAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),
                mFragmentList, tabTitles);
        mViewPage.setAdapter(mFragmentAdapter);
        mTab.setupWithViewPager(mViewPage);
        // Posted so the indicator change runs after the TabLayout has been laid out and its tab
        // views exist.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                UIUtils.setIndicator(mTab, ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
            }
        });
        mAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An analytics event is sent before navigating, and mTime is passed so the add
                // screen gets the date this screen was opened with.
                BuryingPointManager.getInstance().sendBuryingEventPoint(WeightRecordActivity.this, "wight_clicks", "添加体重记录");
                ActivityJumpHelper.doJumpAddRecordActivity(WeightRecordActivity.this, mTime);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     *  删除
     *
     */
    public void showDialog() {
        // Request code 42 ties this dialog to the branch in onPositiveButtonClicked.
        DefaultDialogFragment
                .createBuilder(this, getSupportFragmentManager())
                .setRequestCode(42)
                .setMessage("是否删除记录，删除后不可恢复")
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNegativeButtonClicked(int reqCode) {

    }

    @Override
    public void onNeutralButtonClicked(int reqCode) {

    }

    @Override
    public void onPositiveButtonClicked(int reqCode) {
        // Only code 42 is acted on; the negative and neutral buttons do nothing, so cancelling
        // leaves the record in place.
        switch (reqCode){
            case 42:
                weightDayRecordFragment.deleteWeightRecord();
                break;

        }
    }
}
