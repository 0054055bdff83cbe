/*
 * Shows a day-by-day weight history as a horizontally scrolling line chart with a fixed Y axis,
 * plus a paged list of records below it. On first lazy load it asks the presenter for X labels, Y
 * labels, the first list page and the full unpaged record list. The presenter answers through the
 * contract callbacks: showAbscissaX stores X labels, showOrdinateY draws both axes,
 * showDayChangeList pages the list and showAllDayChangeList feeds the chart. A long press stores
 * the row's position and id and asks the host activity for a dialog. deleteWeightRecord deletes by
 * that id, and deleteSuccess removes the row at that position.
 */
package di.com.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.WeekChangeBean;
import di.com.myapplication.mode.bean.WeightChangeListBean;
import di.com.myapplication.mode.bean.WeightRecordBean;
import di.com.myapplication.presenter.WeightRecordPresenter;
import di.com.myapplication.presenter.contract.WeightRecordContract;
import di.com.myapplication.ui.activity.WeightRecordActivity;
import di.com.myapplication.ui.adapter.WeightChangeAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.DayContentLineView;
import di.com.myapplication.widget.NewDayLineView;
import di.com.myapplication.widget.WrapContentLinearLayoutManager;
import di.com.myapplication.widget.YAxisView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeightDayRecordFragment extends BaseMvpFragment<WeightRecordPresenter> implements
        WeightRecordContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private WeightChangeAdapter mAdapter;
    /**
     * Next page number to request. It starts at 1, goes up by one after each non-empty page or
     * refresh, and a "5" event resets it to 1.
     */
    private int mPage = 1;
    /**
     * Set by a "5" event so that the next page answer replaces the list instead of being appended
     * to it.
     */
    private boolean isRefresh = false;
    /**
     * Y labels are drawn only once X labels are already stored, so both lists are kept between the
     * two presenter answers.
     */
    private List<String> mListYAxis = new ArrayList<>();
    private List<String> mListXAxis = new ArrayList<>();

    private YAxisView mYAxisView;
    private DayContentLineView mDayContentLineView;
    private HorizontalScrollView mHsv;

    private TextView tvCreateTime;
    private TextView tvTime;
    private TextView tvBmi;
    private TextView tvWeight;

    private NewDayLineView mNewDayLineView;

    /**
     * Record shown in the header row; getHeadView1 tags the header with it and updateUI reads it,
     * doing nothing while it is null.
     */
    private WeightChangeListBean.ListBean mBean;
    /**
     * mPosition and id come from the last long-pressed row and are read later by deleteSuccess and
     * deleteWeightRecord.
     */
    private int mPosition;
    private boolean isHead;
    private int id;

    public static WeightDayRecordFragment sInstance() {
        Bundle bundle = new Bundle();
        WeightDayRecordFragment fm = new WeightDayRecordFragment();
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    protected void doLazyLoad() {
        // showOrdinateY returns early while no X labels are stored, so if the Y answer arrives
        // first the axes stay unset until the next Y answer.
        mPresenter.getAbscissaX(1);
        mPresenter.getOrdinateY(0);
        mPresenter.getDayChangeList(mPage);
        mPresenter.getAllDayChangeList();
    }

    @Override
    protected int getLayout() {
        return R.layout.weight_fragment_day_record_customview;
    }

    @Override
    protected void initView() {
        mYAxisView = (YAxisView) findViewById(R.id.day_yAxis_chart_view);
        mDayContentLineView = (DayContentLineView) findViewById(R.id.week_line_chart_content);
        mHsv = (HorizontalScrollView) findViewById(R.id.h_sv);

        // The chart drives the scroll view. For example, onScrollTo(120.7f) scrolls to x 120,
        // because the cast truncates.
        mDayContentLineView.setListener(new DayContentLineView.IScrollToListener() {
            @Override
            public void onScrollTo(float x) {
                mHsv.scrollTo((int) x,0);
            }
        });

        mAdapter = new WeightChangeAdapter();
        mRvList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);
        // Nested scrolling is turned off, so the list does not take part in nested scroll events
        // itself.
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setFocusable(false);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // mPage was already advanced after the last page, so this requests the next page not yet
        // shown.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getDayChangeList(mPage);
            }
        }, mRvList);

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // The position and id are kept for the delete dialog's follow-up, and the method
                // returns false, so the long press is reported as not consumed.
                mPosition = position;

                isHead = false;
                WeightChangeListBean.ListBean dataBean = (WeightChangeListBean.ListBean) adapter.getData().get
                        (position);

                id = dataBean.getId();
                ((WeightRecordActivity) getActivity()).showDialog();

                return false;
            }
        });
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

        // The Y labels are replaced on every answer, and the bmi value goes straight to the chart.
        mListYAxis.clear();
        mListYAxis.addAll(list);

        if (mListXAxis == null || mListXAxis.isEmpty()) {
            return;
        }

        if (mListYAxis == null || mListYAxis.isEmpty()) {
            return;
        } else {
            mYAxisView.setYItem(mListYAxis);
            mDayContentLineView.setYItem(mListYAxis);
            mDayContentLineView.setXItem(mListXAxis);
            mDayContentLineView.setBMI(bmi);
        }
    }

    @Override
    public void showAbscissaX(List<String> list) {

        mListXAxis.clear();
        mListXAxis.addAll(list);

    }

    @Override
    public void showWeekChangeList(List<WeekChangeBean.DataBean> list) {

    }

    @Override
    public void showDayChangeList(List<WeightChangeListBean.ListBean> data) {

        // On a refresh the first page replaces the list and mPage goes from 1 to 2. This branch
        // calls neither loadMoreComplete nor updateUI.
        if (isRefresh) {
            isRefresh = false;
            mPage += 1;
            mAdapter.setNewData(data);
        } else {
                // Appending case. If page 1 returns 10 items, they are added, mPage becomes 2, and
                // the load-more footer is reset for the next request.
                if (data != null && !data.isEmpty()) {
                    mAdapter.addData(data);
                    mPage += 1;
                    mAdapter.loadMoreComplete();
                    updateUI();
                } else {

                    // An empty answer on the first page shows the placeholder. Any empty answer
                    // then ends load-more so no further pages are requested.
                    if (mPage <= 1) {

                        setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi,
                                "暂无记录，请马上开始记录吧");

                    }

                    mAdapter.loadMoreEnd();

                }
        }

    }

    @Override
    public void showAllDayChangeList(List<WeightChangeListBean.ListBean> list) {

        // The chart takes the full unpaged list, so it does not depend on how many list pages are
        // loaded.
        mDayContentLineView.setDayChangeData(list);
        mDayContentLineView.fresh();

    }

    @Override
    public void deleteSuccess() {
        ToastUtils.showShort("删除成功！");

        // The row is removed by the position stored at the long press, which assumes the list has
        // not changed since then.
        mAdapter.getData().remove(mPosition);
        mAdapter.notifyDataSetChanged();
        // "5" tells the weight record screens to reload
        EventBus.getDefault().post(new MessageEvent("5"));

        // Only the chart data is reloaded; the list row was already removed locally.
        mPresenter.getAllDayChangeList();
    }

    @Override
    public void onFail() {
        setEmptyView(mAdapter, mRvList, R.mipmap.img_no_record_img_placeholder_xxhdpi,
                "暂无记录，请马上开始记录吧");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new WeightRecordPresenter();
    }

    @Subscribe
    public void onEventRefreshWeightRecord(MessageEvent event) {
        // A refresh restarts paging. showDayChangeList sees isRefresh, replaces the list and sets
        // mPage to 2.
        if (event.getMessage().equals("5")) {
            isRefresh = true;
            mPage = 1;
            mPresenter.getDayChangeList(mPage);
            mPresenter.getAllDayChangeList();
        }
    }

    private View getHeadView1(View.OnLongClickListener listener) {
        // The parent is passed only for layout parameters and the view is not attached. The four
        // text views are kept for updateUI.
        View view = getActivity().getLayoutInflater().inflate(R.layout.weight_record_head_view1, (ViewGroup) mRvList
                .getParent(), false);
        tvCreateTime = view.findViewById(R.id.tv_create_time);
        tvTime = view.findViewById(R.id.tv_time);
        tvBmi = view.findViewById(R.id.tv_record_bmi);
        tvWeight = view.findViewById(R.id.tv_weight);

        view.setOnLongClickListener(listener);
        view.setTag(mBean);

        return view;
    }

    private void updateUI() {
        if (mBean != null) {

            if (!TextUtils.isEmpty(mBean.getRecordDate())) {

                // The date is split on "-" and needs at least three parts. Month "3" and day "7"
                // display as "03/07".
                String[] strNow = mBean.getRecordDate().split("-");
                String month = strNow[1];
                String day = strNow[2];

                if (month.length() == 1) {
                    month = "0" + month;
                }

                if (day.length() == 1) {
                    day = "0" + day;
                }

                tvCreateTime.setText(month + "/" + day);
            }

            // Weeks are shown as they are, and the weight gets a "kg" suffix, so 55.5 shows as
            // "55.5kg".
            tvTime.setText(mBean.getGestationalWeeks() + "");
            tvWeight.setText(mBean.getWeight() + "kg");

            // Empty BMI text leaves whatever the view already shows.
            if (!TextUtils.isEmpty(mBean.getBmiAndAdvice())) {
                tvBmi.setText(mBean.getBmiAndAdvice());
            }
        }
    }

    public void deleteWeightRecord() {
                // Deletes the record whose id was stored by the last long press.
                mPresenter.deleteWeightRecord(id);
    }
}
