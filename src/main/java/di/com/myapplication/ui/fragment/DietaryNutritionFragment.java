/*
 * Shows a diet tab: a list header holds a weight line chart, a daily calorie bar chart, a rotating
 * tips ticker and a horizontal recipe row, and a paged list of nutrition articles sits below it.
 * doLazyLoad sends five requests to the presenter, and the results come back through the
 * contract's show methods, which fill the header views that getHeadView looked up. initView must
 * therefore run before any of those callbacks, because it creates the article adapter and the
 * header. EventBus messages reload the recipe row or the weight record, and a sticky event
 * supplies the pregnancy time that is passed to the weight screen.
 */
package di.com.myapplication.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.event.PregnancyTimeEvent;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.DietaryTipsInfo;
import di.com.myapplication.mode.bean.MealBean;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.bean.WeightRecordBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.DietaryNutritionPresenter;
import di.com.myapplication.presenter.contract.DietaryNutritionContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.DieRecommendAdapter;
import di.com.myapplication.ui.adapter.DietaryNutritionAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.widget.AutoTextView;
import di.com.myapplication.widget.BarChartEntity;
import di.com.myapplication.widget.BarChartView;
import di.com.myapplication.widget.LineChartView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DietaryNutritionFragment extends BaseMvpFragment<DietaryNutritionPresenter> implements DietaryNutritionContract.View {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    //末次月经时间
    private String mTime;


    /**
     * Stores the last menstruation time under the "lastMenstruation" key, which getIntentData
     * reads back into mTime.
     */
    public static DietaryNutritionFragment newInstance(String lastmenstruationtime) {
        Bundle args = new Bundle();
        args.putString("lastMenstruation", lastmenstruationtime);
        DietaryNutritionFragment fragment = new DietaryNutritionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);

        // The key must match the one written in newInstance.
        mTime = bundle.getString("lastMenstruation");

    }

    private DietaryNutritionAdapter mAdapter;
    /**
     * Next article page to request. It starts at 1 and only showArticleList advances it, and only
     * when a page brings items.
     */
    public int mPage = 1;
    public int mPageSize = 8;

    @Override
    public void showBannerView() {

    }

    @Override
    public void showArticleList(List<SecretBooksBean.ListBean> info) {
        // A null or empty page ends load-more. Otherwise the counter moves first, so a first page
        // of 8 items sets mPage to 2 and the next scroll asks for page 2.
        if (info == null || info.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mPage++;
            mAdapter.loadMoreComplete();
            mAdapter.addData(info);
        }
    }

    private TextView mTvTagView1, mTvTagView2, mTvTagView3, mTvTagView4, mTvDieTitle, mTvDieContent;

    @Override
    public void showDietaryRecordView(float kcal1, float kcal2, float kcal3) {
        mTvTagView2.setText("膳食记录");

        //饮食记录饮食不得大于1800
        if (kcal1 + kcal2 + kcal3 > 1800) {
            mTvDieTitle.setText("1800kcal");
            mTvDieContent.setText("建议今日再摄取0kcal");
        } else {
            mTvDieTitle.setText(((int) (kcal1 + kcal2 + kcal3)) + "kcal");
            mTvDieContent.setText("建议今日再摄取" + (1800 - ((int) (kcal1 + kcal2 + kcal3))) + "kcal");
        }

        // Each bar stacks a meal's calories with the rest of 1800, so every bar sums to 1800 and
        // the first color marks the part eaten.
        List<BarChartEntity> datas1 = new ArrayList<>();
        datas1.add(new BarChartEntity("早餐", new Float[]{kcal1, 1800 - kcal1}));
        datas1.add(new BarChartEntity("午餐", new Float[]{kcal2, 1800 - kcal2}));
        datas1.add(new BarChartEntity("晚餐", new Float[]{kcal3, 1800 - kcal3}));

        mBarChartView.setData(datas1, new int[]{Color.parseColor("#FFB8CB"), Color.parseColor("#F5F5F5")}, "类型", "数量");

        // Redraws the chart with the new entries.
        mBarChartView.invalidate();
    }

    /**
     * Weights taken from the record list, at most maxLenght of them.
     */
    int[] weights;
    //体重
    private String mWeight;
    //身高
    private String mHeight;
    /**
     * The "#.00" pattern rounds to two decimals. BMI is formatted and then parsed back, so 22.0386
     * becomes 22.04.
     */
    DecimalFormat df = new DecimalFormat("#.00");
    /**
     * Values plotted on the line chart, and the source of the weight shown in the title.
     */
    private int yItem[];
    private TextView mTvWeightTitle, mTvWeightContent;
    //最大体重数量
    private int maxLenght = 7;
    private String mPregnancyTime;


    @Override
    public void showWeightRecordView(List<WeightRecordBean.DataBean> mList) {

        // Nothing is drawn without a logged-in account. All parsing sits inside the try, so a bad
        // weight or height string stops the update and only prints the stack trace.
        if (AccountManager.getInstance().getAccount() != null) {
            try {
                mWeight = AccountManager.getInstance().getAccount().getWeight() + "";
                mHeight = AccountManager.getInstance().getAccount().getHeight() + "";

                //设置头部标题
                mTvTagView1.setText("体重记录");

                // Seven blank x labels, one for each point up to maxLenght, so the points carry no
                // captions.
                String[] xItem = new String[]{"", "", "", "", "", "", ""};

                ArrayList<String> xItemArray = new ArrayList<>();
                for (int i = 0; i < xItem.length; i++) {
                    xItemArray.add(xItem[i]);
                }


                // Keeps the first entries in list order. A list of 10 gives indices 0 to 6.
                if (mList.size() > maxLenght) {
                    weights = new int[maxLenght];
                    for (int i = 0; i < maxLenght; i++) {
                        weights[i] = mList.get(i).getWeight();
                    }
                } else {
                    weights = new int[mList.size()];
                    for (int i = 0; i < mList.size(); i++) {
                        weights[i] = mList.get(i).getWeight();
                    }
                }

                // With no records, the account weight becomes a single point. If that string is
                // empty, seven zeros are used instead.
                if (weights.length == 0) {
                    if (!TextUtils.isEmpty(mWeight)) {
                        yItem = new int[]{Integer.parseInt(mWeight)};
                    } else {
                        yItem = new int[]{0, 0, 0, 0, 0, 0, 0};
                    }
                } else {
                    yItem = weights;
                }


                // Shows the last plotted value and BMI = weight / (height in metres)². For 60 kg
                // and 165 cm: 60 / 2.7225 = 22.0386, which prints as 22.04.
                if (yItem.length != 0) {
                    mViewLineChar.setVisibility(View.VISIBLE);
                    // Overwrites mWeight with the last plotted value, so later reads see the chart
                    // value, not the account weight.
                    mWeight = String.valueOf(yItem[yItem.length - 1]);
                    mTvWeightTitle.setText(mWeight + " kg");
                    double BMI = Integer.parseInt(mWeight) / (Double.parseDouble(mHeight) / 100 * (Double.parseDouble(mHeight) / 100));
                    String format = df.format(BMI);
                    BMI = Double.parseDouble(format);
                    mTvWeightContent.setText("BMI: " + BMI + "kg/m2");
                } else if (TextUtils.isEmpty(mHeight) || TextUtils.isEmpty(mWeight)) {
                    mViewLineChar.setVisibility(View.GONE);
                } else {
                    mViewLineChar.setVisibility(View.VISIBLE);
                    mTvWeightTitle.setText(mWeight + " kg");
                    double BMI = Integer.parseInt(mWeight) / (Double.parseDouble(mHeight) / 100 * (Double.parseDouble(mHeight) / 100));
                    String format = df.format(BMI);
                    BMI = Double.parseDouble(format);
                    mTvWeightContent.setText("BMI: " + BMI + "kg/m2");
                }

                ArrayList<Integer> yItemArray = new ArrayList<>();
                for (int i = 0; i < yItem.length; i++) {
                    yItemArray.add(yItem[i]);
                }

                // The highest weight sets the chart's y range. For [58, 60, 59] it is 60.
                int yMax = findMax(yItem);
                mLineChartView.setXItem(xItemArray);
                mLineChartView.setYItem(yItemArray);
                mLineChartView.setMaxYValue(yMax);
                mLineChartView.fresh();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    //找到最大值
    private int findMax(int[] array) {
        // Returns 0 for an empty array. Otherwise it starts from the first element, and the loop
        // compares that element with itself harmlessly.
        int max = 0;
        if (array.length != 0) {
            max = array[0];
            for (int i = 0; i < array.length; i++) {
                if (array[i] > max) {
                    max = array[i];
                }
            }
        }

        return max;
    }

    private DieRecommendAdapter mDieRecommendAdapter;

    @Override
    public void recommendDietary(List<MealBean> mealBeans, String type) {
        // Type is set before setNewData so the rows set below bind with it. setNewData replaces,
        // so each repeated call shows only the latest recipes.
        mDieRecommendAdapter.setType(type);
        // Replaces the recipe row's data.
        mDieRecommendAdapter.setNewData(mealBeans);
    }

    @Override
    public void showDietaryTipsList(List<DietaryTipsInfo.DataBean> list) {
        // The tips list is handed to the ticker view, and clicks on it are handled by the listener
        // set in getHeadView.
        mNoticeTextView.setData(list);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }


    @Override
    protected void initPresenter() {
        mPresenter = new DietaryNutritionPresenter();
    }

    /**
     * Fires all five header and list requests at once. Today's date is sent as yyyy-MM-dd for the
     * recipes, "1800" matches the cap used in showDietaryRecordView, and the article request
     * starts at mPage with 8 items per page.
     */
    @Override
    protected void doLazyLoad() {
        //获取随机忌口
        mPresenter.getRandomTaboo();
        //获取体重记录
        mPresenter.getWeightRecord();
        //推荐饮食
        mPresenter.getFoodList(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        //膳食记录
        mPresenter.getDietaryRecord("1800");
        //营养知识
        mPresenter.getArticleList(mPage, mPageSize, "今日知识", "孕期营养");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same "tab_pvs" event is also sent from onBuryingPointConstants.
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_pvs", "膳食");
    }

    @Override
    protected void onBuryingPointConstants() {
        super.onBuryingPointConstants();
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_pvs", "膳食");
    }

    @Override
    protected int getLayout() {
        return R.layout.dietary_fragment_home;
    }

    @Override
    protected void initView() {
        //设置状态栏高度
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.cl_root));

        // The adapter must exist before getHeadView is called below, because initEvent attaches
        // its click listener to it.
        mAdapter = new DietaryNutritionAdapter(getActivity());
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.app_bg_color))
                .build());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Binding to mRvList lets the adapter ask for more when the list end is reached. It reuses
        // mPage as advanced by showArticleList.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                           @Override
                                           public void onLoadMoreRequested() {
                                               mPresenter.getArticleList(mPage, mPageSize, "今日知识", "孕期营养");
                                               BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "上滑加载更多");
                                           }
                                       }
                , mRvList);
        // The header is built last, once the adapter and list are ready, and it is passed no
        // listener.
        mAdapter.addHeaderView(getHeadView(null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mNoticeTextView is only assigned in getHeadView, so this relies on initView having run.
        mNoticeTextView.destory();
    }

    private LineChartView mLineChartView;
    private View mViewBarChart, mViewLineChar, mTipsView, mViewBanner;
    private BarChartView mBarChartView;
    private AutoTextView mNoticeTextView;
    private RecyclerView mHeadDieRecycleView;

    /**
     * 设置头部view
     */
    private View getHeadView(View.OnClickListener listener) {
        // The list's parent supplies the layout params, but the view is not attached there; it is
        // added as the adapter header instead.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dietary_nutrition_head_view, (ViewGroup) mRvList.getParent(), false);
        mViewBanner = view.findViewById(R.id.banner_view);
        mTipsView = view.findViewById(R.id.tips_view);
        mViewLineChar = view.findViewById(R.id.view_line_chart);
        mViewBarChart = view.findViewById(R.id.view_bar_chart);
        mTvWeightTitle = mViewLineChar.findViewById(R.id.tv_weight_line);
        mTvWeightContent = mViewLineChar.findViewById(R.id.tv_weight_details_line);
        // The four tag views reuse the tv_title id, so each title is looked up inside its own tag
        // view.
        View singleView0 = view.findViewById(R.id.tag_view1);
        View singleView1 = view.findViewById(R.id.tag_view2);
        View singleView2 = view.findViewById(R.id.tag_view3);
        View singleView3 = view.findViewById(R.id.tag_view4);
        mTvTagView1 = singleView0.findViewById(R.id.tv_title);
        mTvTagView2 = singleView1.findViewById(R.id.tv_title);
        mTvTagView3 = singleView2.findViewById(R.id.tv_title);
        mTvTagView4 = singleView3.findViewById(R.id.tv_title);
        mHeadDieRecycleView = view.findViewById(R.id.rv_list);
        // Default titles. showWeightRecordView and showDietaryRecordView set the first two again.
        mTvTagView1.setText("体重记录");
        mTvTagView2.setText("膳食记录");
        mTvTagView3.setText("今日食谱");
        mTvTagView4.setText("营养知识");
        mNoticeTextView = mTipsView.findViewById(R.id.index_header_tips);
        mBarChartView = mViewBarChart.findViewById(R.id.bar_chart_new_bar);
        mLineChartView = mViewLineChar.findViewById(R.id.line_chart_view);
        mTvDieTitle = mViewBarChart.findViewById(R.id.tv_weight_bar);
        mTvDieContent = mViewBarChart.findViewById(R.id.tv_weight_details_bar);

        // A tip click opens that tip's detail page, built from its id, with its type.
        mNoticeTextView.setListener(new AutoTextView.AutoTextViewListener<DietaryTipsInfo.DataBean>() {
            @Override
            public void onAutoTextClick(DietaryTipsInfo.DataBean bean) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "膳食禁忌点击");
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getDetailContentUrl(bean.getId() + ""), true, bean.getType());
            }
        });
        mViewBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "膳食营养指导点击");
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getAppRecommendUrl());
            }
        });
        // initView passes null, so the header root gets no click listener.
        view.setOnClickListener(listener);
        // initEvent needs mViewLineChar, mViewBarChart and mAdapter, all of which are set by now.
        initEvent();
        initDieRecommendView();
        return view;
    }

    private void initDieRecommendView() {
        mDieRecommendAdapter = new DieRecommendAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Recipes scroll sideways inside the header.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mHeadDieRecycleView.setLayoutManager(manager);
        mHeadDieRecycleView.setAdapter(mDieRecommendAdapter);
        // Every recipe opens the same recipes screen, whatever the position.
        mDieRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "今日食谱点击");
                ActivityJumpHelper.doJumpRecipesActivity(getActivity());
            }
        });
    }

    private void initEvent() {
        //体重记录
        mViewLineChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to "3周1天" when no sticky event has given a value, and keeps it for
                // later clicks.
                if (TextUtils.isEmpty(mPregnancyTime)) {
                    mPregnancyTime = "3周1天";
                }

                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "体重记录点击");
                ActivityJumpHelper.doJumpWeightActivity(getActivity(), mPregnancyTime);
            }
        });


        //营养知识点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into the article data.
                SecretBooksBean.ListBean bean = mAdapter.getData().get(position);
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "营养知识点击");
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getDetailContentUrl(bean.getId() + ""), true, bean.getType());

            }
        });

        mViewBarChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "diet_tabClicks", "膳食记录点击");
                ActivityJumpHelper.doJumpDieteticDropsActivity(getActivity());
            }
        });
    }

    /**
     * Because it is sticky, the last posted event is delivered when the fragment registers, even
     * if it was posted earlier. Empty messages keep the previous value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void pregnancyTimeEvent(PregnancyTimeEvent messageEvent) {
        if (!TextUtils.isEmpty(messageEvent.getMessage())) {
            mPregnancyTime = messageEvent.getMessage();
        }
    }

    /**
     * 刷新头部数据
     */
    @Subscribe()
    public void onEventRefreshData(MessageEvent event) {
        // Both MessageEvent subscribers receive every such event, and the message text decides
        // which one reloads. "1" reloads only today's recipes.
        if (event.getMessage().equals("1")) {
            mPresenter.getFoodList(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        }
    }

    /**
     * 刷新体重记录
     */
    @Subscribe()
    public void onEventRefreshWeightRecord(MessageEvent event) {
        // "5" reloads the weight record, which comes back through showWeightRecordView.
        if (event.getMessage().equals("5")) {

            mPresenter.getWeightRecord();
        }
    }

}
