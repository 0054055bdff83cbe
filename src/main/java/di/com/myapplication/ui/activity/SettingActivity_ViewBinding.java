/*
 * ButterKnife binding for SettingActivity: the constructor finds each annotated view in the source
 * tree and assigns it to the activity's field. For the seven clickable views it also attaches a
 * debouncing listener that forwards to onClicks, and keeps each such view in a private field.
 * unbind uses those fields to detach the listeners, then nulls the activity's fields and its own
 * references. The two switches are only assigned and get no listener here.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;
import di.com.myapplication.widget.SwitchButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  protected T target;

  private View tvNewPushView;

  private View tvHelpView;

  private View tvAboutView;

  private View tvInvitationView;

  private View exitAppView;

  private View tvClearView;

  private View ivDeleteView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and puts the description text
    // into the message, so a layout without tv_new_push fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_new_push, "field 'tvNewPush' and method 'onClicks'");
    target.tvNewPush = Utils.castView(view, R.id.tv_new_push, "field 'tvNewPush'", TextView.class);
    tvNewPushView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, and castParam casts
    // the clicked view to the parameter type of onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    // The switches are bound by type only; SettingActivity.onCreate sets their listeners.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.mSwitchButtonWx = Utils.findRequiredViewAsType(source, R.id.switch_button_wx, "field 'mSwitchButtonWx'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClicks'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClicks'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onClicks'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    tvInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_app, "field 'exitApp' and method 'onClicks'");
    target.exitApp = Utils.castView(view, R.id.tv_exit_app, "field 'exitApp'", TextView.class);
    exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClicks'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClicks'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNewPush = null;
    target.switchButton = null;
    target.mSwitchButtonWx = null;
    target.tvHelp = null;
    target.tvAbout = null;
    target.tvInvitation = null;
    target.exitApp = null;
    target.tvClear = null;
    target.ivDelete = null;

    // Each listener is removed before the view reference is dropped, so the view no longer holds a
    // callback into the activity.
    tvNewPushView.setOnClickListener(null);
    tvNewPushView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
    exitAppView.setOnClickListener(null);
    exitAppView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
