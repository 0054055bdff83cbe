/*
 * Puts the send-video screen's image view and text input into the activity's two fields when built
 * from its root view, and sets them back to null on unbind. Unbind works once only, because it
 * clears the target and a second call finds it null and throws.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommunitySendVideoActivity_ViewBinding<T extends CommunitySendVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunitySendVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is absent under source or has
    // another view type, so a layout mismatch shows up at bind time.
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvContent = null;
    target.mEdContent = null;

    this.target = null;
  }
}
