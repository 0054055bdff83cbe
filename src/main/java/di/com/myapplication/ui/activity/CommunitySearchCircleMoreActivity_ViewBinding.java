/*
 * Wires three views from source into CommunitySearchCircleMoreActivity: the result list (rv_list),
 * the search field (et_search, a ClearEditText) and the tag label (tv_tag_name). unbind nulls all
 * three fields and then the held target, and each lookup is independent of the others.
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

public class CommunitySearchCircleMoreActivity_ViewBinding<T extends CommunitySearchCircleMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunitySearchCircleMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // The search view must be a ClearEditText; a plain view of another type at et_search makes
    // this lookup fail with a message naming mEditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", ClearEditText.class);
    target.mTvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'mTvTagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so unbinding twice throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEditText = null;
    target.mTvTagName = null;

    this.target = null;
  }
}
