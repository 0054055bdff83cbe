/*
 * ButterKnife binding for BaseWebActivity: the constructor assigns the title bar and web view,
 * found by id, to the target's fields, and unbind clears them.
 */
package di.com.myapplication.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.web.WebViewController;

public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing from the layout or has another type makes findRequiredViewAsType
    // throw, naming the field.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'mCommonTitleView'", ConstraintLayout.class);
    target.mWebViewController = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebViewController'", WebViewController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommonTitleView = null;
    target.mWebViewController = null;

    this.target = null;
  }
}
