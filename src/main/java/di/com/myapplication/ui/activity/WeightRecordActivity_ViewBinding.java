/*
 * Binds WeightRecordActivity's three annotated fields to views found by id in the given source
 * view, and sets them back to null on unbind.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.ViewPagerSlide;

public class WeightRecordActivity_ViewBinding<T extends WeightRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeightRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.mAddRecord = Utils.findRequiredViewAsType(source, R.id.tv_add_record, "field 'mAddRecord'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddRecord = null;
    target.mTab = null;
    target.mViewPage = null;

    this.target = null;
  }
}
