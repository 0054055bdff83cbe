/*
 * Binds the search screen's result list, search box and cancel text into the activity's fields by
 * id. No listeners are set here, so unbind only clears the three fields and the target, and a
 * second call throws because target is then null.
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
import di.com.myapplication.widget.ClearEditText;

public class CommoditySearchActivity_ViewBinding<T extends CommoditySearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommoditySearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing view or a wrong type fails the binding
    // rather than leaving a null field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", ClearEditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;
    target.mEditText = null;
    target.mTvCancel = null;

    this.target = null;
  }
}
