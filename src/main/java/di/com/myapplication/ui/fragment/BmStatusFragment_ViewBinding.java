/*
 * Connects BmStatusFragment to its inflated layout. The constructor finds each of the three ids in
 * the source view and checks its type before storing it in the matching field. unbind clears those
 * fields and the stored target, so the fragment holds no views after its layout is gone.
 */
package di.com.myapplication.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

import pl.droidsonroids.gif.GifImageView;

public class BmStatusFragment_ViewBinding<T extends BmStatusFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BmStatusFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.gvBabyState = Utils.findRequiredViewAsType(source, R.id.gv_baby_state, "field 'gvBabyState'", GifImageView.class);
    target.tvCradlePregnancyTxt = Utils.findRequiredViewAsType(source, R.id.tv_cradle_pregnancy_txt, "field 'tvCradlePregnancyTxt'", TextView.class);
    target.ivIndexBabyChange = Utils.findRequiredViewAsType(source, R.id.iv_index_baby_change, "field 'ivIndexBabyChange'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvBabyState = null;
    target.tvCradlePregnancyTxt = null;
    target.ivIndexBabyChange = null;

    this.target = null;
  }
}
