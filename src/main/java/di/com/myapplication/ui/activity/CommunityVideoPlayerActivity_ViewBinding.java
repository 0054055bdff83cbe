/*
 * Fills five view fields of CommunityVideoPlayerActivity from source: the back and head images and
 * the content, follow and nick-name texts, each found by id and cast to ImageView or TextView.
 * unbind clears the same five fields and then the target reference, after which a further unbind
 * throws.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommunityVideoPlayerActivity_ViewBinding<T extends CommunityVideoPlayerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityVideoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws on a missing or mistyped view, so a layout lacking any of these ids fails
    // here, before the activity can use the fields.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mIvHead = null;
    target.mTvContent = null;
    target.mTvFollow = null;
    target.mTvNickName = null;

    this.target = null;
  }
}
