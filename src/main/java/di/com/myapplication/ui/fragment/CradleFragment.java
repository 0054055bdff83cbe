/*
 * Builds the home screen for one pregnancy. It shows a header with the pregnancy week and day, a
 * horizontal strip of dates, a 12-span grid of content cards and a paged list of community posts,
 * all stacked inside one outer MyScrollView. The first lazy load asks the presenter for the date
 * list, the index data for today, a coupon and, when the clipboard holds text, a product
 * recommendation. Presenter callbacks then chain further requests: showContent asks for banners
 * and posts, and showBmChange asks for prenatal reminders. Picking another date, or a CradleEvent
 * carrying a new base date, reloads the index data and sets isNewData so the adapters replace
 * their items instead of appending.
 */
package di.com.myapplication.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.CradleEvent;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.event.PostEvent;
import di.com.myapplication.event.PregnancyTimeEvent;
import di.com.myapplication.helper.BuglyHelper;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.manager.ApiManager;
import di.com.myapplication.mode.bean.AdBanner;
import di.com.myapplication.mode.bean.BbMmChange;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.CouponInfo;
import di.com.myapplication.mode.bean.CradleData;
import di.com.myapplication.mode.bean.CradleTagInfo;
import di.com.myapplication.mode.bean.CradleType;
import di.com.myapplication.mode.bean.CradleUtil;
import di.com.myapplication.mode.bean.EssentialPregnancyBean;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.mode.bean.PregnancyKnowledgeBean;
import di.com.myapplication.mode.bean.PrenatalRemindData;
import di.com.myapplication.mode.bean.RemindData;
import di.com.myapplication.mode.bean.TalentBean;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.CradlePresenter;
import di.com.myapplication.presenter.contract.CradleContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommunityPostMultipleItemAdapter;
import di.com.myapplication.ui.adapter.CradleFragmentPagerAdapter;
import di.com.myapplication.ui.adapter.CradleHeadAdapter;
import di.com.myapplication.ui.adapter.CradleMultipleItemAdapter;
import di.com.myapplication.ui.loadmord.CustomLoadMoreView;
import di.com.myapplication.util.ClipboardUtils;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.DeviceUtils;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LocationUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ThreadUtils;
import di.com.myapplication.util.TimeUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.util.UIUtils;
import di.com.myapplication.widget.CommonityRecommendPopWindow;
import di.com.myapplication.widget.MyScrollView;
import di.com.myapplication.widget.NovicePackWidget;
import di.com.myapplication.widget.itemdecoration.CradleItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CradleFragment extends BaseMvpFragment<CradlePresenter> implements CradleContract.View, CommunityPostMultipleItemAdapter.IPostUpLinstner {

    /**
     * Outer scroll container. Its scroll offset drives the search-bar colours in
     * initPostRecycleView, and the RecyclerViews inside it have vertical scrolling turned off so
     * this view does all vertical scrolling.
     */
    @BindView(R.id.sv)
    MyScrollView mNestedScrollView;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.cradle_head_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_pregnancy_time)
    TextView mPregnancyTime;
    @BindView(R.id.tv_baby_change)
    TextView mBabyChange;
    @BindView(R.id.tv_mm_change)
    TextView mMmChange;
    @BindView(R.id.rv_list_horizontal)
    RecyclerView mRecyclerViewHorizontal;
    @BindView(R.id.rv_post_list)
    RecyclerView mPostRecyclerView;
    @BindView(R.id.cl_search)
    ConstraintLayout mClSearch;
    @BindView(R.id.iv_icon_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_notify)
    ImageView mIvNotify;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_baby_change)
    ImageView mIvBmChange;
    @BindView(R.id.iv_home_head)
    ImageView mIvHome;
    /**
     * 消息提示
     */
    @BindView(R.id.view_notify_bubble)
    View mNotifyBubble;

    /**
     * Grid adapter for the home cards. Its items must stay in the same order as mCradleData,
     * because the span lookup and the click handlers index mCradleData with adapter positions.
     */
    private CradleMultipleItemAdapter mAdapter;
    private CradleHeadAdapter mCradleHeadAdapter;

    private String mLastmenstruationtime;
    /**
     * Working list behind the grid. showContent refills it, and prenatalRemindData and
     * showEssentialPregnancyData splice server lists into it at positions that CradleHelper finds.
     */
    private List<Object> mCradleData;
    private List<CradleData.TaijiaoListBean> mFetalDucationKnowledgeList;
    private List<CradleData.TodayKnowledgeListBean> mTodayKnowLedgeList;
    private ArrayList<Fragment> mLists = new ArrayList<>();
    private CradleFragmentPagerAdapter mTabAdapter;
    /**
     * 是不是最新的数据
     */
    private boolean isNewData = false;
    private FragmentManager manager;
    private long tiem;
    private List<PregnancyDate> mPregnancyList = new ArrayList<>();
    private PregnancyDate mPregnancyDate;
    /**
     * 孕周
     */
    private Long mWeek;
    // 孕期时间的String
    private String mNewWeek;
    private boolean isUpdateFragment = false;

    /**
     * Single background task, created on first use by getIndexData and reused afterwards.
     * onDestroy cancels it.
     */
    private GetIndexDataTask mTask;
    /**
     * Images for the baby-change header. showBmChange picks entry (week - 3), so week 12 uses
     * index 9. initView shows index 3 before any week is known.
     */
    private TypedArray mImageArray = App.getInstance().getResources().obtainTypedArray(R.array.baby_change_images);

    /**
     * Index of the highlighted date in the header strip. It stays -1 until showPregnancyDateList
     * sets it to mDayNum.
     */
    private int mSelectedPos = -1;
    /**
     * Next page of posts to request. It starts at 1 and showPostList increases it only when a page
     * comes back non-empty.
     */
    private int mPage = 1;

    /**
     * Mirror of every post page received. postUpResult, postCancelResult and postUpAndCancelUp do
     * nothing while it is empty.
     */
    private List<CommunityPostData.DataBean.ListBean> mPostList = new ArrayList<>();
    private CommunityPostMultipleItemAdapter mPostmultipleItemAdapter;
    /**
     * 是否加载成功
     */
    private boolean isLoadSuccess = false;

    // 在onResume里面判断是否需要进行更新才能进行版本检测
    private boolean isCheckUpgrade = false;

    /**
     * 跳转到这里来的类型
     */
    private String mDumpType;
    private String mDumpId;

    /**
     * Date-strip position that GetIndexDataTask reads from mPregnancyList on the IO thread. It is
     * set in the header click handler before getIndexData runs.
     */
    private int mPosition = 0;

    /**
     * Week (first) and day (second) for the selected date, filled by showBmChange. The prenatal
     * reminder request and the header image index both read first.
     */
    Pair<Long, Long> mPairPregnancydayNum;
    /**
     * Set from the current week in showBmChange. The tag click handler passes first - 1 as the
     * page index for the essentials screen, so first = 3 opens index 2.
     */
    Pair<Integer, String> mPregncyTypePair;

    private boolean isSelected = false;

    private ClipboardManager mClipboardManager;
    private CommonityRecommendPopWindow mCommodyRecommendPopWindow;

    /**
     * 淘宝新人红包
     */
    private NovicePackWidget mNowNovicePackWidget;
    /**
     * Jump target of the last coupon. Text without "http" is handled as a code to copy and open in
     * another app rather than as a web page.
     */
    private String mJumpUrl;
    private CouponInfo mInfo;
    /**
     * 当前的天数
     */
    private int mDayNum;

    public CradleFragment() {
    }

    /**
     * Packs the base date and the optional jump type and id into the arguments under the keys that
     * getIntentData reads back.
     */
    public static CradleFragment newInstance(String lastmenstruationtime, String type, String id) {
        Bundle args = new Bundle();
        args.putString("lastMenstruation", lastmenstruationtime);
        args.putString("type", type);
        args.putString("id", id);
        CradleFragment fragment = new CradleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        this.manager = fragmentManager;
    }

    /**
     * Runs once, when the fragment first becomes visible. It resets the content lists before any
     * presenter callback can fill them, and it relies on mClipboardManager having been set in
     * onCreate.
     */
    @Override
    protected void doLazyLoad() {
        mPresenter.getPregnancyDateList(mLastmenstruationtime);
        mCradleData = new ArrayList<>();
        mFetalDucationKnowledgeList = new ArrayList<>();
        mTodayKnowLedgeList = new ArrayList<>();
        // Index data for today, formatted as yyyy-MM-dd. The date strip's selection is handled
        // separately through mDayNum.
        Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(mLastmenstruationtime, TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        mPresenter.getIndexData(pair);
        mPresenter.getCoupon(1);
        // Only the first clip item is read. CradleHelper extracts the code from its text and the
        // presenter looks it up, which ends in recommendResult or recommendFail.
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            String passWord = CradleHelper.getPassWord(String.valueOf(item.getText()));
            mPresenter.getRecommendCommodityInfo(passWord);
        }
        LogUtil.e("zhongp", "doLazyLoad: 定位是否可用=== " + LocationUtils.isLocationEnabled());
    }

    @Override
    protected int getLayout() {
        return R.layout.cradle_fragment_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here because doLazyLoad, onResume, showCoupon and recommendFail all use it after
        // onCreate.
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

    }

    /**
     * Reads the launch arguments. When the date argument is empty it falls back to the account's
     * stored last menstrual period, then derives mDayNum from it.
     */
    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        mLastmenstruationtime = getArguments().getString("lastMenstruation");
        if (TextUtils.isEmpty(mLastmenstruationtime)) {
            mLastmenstruationtime = AccountManager.getInstance().getLastMenstrualPeriod();
        }
        mDumpType = getArguments().getString("type");
        mDumpId = getArguments().getString("id");
        LogUtil.e("zhongp", "initView: 次末月经11====" + mLastmenstruationtime);
        mDayNum = CradleHelper.getPrenatalNum(mLastmenstruationtime);
        // Clamps mDayNum into 0..258 because showPregnancyDateList uses it directly as a list
        // index. For example, 300 becomes 258 and -5 becomes 0.
        if (mDayNum >= 259) {
            mDayNum = 258;
        }
        if (mDayNum < 0) {
            mDayNum = 0;
        }
        LogUtil.e("zhongp", "initView: mDayNum=111111==>>>" + mDayNum);
    }

    /**
     * The update check runs once per fragment instance. The clipboard is checked again on every
     * resume, so text copied in another app can open the recommendation popup.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isCheckUpgrade) {
            BuglyHelper.getInstance().doUpdateNow(getActivity());
            isCheckUpgrade = true;
        }
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            String passWord = CradleHelper.getPassWord(String.valueOf(item.getText()));
            mPresenter.getRecommendCommodityInfo(passWord);
        }
        // Sends the same tab page-view event that onBuryingPointConstants sends.
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_pvs", "摇篮");
    }

    @Override
    protected void onBuryingPointConstants() {
        super.onBuryingPointConstants();
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_pvs", "摇篮");
    }

    /**
     * Wires the views after binding. EventBus registration is guarded because registering the same
     * subscriber twice throws.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mConstraintLayout.setFocusable(true);
        mConstraintLayout.setFocusableInTouchMode(true);
        // Placeholder header image, shown until showBmChange picks one by week.
        int id = mImageArray.getResourceId(3, 0);
        ImageLoader.loadImagForMipmap(getActivity(), id, mIvBmChange);
        mAdapter = new CradleMultipleItemAdapter(getActivity());
        // Uses 12 spans so cards can take 4, 6 or 12 spans. Vertical scrolling is off so the grid
        // lays out at full height inside the outer scroll view.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 12) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvList.setLayoutManager(manager);
        manager.setAutoMeasureEnabled(true);
        CradleItemDecoration decoration = new CradleItemDecoration(mAdapter);
        mRvList.addItemDecoration(decoration);
        mRvList.setHasFixedSize(true);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setItemAnimator(null);
        // Example: a CradleUtil or TalentBean item takes 4 of 12 spans, so three fit in a row. A
        // BbMmChange item takes 6, so two fit. Any other item fills the row.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                Object item = mCradleData.get(position);
                return item instanceof CradleUtil ? 4 : (item instanceof BbMmChange) ? 6 : (item instanceof TalentBean) ? 4 : 12;
            }
        });

        // Chooses the jump by the runtime type of the item. Types with no branch, or with an empty
        // branch, do nothing. The empty-list guard covers clicks that arrive while the data is
        // being refilled.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCradleData == null || mCradleData.isEmpty()) {
                    return;
                }
                Object object = mCradleData.get(position);
                if (object instanceof CradleData.TodayKnowledgeListBean) {
                    CradleData.TodayKnowledgeListBean knowledgeList = (CradleData.TodayKnowledgeListBean) object;
                    if (!TextUtils.isEmpty(knowledgeList.getContentUrl())) {
                        ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getDetailContentUrl(knowledgeList.getId() + ""), true, "今日知识");
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "今日知识点击");
                    }
                } else if (object instanceof CradleData.TaijiaoListBean) {
                    CradleData.TaijiaoListBean fetalDucationKnowledgeList = (CradleData.TaijiaoListBean) object;
                    if (!TextUtils.isEmpty(fetalDucationKnowledgeList.getContentUrl())) {
                        if ("胎教音乐".equals(fetalDucationKnowledgeList.getType())) {
                            ActivityJumpHelper.doJumpPlayMusic(getActivity(), fetalDucationKnowledgeList.getId() + "");
                        } else if (!TextUtils.isEmpty(fetalDucationKnowledgeList.getType())) {
                            ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getDetailContentUrl(fetalDucationKnowledgeList.getId() + ""), true, fetalDucationKnowledgeList.getType());
                        }
                    }

                } else if (object instanceof BbMmChange || object instanceof RemindData) {
                    // 这两类条目没有点击跳转
                } else if (object instanceof TalentBean) {
                    TalentBean bean = (TalentBean) object;
                    CommunityPostData.DataBean.ListBean contentBean = new CommunityPostData.DataBean.ListBean();
                    CommunityPostData.DataBean.ListBean.UserBean userBean = new CommunityPostData.DataBean.ListBean.UserBean();
                    // The user id arrives as a string and is parsed to an int. A non-numeric uid
                    // makes parseInt throw NumberFormatException.
                    userBean.setId(Integer.parseInt(bean.getUid()));
                    contentBean.setUser(userBean);
                    ActivityJumpHelper.doJumpCommunityUserInfoActivity(getActivity(), contentBean, -1);
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "达人推荐点击");

                } else if (object instanceof CradleData.ExpertClassBean) {
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "王牌讲堂点击");
                    CradleData.ExpertClassBean bean = (CradleData.ExpertClassBean) object;
                    String VideoUrl = bean.getVideoUrl();
                    ActivityJumpHelper.doJumpWebViewVideoActivity(getActivity(), UrlManager.getExpertClassUrl(bean.getCode() + ""), VideoUrl, bean.getCode() + "");
                } else if (object instanceof EssentialPregnancyBean.DataBean) {
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "孕期必备Item点击");
                    EssentialPregnancyBean.DataBean bean = (EssentialPregnancyBean.DataBean) object;
                    // The server's parentId is shifted down by one to make the page index, so
                    // parentId 1 opens index 0.
                    ActivityJumpHelper.doJumpCommodityActivity(getActivity(), (bean.getParentId() - 1), 0);
                } else if (object instanceof PregnancyKnowledgeBean) {
                    // 孕期知识条目没有点击跳转
                } else if (object instanceof PrenatalRemindData.DataBean) {
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "产检助手点击");
                    ActivityJumpHelper.doJumpPrenatalRemindActivity(getActivity(), mLastmenstruationtime);

                }
            }
        });
        // Handles taps on child views inside the cards. The view id selects the target.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_knowledge_base:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "知识库");
                        ActivityJumpHelper.doJumpPregnancyWikiTagsActivity(getActivity());
                        break;
                    case R.id.tv_listen:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "聆听");
                        ActivityJumpHelper.doJumpPlayMusic(getActivity(), String.valueOf(CradleHelper.getMusicId(mCradleData)));
                        break;
                    case R.id.tv_yield:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "顺产");
                        ActivityJumpHelper.doJumpSecretBooksActivity(getActivity(), "顺产");
                        break;
                    case R.id.tv_open_milk:
                        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "开奶");
                        ActivityJumpHelper.doJumpSecretBooksActivity(getActivity(), "开奶");
                        break;
                    case R.id.iv_eating:
                        ActivityJumpHelper.doJumpDieteticDropsActivity(getActivity());
                        break;
                    case R.id.iv_today_recipes:
                        ActivityJumpHelper.doJumpRecipesActivity(getActivity());
                        break;
                    case R.id.cl_tag_layout:
                        // Only tag-header cards register this child id, which makes the cast to
                        // CradleTagInfo hold. The card type is compared with the enum ordinal.
                        CradleTagInfo cradleTagInfo = (CradleTagInfo) adapter.getData().get(position);
                        if (cradleTagInfo.getType() == CradleType.ESSENTIAL_PREGNANCY.ordinal()) {
                            //孕期必备
                            if (mPregncyTypePair != null) {
                                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "孕期必备点击");
                                // This does nothing until showBmChange has filled
                                // mPregncyTypePair.
                                ActivityJumpHelper.doJumpCommodityActivity(getActivity(), (mPregncyTypePair.first - 1), 0);
                            }
                        } else if (cradleTagInfo.getType() == CradleType.EXPERT_CLASS.ordinal()) {
                            //王牌讲堂
                            ActivityJumpHelper.doJumpExpertClassActivity(getActivity());
                        }
                        break;
                    case R.id.tv_right:
                        ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getBultrasounUrl(), "B超解读", false);
                        break;
                }
            }
        });
        LogUtil.e("zhongp", "initView: lastmenstruationtime>>>>>>>" + mLastmenstruationtime);
        // Both helpers run before the grid adapter is attached. initPostRecycleView already uses
        // mAdapter, so mAdapter must be created above this call.
        initHeadView();
        initPostRecycleView();
        mRvList.setAdapter(mAdapter);
        // Posts a sticky "2" message, which updateNewsStatus turns into hiding the bubble, and
        // clears the "key_news" flag so the bubble stays hidden.
        mIvNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new MessageEvent("2"));
                ActivityJumpHelper.doJumpMyMessageNotificationActivity(getActivity());
                SPUtils.getInstance().put("key_news", false);
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "消息点击");
            }
        });
        ImageLoader.load(getActivity(), RetrofitManager.getInstance().switchDomain(UrlManager.getCradleHeadUrl()), mIvHome);
    }

    /**
     * Sets up the post list as a non-scrolling vertical list under the grid, adds paging through
     * load-more, and wires the search bar to the outer scroll position.
     */
    private void initPostRecycleView() {
        mPostmultipleItemAdapter = new CommunityPostMultipleItemAdapter(getActivity());
        mPostmultipleItemAdapter.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mPostRecyclerView.setLayoutManager(manager);
        mPostRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.app_bg_color)).build());
        mPostRecyclerView.setAdapter(mPostmultipleItemAdapter);
        mPostRecyclerView.setHasFixedSize(true);
        mPostRecyclerView.setNestedScrollingEnabled(false);
        // Each load-more request asks for page mPage. showPostList then either advances the page
        // or ends load-more.
        mPostmultipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getPostList(mPage, "热门帖");
            }
        }, mPostRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mNestedScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Example: the search bar's bottom is at 200 and scrollY is 100, so alpha = 100 /
                // 200 * 255 = 127.5, cast to 127. The white background fades in while the icons
                // stay white.
                int searchHeight = mClSearch.getBottom();
                if (scrollY <= searchHeight) {
                    //scrollY是ScrollView滚动的距离，因此透明度的获取应该与ScrollView滚动的距离呈正比。
                    float alpha = (float) scrollY / searchHeight * 255;
                    mIvSearch.setImageResource(R.mipmap.navigationbar_search_icon_white_3x);
                    mIvNotify.setImageResource(R.mipmap.icon_home_message_white_3x);
                    mClSearch.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    mTvSearch.setTextColor(getResources().getColor(R.color.white));
                    LogUtil.e("zhongp", "onScroll: 111111111111");
                } else {
                    LogUtil.e("zhongp", "onScroll: 22222222222222");
                    // Past the search bar the background is fully white and the dark icons and
                    // grey text are used.
                    mClSearch.setBackgroundResource(R.color.white);
                    mIvSearch.setImageResource(R.mipmap.navigationbar_search_icon_3x);
                    mIvNotify.setImageResource(R.mipmap.icon_home_message_3x);
                    mTvSearch.setTextColor(getResources().getColor(R.color.cl_gray_text_b2b2b2));
                }
            }
        });
        mClSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpFullTextSearchActivity(getActivity());
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "搜索点击");
            }
        });
        // The item comes from the adapter's own data, so the position always matches what was
        // tapped.
        mPostmultipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "home_clicks", "孕妈热议点击");
                CommunityPostData.DataBean.ListBean bean = (CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(position);
                if (bean != null) {
                    ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, position);
                }
            }
        });
    }

    /**
     * The horizontal date strip. Tapping a different date moves the selection, scrolls the strip
     * and reloads the index data for that date.
     */
    private void initHeadView() {
        mCradleHeadAdapter = new CradleHeadAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        mRecyclerViewHorizontal.setLayoutManager(lm);
        mRecyclerViewHorizontal.setAdapter(mCradleHeadAdapter);
        mRecyclerViewHorizontal.setHasFixedSize(true);
        mRecyclerViewHorizontal.setNestedScrollingEnabled(false);
        mCradleHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the date that is already selected does nothing. Otherwise the old item
                // is cleared and the new one is marked, each with its own notifyItemChanged so
                // only two rows rebind.
                if (mSelectedPos != position) {
                    mPregnancyDate = (PregnancyDate) adapter.getData().get(position);
                    ((PregnancyDate) adapter.getData().get(mSelectedPos)).setSelected(false);
                    mCradleHeadAdapter.notifyItemChanged(mSelectedPos);

                    mSelectedPos = position;
                    ((PregnancyDate) adapter.getData().get(mSelectedPos)).setSelected(true);
                    mCradleHeadAdapter.notifyItemChanged(mSelectedPos);

                    // mPosition must be set before getIndexData, because the background task reads
                    // it.
                    mPosition = position;
                    moveToMiddle(view);

                    getIndexData();
                }

            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {
        ToastUtils.showShort("网络异常，请稍后在试");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CradlePresenter();
    }

    /**
     * A null or empty result leaves the current cards as they are. The list is refilled in place,
     * so later splices by the presenter callbacks work on this list.
     */
    @Override
    public void showContent(List<Object> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (mCradleData != null && !mCradleData.isEmpty()) {
            mCradleData.clear();
        }

        mCradleData.addAll(list);
        // On the first load the items are appended to the empty adapter. After a date change or a
        // new base date, isNewData is true and the adapter's items are replaced.
        if (!isNewData) {
            mAdapter.addData(mCradleData);
        } else {
            mAdapter.setNewData(mCradleData);
        }
        // Banners and the post list are requested only after the cards exist. Both may be
        // requested again with each reload.
        mPresenter.getAdBanner();
        mPresenter.getPostList(mPage, "热门帖");
    }

    @Override
    public void showBanner(List<AdBanner.ListBean> detail) {
        if (detail != null && !detail.isEmpty()) {
            mAdapter.setImageList(detail);
            mAdapter.notifyDataSetChanged();
        }
        // Optional jump from the arguments (a link that opened the app), once, on the first banner
        // result. "2" opens a knowledge page. "1" opens a post whose id must parse as an integer. Any
        // other type opens the expert-class video.
        if (!TextUtils.isEmpty(mDumpId) && !TextUtils.isEmpty(mDumpType)) {
            if (mDumpType.equals("2")) {
                ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getDetailContentUrl(mDumpId), true, "今日知识");
            } else if (mDumpType.equals("1")) {
                CommunityPostData.DataBean.ListBean bean = new CommunityPostData.DataBean.ListBean();
                bean.setId(Integer.valueOf(mDumpId));
                ActivityJumpHelper.doJumpCommunityPostDetailsActivity(getActivity(), bean, -1);
            } else {
                ActivityJumpHelper.doJumpWebViewVideoActivity(getActivity(), UrlManager.getExpertClassUrl(mDumpId), "", mDumpId, mDumpType);
            }
            mDumpId = null;
        }
    }

    /**
     * Keeps a copy in mPregnancyList for GetIndexDataTask. It then marks and scrolls to mDayNum,
     * which the list must be long enough to index.
     */
    @Override
    public void showPregnancyDateList(List<PregnancyDate> mList) {
        if (mPregnancyList != null && !mPregnancyList.isEmpty()) {
            mPregnancyList.clear();
        }
        // The list is cleared and then refilled, so a reload never keeps dates from an earlier
        // base date.
        mPregnancyList.addAll(mList);

        // The selection flag is set before the items reach the adapter, so the first bind already
        // shows mDayNum highlighted.
        mList.get(mDayNum).setSelected(true);
        if (!isNewData) {
            mCradleHeadAdapter.addData(mList);
        } else {
            mCradleHeadAdapter.setNewData(mList);
        }
        mRecyclerViewHorizontal.smoothScrollToPosition(mDayNum);

        mSelectedPos = mDayNum;
        mPregnancyDate = mList.get(mDayNum);
    }

    /**
     * Fills the baby and mother change texts, recomputes the week and day for the selected date,
     * and then asks for prenatal reminders for that week.
     */
    @Override
    public void showBmChange(SparseArray<BbMmChange> sparseArray) {
        // Both texts are updated only when the array holds at least two entries. Each text still
        // needs its own non-empty field.
        if (sparseArray != null && sparseArray.size() >= 2) {
            if (sparseArray.get(BbMmChange.BB_TYPE) != null && !TextUtils.isEmpty(sparseArray.get(BbMmChange.BB_TYPE).getBbChange())) {
                mBabyChange.setText(UIUtils.setKeyWordColor(getResources().getString(R.string.baby_change, sparseArray.get(BbMmChange.BB_TYPE).getBbChange()),
                        "胎宝宝变化：", R.color.cl_black_icon_4a4a4a));
            }
            if (sparseArray.get(BbMmChange.MM_TYPE) != null && !TextUtils.isEmpty(sparseArray.get(BbMmChange.MM_TYPE).getMmChange())) {
                mMmChange.setText(UIUtils.setKeyWordColor(getResources().getString(R.string.mom_change, sparseArray.get(BbMmChange.MM_TYPE).getMmChange()),
                        "准妈妈变化：", R.color.cl_black_icon_4a4a4a));
            }

            // The click handlers read mNewWeek when they are tapped, so they open the week shown
            // at that moment.
            mBabyChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_clicks", "宝宝变化点击");
                    ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getBabyContentUrl(mNewWeek), "胎宝宝变化");
                }
            });
            mMmChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_clicks", "准妈妈变化点击");
                    ActivityJumpHelper.doJumpToWeb(getActivity(), UrlManager.getMMContentUrl(mNewWeek), "准妈妈变化");
                }
            });
        }
        if (mPregnancyDate != null) {
            // The date fields are joined with "-" and no zero padding.
            mPairPregnancydayNum = CradleHelper.calculaPregnancydayNum(mLastmenstruationtime, mPregnancyDate.getYear() + "-" + mPregnancyDate.getMonth() + "-" + mPregnancyDate.getDay());
            mPregnancyTime.setText("孕" + String.valueOf(mPairPregnancydayNum.first) + "周" + String.valueOf(mPairPregnancydayNum.second) + "天");
            // The week label just shown, for the change pages. For example, "孕12周3天" gives "12".
            String time = mPregnancyTime.getText().toString();
            if (!TextUtils.isEmpty(time)) {
                int position = time.indexOf("周");
                mNewWeek = time.substring(1, position);
            }
            mWeek = mPairPregnancydayNum.first;
            // Derived from the week just computed. The tag and essentials jumps in the grid use
            // it.
            mPregncyTypePair = CradleHelper.getPregnancyType(mWeek);
            EventBus.getDefault().post(new PregnancyTimeEvent(mPregnancyTime.getText().toString()));

            // The week is turned into an image index with an offset of 3, as described on
            // mImageArray.
            int id = mImageArray.getResourceId((int) (mPairPregnancydayNum.first - 3), 0);
            ImageLoader.loadImagForMipmap(getActivity(), id, mIvBmChange);
        }

        // mPairPregnancydayNum must already be set here. That holds only if mPregnancyDate was
        // non-null now or on an earlier call.
        mPresenter.getPrenatalRemindData("mapInspectionRemind", mPairPregnancydayNum.first.intValue());
    }

    /**
     * Replaces one placeholder item with the reminder list. Example: the placeholder is at 5 and
     * three reminders arrive, so they take positions 5 to 7 and later items move down by two.
     */
    @Override
    public void prenatalRemindData(List<PrenatalRemindData.DataBean> mList) {
        int position = CradleHelper.getPrenatalRemindPosition(mCradleData);
        LogUtil.e("zhongp", "prenatalRemindData:====>>> " + position);
        mCradleData.remove(position);
        mCradleData.addAll(position, mList);
        mAdapter.setNewData(mCradleData);
    }

    /**
     * An empty page ends load-more. If it is the first page, the list also shows a placeholder. A
     * non-empty page is appended to both mPostList and the adapter.
     */
    @Override
    public void showPostList(List<CommunityPostData.DataBean.ListBean> list) {
        if (list == null || list.isEmpty()) {
            if (mPage <= 1 && mPostmultipleItemAdapter != null) {
                setEmptyView(mPostmultipleItemAdapter, mPostRecyclerView, R.mipmap.img_no_record_img_placeholder_xxhdpi, "暂无帖子，快去发布帖子吧");
            }
            mPostmultipleItemAdapter.loadMoreEnd();
            isLoadSuccess = true;
            return;
        }
        // The page only advances on success, so the next load-more request asks for the page after
        // the last one received.
        mPage++;
        mPostList.addAll(list);
        mPostmultipleItemAdapter.addData(list);
        mPostmultipleItemAdapter.loadMoreComplete();

    }


    /**
     * Presenter callback after a successful like. It sets the flag and adds one to the count on
     * the item at this adapter position, then rebinds that row.
     */
    @Override
    public void postUpResult(int position) {

        if (mPostList == null || mPostList.isEmpty()) {
            return;
        }
        ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(position)).setWhetherUp(true);
        ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(position)).setUp(((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(position)).getUp() + 1);
        mPostmultipleItemAdapter.notifyItemChanged(position);
    }

    @Override
    public void postCancelResult(int position) {
        if (mPostList == null || mPostList.isEmpty()) {
            return;
        }
        ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(position)).setWhetherUp(false);
        ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(position)).setUp(((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(position)).getUp() - 1);
        mPostmultipleItemAdapter.notifyItemChanged(position);
    }

    /**
     * Same splice as prenatalRemindData, with the essentials list replacing the placeholder that
     * CradleHelper finds.
     */
    @Override
    public void showEssentialPregnancyData(List<EssentialPregnancyBean.DataBean> mList) {
        int position = CradleHelper.getEssentialPosition(mCradleData);
        LogUtil.e("zhongp", "showEssentialPregnancyData:====>>> " + position);
        mCradleData.remove(position);
        mCradleData.addAll(position, mList);
        mAdapter.setNewData(mCradleData);
    }

    /**
     * Stores the coupon so receiveSuccess can act on it later, then shows the coupon popup.
     */
    @Override
    public void showCoupon(CouponInfo info) {
        mJumpUrl = info.getJumpUrl();
        mInfo = info;
        if (!TextUtils.isEmpty(mJumpUrl)) {
            // A non-web jump value is put on the clipboard as plain text with the label "Label".
            if (!mJumpUrl.contains("http") && !mJumpUrl.contains("https")) {
                ClipData mClipData = ClipData.newPlainText("Label", info.getJumpUrl());
                mClipboardManager.setPrimaryClip(mClipData);
            }
        }
        initNovicePackWidget(info.getPicUrl(), info.getNumIid(), info.getCouponInfo(), info.getId());
    }

    /**
     * Closes the popup and picks the next step: a non-web jump opens another app by its package
     * name, a web link opens in the web view, and an empty jump opens product details for the
     * stored coupon.
     */
    @Override
    public void receiveSuccess() {
        if (mNowNovicePackWidget != null && mNowNovicePackWidget.isShowing()) {
            mNowNovicePackWidget.dismiss();
        }
        if (!TextUtils.isEmpty(mJumpUrl)) {
            if (!mJumpUrl.contains("http") && !mJumpUrl.contains("https")) {
                DeviceUtils.startApp(getActivity(), "com.taobao.taobao");
            } else {
                ActivityJumpHelper.doJumpToWeb(getActivity(), mJumpUrl);
            }
        } else {
            ActivityJumpHelper.doJumpCommodityDetailsActivity(getActivity(), mInfo.getNumIid(), mInfo.getCouponInfo(), mInfo.getId());
        }
    }

    /**
     * A recommendation was found, so the popup is built with the product data and an empty title.
     */
    @Override
    public void recommendResult(CommodityDetailsBean data) {
        initCommonityRecommendPopWindow(data, "");
    }

    /**
     * The lookup failed, so the clipboard is read again. A popup is shown only when CradleHelper
     * can pull a title out of the text.
     */
    @Override
    public void recommendFail() {
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            String title = CradleHelper.getTitle(String.valueOf(item.getText()));
            if (!TextUtils.isEmpty(title)) {
                initCommonityRecommendPopWindow(null, title);
            }
        }
    }

    /**
     * Inflates the grid footer with the list's parent passed for layout params, without attaching
     * it to the parent, and sets the given click listener on it.
     */
    private View getFootView(View.OnClickListener listener) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.cradle_recycle_item_foot, (ViewGroup) mRvList.getParent(), false);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * A new base date arrives. Both the date list and today's index data are requested again, and
     * isNewData makes the adapters replace their items. No thread mode is given, so EventBus runs
     * this on the thread that posted the event.
     */
    @Subscribe
    public void indexDataUpdateEvent(CradleEvent event) {
        if (event == null || TextUtils.isEmpty(event.getTime())) {
            return;
        }
        isNewData = true;
        mLastmenstruationtime = event.getTime();
        LogUtil.e("zhongp", "initView: 次末月经22222====" + mLastmenstruationtime);
        Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(mLastmenstruationtime, TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        mDayNum = CradleHelper.getPrenatalNum(mLastmenstruationtime);
        if (mDayNum >= 259) {
            mDayNum = 258;
        }
        if (mDayNum < 0) {
            mDayNum = 0;
        }
        mPresenter.getPregnancyDateList(mLastmenstruationtime);
        mPresenter.getIndexData(pair);
        isUpdateFragment = true;
        LogUtil.e("zhongp", "initView: mDayNum=22222==>>>" + mDayNum);
    }

    /**
     * Like or unlike coming from another screen. The event's position is an index into this
     * adapter, and -1, the value used when a post is opened from a jump, is skipped.
     */
    @Subscribe
    public void postUpAndCancelUp(PostEvent event) {
        LogUtil.e("zhongp", "postUpAndCancelUp: 888888888888888888");
        if (event == null) {
            return;
        }
        if (mPostList == null || mPostList.isEmpty()) {
            return;
        }
        // The count is changed by one in the chosen direction and only that row is rebound.
        if (event.isUp()) {
            //点赞
            if (event.getPosition() != -1) {
                ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(event.getPosition())).setWhetherUp(true);
                ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(event.getPosition())).setUp(((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(event.getPosition())).getUp() + 1);
                mPostmultipleItemAdapter.notifyItemChanged(event.getPositon());
            }
        } else {
            //取消点赞
            if (event.getPosition() != -1) {
                ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(event.getPosition())).setWhetherUp(false);
                ((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(event.getPosition())).setUp(((CommunityPostData.DataBean.ListBean) mPostmultipleItemAdapter.getData().get(event.getPosition())).getUp() - 1);
                mPostmultipleItemAdapter.notifyItemChanged(event.getPositon());
            }
        }
    }

    /**
     * Unregisters from EventBus together with the view, since handlers touch bound views, and
     * releases the grid adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mAdapter.destory();
    }

    /**
     * Cancels every pending API call first, so responses for an earlier date are dropped. The
     * shared task then runs on the IO pool after 50 ms.
     */
    public void getIndexData() {
        if (mTask == null) {
            mTask = new GetIndexDataTask();
        }
        ApiManager.get().cancelAll();
        ThreadUtils.executeByIoWithDelay(mTask, 50, TimeUnit.MILLISECONDS);
    }


    /**
     * The adapter reports a tap on the like button. The current flag decides between like and
     * cancel, and the presenter later answers through postUpResult or postCancelResult.
     */
    @Override
    public void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean bean) {
        if (!bean.isWhetherUp()) {
            mPresenter.postUp(bean.getId(), position);
        } else {
            mPresenter.postCancelUp(bean.getId(), position);
        }
    }

    /**
     * Stops a task that may still be scheduled after the view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTask != null) {
            ThreadUtils.cancel(mTask);
        }
    }

    /**
     * Scrolls the strip so the tapped item's left edge sits 15 dp from the strip's start. Example:
     * left at 300 px and 15 dp = 45 px gives a scroll of 255 px.
     */
    public void moveToMiddle(View clkView) {
        LogUtil.e("zhongp", "moveToMiddle: clkView.getLeft()=====" + clkView.getLeft());
        int scrollWidth = clkView.getLeft() - ConvertUtils.dp2px(15);
        LogUtil.e("zhongp", "scrollWidth:滚动距离===>>>> " + scrollWidth);
        mRecyclerViewHorizontal.scrollBy(scrollWidth, 0);
    }

    /**
     * Sticky and on the main thread, so the last message is delivered as soon as the fragment
     * registers. A true "key_news" flag or message "1" shows the bubble, and "2" hides it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateNewsStatus(MessageEvent messageEvent) {

        if (SPUtils.getInstance().getBoolean("key_news")) {
            mNotifyBubble.setVisibility(View.VISIBLE);
        }
        if (messageEvent != null) {
            if (messageEvent.getMessage().equals("1")) {
                mNotifyBubble.setVisibility(View.VISIBLE);
            } else if (messageEvent.getMessage().equals("2")) {
                mNotifyBubble.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Background body of getIndexData. It builds the week and day pair for
     * mPregnancyList[mPosition] and requests index data, with isNewData set so showContent
     * replaces the grid items.
     */
    class GetIndexDataTask extends ThreadUtils.Task<Void> {

        @Override
        public Void doInBackground() throws Throwable {
            // mPregnancyList must already hold the date at mPosition, so showPregnancyDateList has
            // to have run first.
            PregnancyDate date = mPregnancyList.get(mPosition);
            Pair<Long, Long> pair = CradleHelper.calculaPregnancydayNum(mLastmenstruationtime, date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
            mPresenter.getIndexData(pair);
            isNewData = true;
            return null;
        }

        @Override
        public void onSuccess(Void result) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFail(Throwable t) {

        }
    }

    /**
     * 初始化领取券控件
     *
     * @param imagUrl
     */
    private void initNovicePackWidget(String imagUrl, String numIid, String couponInfo, int id) {
        // A popup that is showing is closed first. A new one is built only when none exists, so a
        // popup kept from an earlier call keeps the image and item it was built with until onPause
        // drops it.
        if (mNowNovicePackWidget != null && mNowNovicePackWidget.isShowing()) {
            mNowNovicePackWidget.dismiss();
        }
        if (mNowNovicePackWidget == null) {
            mNowNovicePackWidget = new NovicePackWidget(getActivity(), imagUrl, numIid);
        }
        if (!mNowNovicePackWidget.isShowing()) {
            mNowNovicePackWidget.show();
        }
        // The receive callback sends the coupon id captured from this call. The presenter answers
        // with receiveSuccess.
        mNowNovicePackWidget.setListener(new NovicePackWidget.IReceiveListener() {
            @Override
            public void onReceive(String numIid) {
                mPresenter.receiveCoupon(id);
            }
        });
    }

    /**
     * 初始化粘贴板领取商品或口令
     *
     * @param data
     */
    private void initCommonityRecommendPopWindow(CommodityDetailsBean data, String title) {
        // Same show-once pattern as initNovicePackWidget. The constructor gets either product data
        // or just a title from recommendFail.
        if (mCommodyRecommendPopWindow != null && mCommodyRecommendPopWindow.isShowing()) {
            mCommodyRecommendPopWindow.dismiss();
        }
        if (mCommodyRecommendPopWindow == null) {
            mCommodyRecommendPopWindow = new CommonityRecommendPopWindow(getActivity(), data, title);
        }
        if (!mCommodyRecommendPopWindow.isShowing()) {
            mCommodyRecommendPopWindow.show();
        }
        // Overwrites the clipboard text so the next resume does not look up the same text again.
        ClipboardUtils.copyText("");
        mCommodyRecommendPopWindow.setListener(new CommonityRecommendPopWindow.ILookUpListener() {
            @Override
            public void onLookUp() {
                mCommodyRecommendPopWindow.dismiss();
                ActivityJumpHelper.doJumpCommodityDetailsActivity(getActivity(), data.getNumIid(), data.getCouponInfo(), 0);
            }
        });
    }

    /**
     * Closes either popup before the normal back handling runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mNowNovicePackWidget != null && mNowNovicePackWidget.isShowing()) {
            mNowNovicePackWidget.dismiss();
        }
        if (mCommodyRecommendPopWindow != null && mCommodyRecommendPopWindow.isShowing()) {
            mCommodyRecommendPopWindow.dismiss();
        }
        return super.onBackPressedSupport();
    }

    /**
     * Closes both popups and drops them, so the next coupon or recommendation builds fresh popups
     * with its own data.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mNowNovicePackWidget != null && mNowNovicePackWidget.isShowing()) {
            mNowNovicePackWidget.dismiss();
        }
        if (mCommodyRecommendPopWindow != null && mCommodyRecommendPopWindow.isShowing()) {
            mCommodyRecommendPopWindow.dismiss();
        }
        if (mNowNovicePackWidget != null) {
            mNowNovicePackWidget = null;
        }
        if (mCommodyRecommendPopWindow != null) {
            mCommodyRecommendPopWindow = null;
        }
    }
}
