/*
 * Builds the community tab: a four-column grid of circles on top, a swipe-to-refresh area, and a
 * tab bar with a ViewPager of post and video pages below. Circle data flows from the presenter
 * (requested in doLazyLoad) into showCircleList, which fills mList and the grid adapter.
 * Pull-to-refresh is handed to whichever child page is showing. A floating add menu swaps between
 * a closed and an open panel through two rotation animators built in initView. Its movie button
 * asks for camera and audio permissions before opening the recorder. EventBus events keep each
 * circle's collect flag in step after changes elsewhere.
 */
package di.com.myapplication.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import di.com.myapplication.R;
import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.base.BaseMvpFragment;
import di.com.myapplication.event.CircleEvent;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.presenter.CommunityPresenter;
import di.com.myapplication.presenter.contract.CommunityContract;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.ui.adapter.CommonFragmentPagerAdapter;
import di.com.myapplication.ui.adapter.CommunityCircleAdapter;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ScreenUtils;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.util.UIUtils;
import di.com.myapplication.widget.itemdecoration.CommunityCircleDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityFragment extends BaseMvpFragment<CommunityPresenter> implements CommunityContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The order here is the pager order: the first three titles each get a post page and the last
     * gets the video page, so adding a title changes which page is the video one.
     */
    private String[] tabTitles = {"全部帖", "精华帖", "我的圈", "趣视频"};
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    /**
     * Indexes match the ViewPager positions, which onRefresh relies on to find the visible page.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonFragmentPagerAdapter mFragmentAdapter;
    /**
     * Holds the same circles as the grid; the item click handler looks rows up here by adapter
     * position, so it must stay in the same order as the adapter data.
     */
    private List<CircleList.DataBean> mList = new ArrayList<>();
    private CommunityCircleAdapter mAdapter;

    @BindView(R.id.re_community_menu_close)
    RelativeLayout mCommunityMenuClose;
    @BindView(R.id.re_community_menu_open)
    RelativeLayout mCommunityMenuOpen;
    @BindView(R.id.rv_list_post)
    RecyclerView mRvList;
    @BindView(R.id.tl_tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPage;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.cl_circle)
    ConstraintLayout mCircleView;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_add_close)
    ImageView mAddClose;
    @BindView(R.id.iv_open_add)
    ImageView mAddOpen;
    @BindView(R.id.iv_movie)
    ImageView mIvMovie;
    @BindView(R.id.iv_note)
    ImageView mIvNote;
    /**
     * Both animators are created by initAnim near the end of initView; the menu click listeners
     * start them and assume they already exist.
     */
    private ObjectAnimator mOpenObjectAnimator;
    private ObjectAnimator mCloseObjectAnimator;

    public static CommunityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only asks for the circle list; the answer comes back through showCircleList.
     */
    @Override
    protected void doLazyLoad() {
        mPresenter.getCircleList();
    }

    @Override
    public void onResume() {
        super.onResume();
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_pvs", "交流圈");
    }

    /**
     * Sends the same tab view event as onResume, so a visit is reported from either path.
     */
    @Override
    protected void onBuryingPointConstants() {
        super.onBuryingPointConstants();
        BuryingPointManager.getInstance().sendBuryingEventPoint(getActivity(), "tab_pvs", "交流圈");
    }

    @Override
    protected int getLayout() {
        return R.layout.community_fragment_home;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again on a recreated view without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ScreenUtils.setStatusPaddingHeight(findViewById(R.id.ll_root));
        mAdapter = new CommunityCircleAdapter(getActivity());
        // Scale is on; the spinner starts 20 px above the top and comes to rest 100 px down.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRvList.addItemDecoration(new CommunityCircleDecoration());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(mAdapter);
        // Stops one short of the end: with four titles, i runs 0 to 2, giving three post pages,
        // and the fourth slot is filled by the video page below.
        for (int i = 0; i < tabTitles.length - 1; i++) {
            mFragmentList.add(CommunityPostFragment.getInstance(tabTitles[i]));
        }
        mFragmentList.add(CommunityVideoFragment.getInstance("视频"));
        // The titles array is passed with the fragment list so each tab label lines up with its
        // page.
        mFragmentAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(),
                mFragmentList, tabTitles);
        mViewPage.setAdapter(mFragmentAdapter);
        mTab.setupWithViewPager(mViewPage);
        UIUtils.reflex(mTab, 10);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded; any negative offset means it
                // has scrolled up. Refresh is allowed only when expanded, so a downward swipe in a
                // scrolled list scrolls it back instead of starting a refresh.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpFullTextSearchActivity(getActivity());
            }
        });
        mCircleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter but is read from mList, so both must hold
                // the same items.
                CircleList.DataBean bean = mList.get(position);
                ActivityJumpHelper.doJumpCommunityCircleDetailsActivity(getActivity(), bean, position);
            }
        });
        // Must run before initMenuListener's handlers can fire, since those start the animators
        // made here.
        initAnim();
        initMenuListener();
    }

    private void initAnim() {
        openMenuRotateAnim();
        closeMenuRotateAnim();
    }

    /**
     * The closed panel plays the open animation and the open panel plays the close animation. The
     * panels swap visibility only when each animation ends.
     */
    private void initMenuListener() {
        mCommunityMenuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenObjectAnimator.start();
            }
        });
        mCommunityMenuOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloseObjectAnimator.start();
            }
        });
        mIvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.doJumpCommunityReleasePostActivity(getActivity());
            }
        });
        mIvMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu folds up first; the permission request or the recorder then follows.
                mCloseObjectAnimator.start();
                // Runtime permission prompts only exist from API 23 on; older devices grant at
                // install time, so they go straight to the recorder.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
                    new RxPermissions(getActivity())
                            .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)// 申请多个权限
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    // One result for both permissions: the recorder opens once,
                                    // when CAMERA and RECORD_AUDIO are both granted.
                                    if (permission.granted) {
                                        ActivityJumpHelper.doJumpRecordActivity(getActivity());
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                        LogUtil.e("devtag", "accept: 11111111111111111111111111");
                                    } else {
                                        // 用户拒绝了该权限，并且选中『不再询问』
                                        ToastUtils.showShort("您已拒绝了音视频相关权限，请打开相关权限！");
                                    }
                                }
                            });
                } else {
                    ActivityJumpHelper.doJumpRecordActivity(getActivity());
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

    }

    @Override
    public void showCircleList(List<CircleList.DataBean> list) {
        // Old items are cleared first. A null or empty list returns here, leaving mList empty and
        // the adapter untouched.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        mList.addAll(list);
        mAdapter.addData(mList);
    }

    @Override
    public void showPostList(List<Object> list) {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityPresenter();
    }

    @Override
    public void onRefresh() {
        // Load-more on the circle grid is turned off while the page refresh runs.
        mAdapter.setEnableLoadMore(false);
        int position = mViewPage.getCurrentItem();
        // The current ViewPager index picks the page from mFragmentList. Every non-post page is
        // treated as the video page, which with the current titles is only index 3.
        if (mFragmentList.get(position) instanceof CommunityPostFragment) {
            CommunityPostFragment fragment = (CommunityPostFragment) mFragmentList.get(position);
            if (fragment != null) {
                fragment.refreshData();
            }
        } else {
            CommunityVideoFragment fragment = (CommunityVideoFragment) mFragmentList.get(position);
            if (fragment != null) {
                fragment.refreshData();
            }
        }
    }

    /**
     * The null check covers calls that arrive after the bound views have been cleared.
     */
    public void cancelRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register in initView so no events reach the fragment after its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Finds every grid row whose id matches the event, sets its collect flag and redraws only that
     * row. A null event is ignored. If no id matches, nothing changes.
     */
    @Subscribe
    public void updateCircleData(CircleEvent event) {
        if (event != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId() == event.getId()) {
                    mAdapter.getData().get(i).setWhetherCollect(event.isCollect());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Set to true when the close animation ends.
     */
    private boolean isCloseMenu = false;

    /**
     * Turns mAddClose from 0° to 45° over 300 ms at a constant rate, played once. When it ends,
     * the open panel is shown, the closed one is hidden, and mAddOpen is set to its 45° resting
     * angle.
     */
    public void openMenuRotateAnim() {
        mOpenObjectAnimator = ObjectAnimator.ofFloat(mAddClose, "rotation", 0f, 45f);
        mOpenObjectAnimator.setDuration(300);
        mOpenObjectAnimator.setInterpolator(new LinearInterpolator());
        mOpenObjectAnimator.setRepeatCount(0);
        mOpenObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mCommunityMenuOpen.setVisibility(View.VISIBLE);
                mCommunityMenuClose.setVisibility(View.GONE);
                setImageRotation(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void closeMenuRotateAnim() {
        // The reverse of the open animation: mAddOpen turns from 45° back to 0°. When it ends,
        // mAddClose is reset to 90°, the closed panel is shown, and the open panel is hidden.
        mCloseObjectAnimator = ObjectAnimator.ofFloat(mAddOpen, "rotation", 45f, 0f);
        mCloseObjectAnimator.setDuration(300);
        mCloseObjectAnimator.setInterpolator(new LinearInterpolator());
        mCloseObjectAnimator.setRepeatCount(0);
        mCloseObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setImageRotation(false);
                mCommunityMenuClose.setVisibility(View.VISIBLE);
                mCommunityMenuOpen.setVisibility(View.GONE);
                isCloseMenu = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The rotation is applied in a global layout callback, where width and height are known, so
     * the pivot is the image's centre. For a 48×48 image the pivot is (24, 24). Integer division
     * means an odd size such as 49 also gives 24. The listener is not removed, so it runs again on
     * each later layout pass.
     */
    public void setImageRotation(final boolean isOpen) {
        mAddOpen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isOpen) {
                    mAddOpen.setPivotX(mAddOpen.getWidth() / 2);
                    mAddOpen.setPivotY(mAddOpen.getHeight() / 2);
                    mAddOpen.setRotation(45);
                } else {
                    mAddClose.setPivotX(mAddClose.getWidth() / 2);
                    mAddClose.setPivotY(mAddClose.getHeight() / 2);
                    mAddClose.setRotation(90);
                }
            }
        });
    }
}
