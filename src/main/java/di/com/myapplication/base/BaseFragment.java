/*
 * Base for the app's Fragmentation fragments. It inflates getLayout, binds ButterKnife views to
 * that root, and ties EventBus registration to the view's lifetime, registering after initView and
 * unregistering before the views are unbound. Subclasses supply the layout, initView and
 * doLazyLoad, and may override getIntentData, onVisible and onBuryingPointConstants. It also
 * builds the shared empty-list view for BaseQuickAdapter lists and stores a title and position set
 * from outside.
 */
package di.com.myapplication.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import di.com.myapplication.R;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each time the view is created: getIntentData(arguments), then initView, then EventBus
 * registration (so sticky events find the views). doLazyLoad runs once, when the fragment is
 * first shown. onVisible and onBuryingPointConstants run when a hidden fragment is shown again.
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * Kept for findViewById; null until onCreateView runs.
     */
    private View mRootView;
    private Unbinder mUnbinder;
    private String mTitle;
    private String mPosition;

    protected abstract int getLayout();

    protected abstract void doLazyLoad();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getIntentData(getArguments());
        initView();
        // The check avoids EventBus's error on a second register of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        doLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change from hidden to shown triggers these; the first display of a fragment does
        // not pass through here.
        if (!hidden) {
            onVisible();
            onBuryingPointConstants();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind keeps events from reaching a fragment whose bound views are
        // already null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    protected void getIntentData(Bundle bundle) {
    }

    protected void onVisible() {
    }

    protected void onBuryingPointConstants() {
    }

    @Subscribe
    public void BaseEvent(String s) {
    }

    protected View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /**
     * The view must be a TextView; the icon goes above the text. An empty text changes nothing.
     */
    protected void showNoDataEmptyView(View view, int res, CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(view.getContext(), res), null, null);
            ((TextView) view).setText(title);
        }
    }

    protected void setEmptyView(BaseQuickAdapter adapter, RecyclerView mRvList, int res, CharSequence title) {
        // The RecyclerView's parent is passed only for layout params; attachToRoot false keeps the
        // view detached until the adapter shows it.
        View view = LayoutInflater.from(mRvList.getContext()).inflate(R.layout.common_no_result_layout, (ViewGroup) (mRvList.getParent()), false);
        showNoDataEmptyView(view.findViewById(R.id.tv_no_result), res, title);
        adapter.setEmptyView(view);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getPosition() {
        return mPosition;
    }

    public void setPosition(String position) {
        mPosition = position;
    }
}
