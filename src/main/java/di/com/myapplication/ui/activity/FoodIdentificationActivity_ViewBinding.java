/*
 * Binds six views of a FoodIdentificationActivity layout into its fields by resource id and clears
 * them again. The constructor fetches each view from the source hierarchy with a required,
 * type-checked lookup, so a missing id or wrong view class fails while binding, not later.
 * unbind() nulls the same six fields and drops the target reference.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

import pl.droidsonroids.gif.GifImageView;

public class FoodIdentificationActivity_ViewBinding<T extends FoodIdentificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FoodIdentificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when this id is absent or has the
    // wrong type.
    target.mfoodIdentification = Utils.findRequiredViewAsType(source, R.id.gv_food_identification, "field 'mfoodIdentification'", GifImageView.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    target.mFoodRvLsit = Utils.findRequiredViewAsType(source, R.id.rv_food_list, "field 'mFoodRvLsit'", RecyclerView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTvCustomFood = Utils.findRequiredViewAsType(source, R.id.tv_custom_food, "field 'mTvCustomFood'", TextView.class);
    target.mTvAgainPhotograph = Utils.findRequiredViewAsType(source, R.id.tv_again_photograph, "field 'mTvAgainPhotograph'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfoodIdentification = null;
    target.mTvLoading = null;
    target.mFoodRvLsit = null;
    target.mConstraintLayout = null;
    target.mTvCustomFood = null;
    target.mTvAgainPhotograph = null;

    this.target = null;
  }
}
