/*
 * Shows week-by-week weight change as a line chart with a list of the same entries below it. On
 * first lazy load it requests X labels, Y labels and the week change list, which arrives whole,
 * without paging. showAbscissaX stores X labels, and showOrdinateY draws the axes only once X
 * labels are present. showWeekChangeList feeds the same data to both chart and list. A "5" event
 * reloads only the week list. The day-list, delete and error callbacks here do nothing.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.WeekChangeBean;
import di.com.myapplication.mode.bean.WeightChangeListBean;
import di.com.myapplication.mode.bean.WeightRecordBean;
import di.com.myapplication.presenter.WeightRecordPresenter;
import di.com.myapplication.presenter.contract.WeightRecordContract;
import di.com.myapplication.ui.adapter.WeekChangeAdapter;
import di.com.myapplication.widget.WeekLineView;
import di.com.myapplication.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WeightWeekRecordFragment extends BaseMvpFragment<WeightRecordPresenter> implements
        WeightRecordContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private WeekChangeAdapter mAdapter;
    /**
     * Set by a "5" event and cleared by the next non-empty week answer.
     */
    private boolean isRefresh;
    private int mPage = 1;
    private WeekLineView mWeekLineView;

    private List<String> mListYAxis = new ArrayList<>();
    private List<String> mListXAxis = new ArrayList<>();

    public static WeightWeekRecordFragment sInstance() {
        Bundle bundle = new Bundle();
        WeightWeekRecordFragment fm = new WeightWeekRecordFragment();
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    protected void doLazyLoad() {
        // X labels are requested with 0 here, where the day fragment passes 1.
        mPresenter.getAbscissaX(0);
        mPresenter.getOrdinateY(0);

        mPresenter.getWeekChangeList();
    }

    @Override
    protected int getLayout() {
        return R.layout.weight_fragment_week_record_customview;
    }

    @Override
    protected void initView() {
        mWeekLineView = (WeekLineView) findViewById(R.id.week_line_chart_view);
        mAdapter = new WeekChangeAdapter();
        mRvList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showWeightRecordView(List<WeightRecordBean.DataBean> mList) {

    }

    @Override
    public void showOrdinateY(List<String> list, double bmi) {

        mListYAxis.clear();
        mListYAxis.addAll(list);

        // If no X labels are stored yet, the Y labels are kept but the chart axes are not set.
        if (mListXAxis == null || mListXAxis.isEmpty()) {
            return;
        }

        if (mListYAxis == null || mListYAxis.isEmpty()) {
            return;
        } else {
            mWeekLineView.setYItem(mListYAxis);
            mWeekLineView.setXItem(mListXAxis);
            mWeekLineView.setBMI(bmi);
        }
    }

    @Override
    public void showAbscissaX(List<String> list) {

        mListXAxis.clear();
        mListXAxis.addAll(list);
    }

    @Override
    public void showWeekChangeList(List<WeekChangeBean.DataBean> data) {

        if (data != null && !data.isEmpty()) {
            // The chart and the list always take the latest data: each answer is the whole,
            // unpaged list.
            mWeekLineView.setWeekChangeData(data);
            // Both branches call setNewData, so the list is replaced whether or not a refresh is
            // pending.
            if (isRefresh) {
                isRefresh = false;
                mAdapter.setNewData(data);
            } else {
                mAdapter.setNewData(data);
            }
            // requestLayout lets the chart measure itself again for the new entry count, and
            // invalidate redraws it.
            mWeekLineView.requestLayout();
            mWeekLineView.invalidate();
        } else {
            // A null or empty answer shows the placeholder and leaves the chart with its previous
            // data.
            setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi,
                    "暂无记录，请马上开始记录吧");
        }
    }

    @Override
    public void showDayChangeList(List<WeightChangeListBean.ListBean> data) {

    }

    @Override
    public void showAllDayChangeList(List<WeightChangeListBean.ListBean> data) {

    }

    @Override
    public void deleteSuccess() {

    }


    @Override
    public void onFail() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new WeightRecordPresenter();
    }

    @Subscribe
    public void onEventRefreshWeightRecord(MessageEvent event) {
        // Only the week list is requested again; the axis labels from the first load stay in
        // place.
        if (event.getMessage().equals("5")) {
            isRefresh = true;
            mPresenter.getWeekChangeList();
        }
    }

}
