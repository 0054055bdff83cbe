/*
 * Fills the two input fields of an UpdatePersonalDataActivity from its view tree and clears them
 * on unbind. Both views must exist with the stated types. unbind may run only once, after the
 * constructor.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.ClearEditText;

public class UpdatePersonalDataActivity_ViewBinding<T extends UpdatePersonalDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatePersonalDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The clearable field must really be a ClearEditText, otherwise this lookup throws.
    target.mEditUpdatePersonalDataText = Utils.findRequiredViewAsType(source, R.id.edit_update_personal_data, "field 'mEditUpdatePersonalDataText'", ClearEditText.class);
    target.mEditBrief = Utils.findRequiredViewAsType(source, R.id.edit_brief, "field 'mEditBrief'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditUpdatePersonalDataText = null;
    target.mEditBrief = null;

    this.target = null;
  }
}
