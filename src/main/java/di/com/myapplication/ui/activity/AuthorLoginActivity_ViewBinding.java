/*
 * Finds the two required buttons of AuthorLoginActivity by id, assigns them to its fields and
 * clears them in unbind. A null target marks the binding as used, so unbind throws on a second
 * call.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class AuthorLoginActivity_ViewBinding<T extends AuthorLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnNoBindWx = Utils.findRequiredViewAsType(source, R.id.btn_no_author_wx, "field 'mBtnNoBindWx'", Button.class);
    target.mBtnBindWx = Utils.findRequiredViewAsType(source, R.id.btn_author_wx, "field 'mBtnBindWx'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnNoBindWx = null;
    target.mBtnBindWx = null;

    this.target = null;
  }
}
