/*
 * Binds FoodSearchActivity's back icon, ClearEditText search field, result list, cancel text and
 * custom-food add text from source, each by id and type. unbind clears those five fields and then
 * the target; a layout missing any of the ids fails at construction.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.ClearEditText;

public class FoodSearchActivity_ViewBinding<T extends FoodSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FoodSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    // This screen's list uses id rv_search_list, not rv_list, so a layout that has only rv_list
    // fails here with a message naming mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // tvCustomFootAdd lacks the m prefix of its neighbours; the field name and the message must
    // match the activity's field exactly.
    target.tvCustomFootAdd = Utils.findRequiredViewAsType(source, R.id.tv_custom_foot_add, "field 'tvCustomFootAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mTvCancel = null;
    target.tvCustomFootAdd = null;

    this.target = null;
  }
}
