/*
 * Assigns FoodDetailActivity's web view and title bar fields from the source view by id, and
 * clears them again in unbind.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.web.WebViewController;

public class FoodDetailActivity_ViewBinding<T extends FoodDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FoodDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mWebViewController = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebViewController'", WebViewController.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebViewController = null;
    target.mConstraintLayout = null;

    this.target = null;
  }
}
