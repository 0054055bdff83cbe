/*
 * Fills eight view fields of a TeacherIntroduceActivity from its view tree and later clears them
 * again. The constructor looks up each view by its id and checks its type. unbind then sets the
 * same eight fields back to null. The calls must come in that order, and unbind works only once
 * per binding, because it throws once the target is gone.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class TeacherIntroduceActivity_ViewBinding<T extends TeacherIntroduceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the given class. The
    // quoted field name goes into that error message, so a layout that lacks one of these ids
    // fails here, while the activity is being created.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
    target.mTvTeacherIntro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_intro, "field 'mTvTeacherIntro'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTeacherCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_curriculum, "field 'mTvTeacherCurriculum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails at once, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvIntro = null;
    target.mClLayout = null;
    target.mTvTeacherIntro = null;
    target.mTvContent = null;
    target.mTvTeacherCurriculum = null;

    // Dropping the reference is what makes a later call fail, and it keeps the activity from being
    // held by this binding.
    this.target = null;
  }
}
