/*
 * Connects each view field of CommunityFragment to its view in the inflated layout, looking it up
 * by id and checking its type. unbind sets every one of those fields back to null and drops the
 * fragment reference, so each binding object can be unbound only once.
 */
package di.com.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

/**
 * The type parameter lets the same binding serve CommunityFragment or any subclass of it.
 */
public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type. The quoted text names the field in that message.
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.mCommunityMenuClose = Utils.findRequiredViewAsType(source, R.id.re_community_menu_close, "field 'mCommunityMenuClose'", RelativeLayout.class);
    target.mCommunityMenuOpen = Utils.findRequiredViewAsType(source, R.id.re_community_menu_open, "field 'mCommunityMenuOpen'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list_post, "field 'mRvList'", RecyclerView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'mCircleView'", ConstraintLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mAddClose = Utils.findRequiredViewAsType(source, R.id.iv_add_close, "field 'mAddClose'", ImageView.class);
    target.mAddOpen = Utils.findRequiredViewAsType(source, R.id.iv_open_add, "field 'mAddOpen'", ImageView.class);
    target.mIvMovie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'mIvMovie'", ImageView.class);
    target.mIvNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'mIvNote'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCircle = null;
    target.ivArrowRight = null;
    target.clLayout = null;
    target.mCommunityMenuClose = null;
    target.mCommunityMenuOpen = null;
    target.mRvList = null;
    target.mTab = null;
    target.mViewPage = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mCircleView = null;
    target.mIvSearch = null;
    target.mAddClose = null;
    target.mAddOpen = null;
    target.mIvMovie = null;
    target.mIvNote = null;

    // Clearing the reference releases the fragment and arms the guard above against a repeat call.
    this.target = null;
  }
}
