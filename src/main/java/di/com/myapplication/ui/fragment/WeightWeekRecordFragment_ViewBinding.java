/*
 * Binds WeightWeekRecordFragment's mRvList to its rv_list RecyclerView at construction, and sets
 * both that field and target to null in unbind. A subclass that overrides unbind must call super,
 * or the field stays set.
 */
package di.com.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class WeightWeekRecordFragment_ViewBinding<T extends WeightWeekRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeightWeekRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;

    this.target = null;
  }
}
