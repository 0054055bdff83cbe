/*
 * Connects the four annotated view fields of PrenatalRemindDetailActivity to views found under a
 * given root view, and clears them again on unbind.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class PrenatalRemindDetailActivity_ViewBinding<T extends PrenatalRemindDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrenatalRemindDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or points to a view of the
    // wrong type, so a layout change shows up here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_remind_detail_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvPrenatalTime = Utils.findRequiredViewAsType(source, R.id.tv_prenatal_time, "field 'tvPrenatalTime'", TextView.class);
    target.tvAddRemind = Utils.findRequiredViewAsType(source, R.id.tv_add_remind, "field 'tvAddRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvWeek = null;
    target.tvPrenatalTime = null;
    target.tvAddRemind = null;

    this.target = null;
  }
}
