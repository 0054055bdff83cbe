/*
 * Base screen for the app's activities: onCreate runs a fixed template of window setup,
 * registration with App, layout inflation and title-bar lookup, then calls the overridable hooks
 * getIntentData, initView, initData and initEvent in that order. A shared title bar of a left
 * view, a centre view and two right views is found by id and wired to one click listener that
 * either finishes the activity or calls the onTitleRightOnClick hooks. The activity joins EventBus
 * on resume and leaves it only on destroy. getResources pins the font scale to 1, and helpers
 * build empty views for BaseQuickAdapter lists.
 */
package di.com.myapplication.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.ui.ActivityJumpHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public  abstract  class BaseActivity extends BaseSwipeBackActivity {


    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, which checks for null in case
     * onCreate never reached the bind.
     */
    private Unbinder mUnBinder;
    protected RxPermissions mRxPermissions;
    /**
     * Assigned only after getIntentData returns, so an override of getIntentData sees it as null;
     * initView and the later hooks can use it.
     */
    protected Activity mContext;
    protected TextView mTitleRightView,mTitleRightView2;
    private TextView mTitleView;
    private TextView mTitleLeftView;
    protected View mTitleLayout;

    /**
     * Order matters here: the layout must be set before initTitleView and ButterKnife.bind look up
     * views. Views bound by ButterKnife exist from initView on, but not yet in getIntentData.
     */
    @Override
    @TargetApi(19)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("devlog","BaseActivity>>>onCreate: 11111111111");
        // OR-ing FLAG_TRANSLUCENT_STATUS into the existing flags keeps the other window flags. The
        // content then draws under the status bar, which initTitleView offsets with extra padding.
        if (isOnImmersive()) {
            final WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        ScreenUtils.MIUISetStatusBarLightMode(getWindow(), true);
        ScreenUtils.FlymeSetStatusBarLightMode(getWindow(), true);
        // Paired with unregisterActivity in onDestroy.
        App.getInstance().registerActivity(this);
        mRxPermissions = new RxPermissions(this);
        setContentView(getLayout());
        initTitleView();
        getIntentData();
        mContext = this;
        mUnBinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        addStatusHeight();
    }

    /**
     * Each title view is optional: findViewById returns null when the layout lacks that id, and
     * the null checks in initEvent and setTitle rely on this. In immersive mode only the top
     * padding of the title bar changes; it becomes the status-bar height so the bar's contents sit
     * below the translucent status bar, and the other three paddings are kept.
     */
    private void initTitleView() {
        mTitleLayout = findViewById(R.id.common_title_view);
        mTitleView = findViewById(R.id.common_tv_title);
        mTitleLeftView = findViewById(R.id.common_tv_left_title);
        mTitleRightView = findViewById(R.id.common_title_right_view);
        mTitleRightView2 = findViewById(R.id.common_title_right_view2);
        if (mTitleLayout != null && isOnImmersive()) {
            mTitleLayout.setPadding(
                    mTitleLayout.getPaddingLeft(),
                    ScreenUtils.getStatusHeight(),
                    mTitleLayout.getPaddingRight(),
                    mTitleLayout.getPaddingBottom()
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onResume can run many times, and EventBus throws when an already registered subscriber
        // registers again, so the check is needed. Registration lasts through pause and stop, so
        // events still arrive in the background until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Layout id passed to setContentView in onCreate; the title helpers only act on common title
     * views that this layout contains.
     */
    protected abstract int getLayout();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        App.getInstance().unregisterActivity(this);
    }

    protected void initData() {

    }

    protected void initView() {

    }

    /**
     * Subclasses that override initEvent must call super to keep the title-bar click handling;
     * views missing from the layout are skipped.
     */
    protected void initEvent() {
        if (mTitleLeftView != null) {
            mTitleLeftView.setOnClickListener(titleClickListener);
        }
        if (mTitleRightView != null) {
            mTitleRightView.setOnClickListener(titleClickListener);
        }
        if (mTitleRightView2 != null) {
            mTitleRightView2.setOnClickListener(titleClickListener);
        }
    }

    protected void getIntentData() {

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends text to the custom centre title view instead of the platform title; without that
        // view the call does nothing.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (mTitleView != null) {
            mTitleView.setText(titleId);
        }
    }

    public void setTitleRight(CharSequence titleRight) {
        // Null or empty text leaves the right view as it was, neither cleared nor hidden. Unlike
        // setTitle there is no null check, so the layout must contain common_title_right_view.
        if (!TextUtils.isEmpty(titleRight)) {
            mTitleRightView.setText(titleRight);
            mTitleRightView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleRight(CharSequence titleRight, int color) {
        if (!TextUtils.isEmpty(titleRight)) {
            mTitleRightView.setText(titleRight);
            mTitleRightView.setTextColor(color);
            mTitleRightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The drawable goes on the left of the text at its intrinsic size. This method and the next
     * two need their view to be present in the layout.
     */
    public void setTitleRightImageView(int id) {
        mTitleRightView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, id), null, null, null);
        mTitleRightView.setVisibility(View.VISIBLE);
    }

    public void setTitleRightImageView2(int id) {
        mTitleRightView2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, id), null, null, null);
        mTitleRightView2.setVisibility(View.VISIBLE);
    }

    public void setTitleLiftImageView(int id) {
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, id), null, null, null);
        mTitleLeftView.setVisibility(View.VISIBLE);
    }

    /**
     * Called by titleClickListener when the first right title view is clicked;
     * onTitleRightOnClick2 does the same for the second view. Both are empty by default.
     */
    protected void onTitleRightOnClick() {

    }

    protected void onTitleRightOnClick2() {

    }

    @Override
    public void finish() {
        // The platform finish runs first, then ActivityJumpHelper.webActFinish receives this
        // activity.
        super.finish();
        ActivityJumpHelper.webActFinish(this);
    }

    protected boolean allowImmersive() {
        return true;
    }

    /**
     * Declared final so subclasses can opt out only through allowImmersive. onCreate and
     * initTitleView both use it, which keeps the window flag and the title padding in step. Below
     * KitKat (API 19) it is always false.
     */
    public final boolean isOnImmersive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && allowImmersive();
    }

    /**
     * Empty hook that onCreate runs last, after all the other setup steps.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void addStatusHeight() {
    }

    /**
     * Created when the activity object is constructed, so it already exists when initEvent
     * attaches it. Dispatch is by view id: the left view finishes the activity, the two right
     * views call their hooks, and any other id is ignored.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_tv_left_title:
                    finish();
                    break;
                case R.id.common_title_right_view:
                    onTitleRightOnClick();
                    break;
                case R.id.common_title_right_view2:
                    onTitleRightOnClick2();
                    break;
            }
        }
    };

    protected void showNoDataEmptyView(View view, int res, CharSequence title) {
        // Casts view to TextView, so callers must pass a TextView. With a null or empty title
        // nothing is set; otherwise the res drawable is placed above the text.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this, res),
                    null, null);
            ((TextView) view).setText(title);
        }

    }

    protected void setEmptyView(BaseQuickAdapter adapter, RecyclerView mRvList, int res, CharSequence title) {
        // Inflated against the RecyclerView's parent so its layout params match that container. It
        // is not attached (false) because the adapter takes the view through setEmptyView.
        View view = LayoutInflater.from(mRvList.getContext()).inflate(R.layout.common_no_result_layout, (ViewGroup) (mRvList.getParent()), false);
        TextView textView = view.findViewById(R.id.tv_no_result);
        showNoDataEmptyView(textView, res, title);
        adapter.setEmptyView(view);
    }

    protected void setEmptyView(BaseQuickAdapter adapter, RecyclerView mRvList, int res, CharSequence title, int height) {
        // Same steps as the overload above, but inflates common_no_result_layout_1.
        View view = LayoutInflater.from(mRvList.getContext()).inflate(R.layout.common_no_result_layout_1, (ViewGroup) (mRvList.getParent()), false);
        TextView textView = view.findViewById(R.id.tv_no_result);
        showNoDataEmptyView(textView, res, title);
        adapter.setEmptyView(view);
    }

    @Subscribe
    public void BaseEvent(String event) {

    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Any other scale is reset by applying a default Configuration, whose fontScale is 1.0.
        // For example, with a system font scale of 1.3, text still renders at 1.0.
        // updateConfiguration changes res in place, so the returned object carries the reset.
        if (config.fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the fontScale reset before the platform handles the change.
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

}
