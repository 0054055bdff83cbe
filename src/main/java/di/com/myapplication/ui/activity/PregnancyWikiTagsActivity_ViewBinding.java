/*
 * Connects the activity's tag container field to its view in the inflated layout, and clears that
 * field again when unbound. The constructor looks the view up by id and type, and unbind may
 * succeed only once.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import di.com.myapplication.R;

public class PregnancyWikiTagsActivity_ViewBinding<T extends PregnancyWikiTagsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PregnancyWikiTagsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is the name ButterKnife reports if the view is missing or has
    // another type.
    target.mTagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout, "field 'mTagContainerLayout'", TagContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagContainerLayout = null;

    this.target = null;
  }
}
