/*
 * Binds ExpertClassActivity's list (rv_list, a RecyclerView) and its pull-to-refresh container
 * (swipeLayout, a SwipeRefreshLayout) from source. unbind nulls both fields and then the target,
 * so a second call throws.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class ExpertClassActivity_ViewBinding<T extends ExpertClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExpertClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The refresh container is found by id swipeLayout and must be a SwipeRefreshLayout, or
    // construction fails with a message naming mSwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
