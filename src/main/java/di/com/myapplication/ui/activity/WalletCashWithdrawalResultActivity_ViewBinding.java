/*
 * Finds the tv_back TextView in the source view and stores it in the activity's tvBack field.
 * unbind sets that field and the target back to null; a second unbind throws
 * IllegalStateException.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class WalletCashWithdrawalResultActivity_ViewBinding<T extends WalletCashWithdrawalResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WalletCashWithdrawalResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;

    this.target = null;
  }
}
