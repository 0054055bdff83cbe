/*
 * Binds LoginActivity's three login buttons, each a TextView, from the ids tv_wx_login,
 * tv_qq_login and tv_sina_login under source. unbind nulls the three fields and then the target.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login, "field 'mTvWxLogin'", TextView.class);
    target.mTvQQLogin = Utils.findRequiredViewAsType(source, R.id.tv_qq_login, "field 'mTvQQLogin'", TextView.class);
    // The field for tv_sina_login is named mSinaLogin, without the Tv of the other two; the
    // description string follows that name.
    target.mSinaLogin = Utils.findRequiredViewAsType(source, R.id.tv_sina_login, "field 'mSinaLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWxLogin = null;
    target.mTvQQLogin = null;
    target.mSinaLogin = null;

    this.target = null;
  }
}
