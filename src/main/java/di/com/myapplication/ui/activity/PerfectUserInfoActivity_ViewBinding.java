/*
 * Fills PerfectUserInfoActivity's content, title, description and select texts from the TextViews
 * with ids tv_content, tv_title, tv_desc and tv_select under source. unbind clears all four fields
 * and then the target, after which another unbind throws.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class PerfectUserInfoActivity_ViewBinding<T extends PerfectUserInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must be present and be a TextView, or this constructor throws before the remaining
    // fields are set.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvSelect = null;

    this.target = null;
  }
}
