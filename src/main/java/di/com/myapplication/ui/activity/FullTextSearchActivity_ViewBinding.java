/*
 * Binds the list and the search box of FullTextSearchActivity by resource id with required,
 * type-checked lookups, so a missing or wrongly typed view fails while binding. unbind() nulls
 * both fields and the target, and a second unbind() throws IllegalStateException.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.ClearEditText;

public class FullTextSearchActivity_ViewBinding<T extends FullTextSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FullTextSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;
    target.mEditText = null;

    this.target = null;
  }
}
