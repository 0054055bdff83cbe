/*
 * Connects FeedbackActivity's annotated view fields to views in the inflated layout. The
 * constructor finds each of the eight views by id in source and assigns it to the matching field
 * on the target. unbind sets those fields back to null and drops the target, so a second unbind
 * fails.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

/**
 ************description 意见反馈
 */

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were bound; it is set to null by unbind and serves as the
   * already-cleared marker.
   */
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // requested class. The quoted field name is used in that error message.
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", GridView.class);
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mTvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'mTvTimeContent'", TextView.class);
    target.mTvContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'mTvContactWay'", TextView.class);
    target.mEdContactWayContent = Utils.findRequiredViewAsType(source, R.id.tv_contact_way_content, "field 'mEdContactWayContent'", TextView.class);
    target.mClTime = Utils.findRequiredViewAsType(source, R.id.cl_time, "field 'mClTime'", ConstraintLayout.class);
    target.mContactWay = Utils.findRequiredViewAsType(source, R.id.cl_contact_way, "field 'mContactWay'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here because the target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mEtFeedbackContent = null;
    target.mGvList = null;
    target.mTvTimeTitle = null;
    target.mTvTimeContent = null;
    target.mTvContactWay = null;
    target.mEdContactWayContent = null;
    target.mClTime = null;
    target.mContactWay = null;

    this.target = null;
  }
}
