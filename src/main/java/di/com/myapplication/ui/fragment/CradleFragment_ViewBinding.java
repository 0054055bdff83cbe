/*
 * Links CradleFragment's view fields to views in its layout and clears them again. The constructor
 * looks up each field's view by id in the given root and assigns it to the target. unbind sets
 * every one of those fields to null and drops the target, so it must come after the constructor
 * and may run only once.
 */
package di.com.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.MyScrollView;

/**
 * The type parameter lets the same binding serve subclasses of CradleFragment.
 */
public class CradleFragment_ViewBinding<T extends CradleFragment> implements Unbinder {
  /**
   * Null after unbind; the unbind guard uses this to reject a second call.
   */
  protected T target;

  @UiThread
  public CradleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing or the view has the wrong type. The quoted
    // field name appears in that error message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'mIvNotify'", ImageView.class);
    target.mIvBmChange = Utils.findRequiredViewAsType(source, R.id.iv_baby_change, "field 'mIvBmChange'", ImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cradle_head_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'mIvHome'", ImageView.class);
    target.mRecyclerViewHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_list_horizontal, "field 'mRecyclerViewHorizontal'", RecyclerView.class);
    target.mPregnancyTime = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_time, "field 'mPregnancyTime'", TextView.class);
    target.mMmChange = Utils.findRequiredViewAsType(source, R.id.tv_mm_change, "field 'mMmChange'", TextView.class);
    target.mBabyChange = Utils.findRequiredViewAsType(source, R.id.tv_baby_change, "field 'mBabyChange'", TextView.class);
    target.mPostRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_post_list, "field 'mPostRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mNestedScrollView'", MyScrollView.class);
    // This one is looked up as a plain View with no cast, because the field needs no specific
    // type.
    target.mNotifyBubble = Utils.findRequiredView(source, R.id.view_notify_bubble, "field 'mNotifyBubble'");
    target.mClSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClSearch'", ConstraintLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_icon_search, "field 'mIvSearch'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  /**
   * Subclasses that override this must call it so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;
    target.mIvNotify = null;
    target.mIvBmChange = null;
    target.mConstraintLayout = null;
    target.mIvHome = null;
    target.mRecyclerViewHorizontal = null;
    target.mPregnancyTime = null;
    target.mMmChange = null;
    target.mBabyChange = null;
    target.mPostRecyclerView = null;
    target.mNestedScrollView = null;
    target.mNotifyBubble = null;
    target.mClSearch = null;
    target.mIvSearch = null;
    target.mTvSearch = null;

    // Dropping the target lets the fragment be collected and marks the bindings as cleared.
    this.target = null;
  }
}
