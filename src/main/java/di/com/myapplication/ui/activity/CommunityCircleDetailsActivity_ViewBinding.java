/*
 * Assigns the six views CommunityCircleDetailsActivity uses from the source view by id and type,
 * and clears them again in unbind. None of these views gets a listener here, so unbind only has to
 * null the fields.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommunityCircleDetailsActivity_ViewBinding<T extends CommunityCircleDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityCircleDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, so the layout must
    // contain each id with a compatible view class.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvCollect'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mViewPage = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTvCollect = null;
    target.mIvContent = null;

    this.target = null;
  }
}
