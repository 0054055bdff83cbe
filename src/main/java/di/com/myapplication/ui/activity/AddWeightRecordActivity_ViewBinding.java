/*
 * Binds the four required views of AddWeightRecordActivity by id, with their expected types, and
 * clears them in unbind. No click listeners are attached here, since the activity sets its own in
 * initView.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class AddWeightRecordActivity_ViewBinding<T extends AddWeightRecordActivity> implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  protected T target;

  @UiThread
  public AddWeightRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mClSave = Utils.findRequiredViewAsType(source, R.id.cl_save, "field 'mClSave'", ConstraintLayout.class);
    target.mClTime = Utils.findRequiredViewAsType(source, R.id.cl_time, "field 'mClTime'", ConstraintLayout.class);
    target.mTvContentTime = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'mTvContentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mClSave = null;
    target.mClTime = null;
    target.mTvContentTime = null;

    this.target = null;
  }
}
