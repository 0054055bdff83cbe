/*
 * Generated view binding for MyMessageNotificationActivity. The constructor looks up the tab strip
 * and the view pager in the source view and assigns them to the activity's fields. unbind() clears
 * both fields and drops the target.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class MyMessageNotificationActivity_ViewBinding<T extends MyMessageNotificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageNotificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds the target already cleared and throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mViewPage = null;

    // Clearing the target is what makes any later unbind() call throw.
    this.target = null;
  }
}
