/*
 * Connects AboutActivity's view fields and its onClicks handler to views found in a source view,
 * and undoes that in unbind. The constructor looks up each required view by id and casts it to
 * TextView. It keeps the three clickable views in private fields and gives each a listener that
 * forwards to target.onClicks. unbind clears the target's fields, removes those listeners and
 * drops every reference, so it can run only once per binding.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View viewNewFunction;

  private View viewUserProtocol;

  private View viewInvitation;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_new_function, "field 'mTvFunction' and method 'onClicks'");
    target.mTvFunction = Utils.castView(view, R.id.tv_new_function, "field 'mTvFunction'", TextView.class);
    viewNewFunction = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. The clicked view is
    // cast back to TextView because onClicks takes one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvUserProtocol' and method 'onClicks'");
    target.mTvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'", TextView.class);
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'mTvInvitation' and method 'onClicks'");
    target.mTvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
    viewInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.<TextView>castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.mTvFunction = null;
    target.mTvUserProtocol = null;
    target.mTvInvitation = null;

    // Listeners are removed before the references go, so these views no longer hold callbacks into
    // the target activity.
    viewNewFunction.setOnClickListener(null);
    viewNewFunction = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewInvitation.setOnClickListener(null);
    viewInvitation = null;
    this.target = null;
  }
}
