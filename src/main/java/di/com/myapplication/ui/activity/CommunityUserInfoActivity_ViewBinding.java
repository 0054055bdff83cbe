/*
 * Puts the profile screen's views into the activity's seventeen bound fields and routes clicks on
 * nine of them to the activity's onClicks. Non-clickable views are fetched straight into their
 * fields. Each clickable view is also kept in a private field here so that unbind can detach its
 * listener. unbind nulls every field, removes the nine listeners and clears the target, so it may
 * run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommunityUserInfoActivity_ViewBinding<T extends CommunityUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; the activity's fields are nulled on unbind, so these hold the
   * views whose listeners still need removing.
   */
  private View followView;

  private View followNumView;

  private View fensNumView;

  private View fensView;

  private View collectionNumView;

  private View collectionView;

  private View integralNumView;

  private View integralView;

  private View moreView;

  @UiThread
  public CommunityUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTab'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPage'", ViewPager.class);
    // Clickable views are fetched as plain View and then cast, so the same object can be stored,
    // typed into the target field and given a listener; the error text names both the field and
    // onClicks.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClicks'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followView = view;
    // The debouncing listener drops clicks that follow one another in quick succession on the
    // bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener passes the clicked view itself, so onClicks can tell the nine views apart
        // by id.
        target.onClicks(clickedView);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mPercentageTime = Utils.findRequiredViewAsType(source, R.id.tv_percentage_time, "field 'mPercentageTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_num, "field 'mTvFollowNum' and method 'onClicks'");
    target.mTvFollowNum = Utils.castView(view, R.id.tv_follow_num, "field 'mTvFollowNum'", TextView.class);
    followNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fens_num, "field 'mTvFensNum' and method 'onClicks'");
    target.mTvFensNum = Utils.castView(view, R.id.tv_fens_num, "field 'mTvFensNum'", TextView.class);
    fensNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_num, "field 'mTvCollectionNum' and method 'onClicks'");
    target.mTvCollectionNum = Utils.castView(view, R.id.tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    collectionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_num, "field 'mTvIntegralNum' and method 'onClicks'");
    target.mTvIntegralNum = Utils.castView(view, R.id.tv_integral_num, "field 'mTvIntegralNum'", TextView.class);
    integralNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    // Bound without a listener, as tv_follow_text is not among the ids routed to onClicks.
    target.mTvFollowText = Utils.findRequiredViewAsType(source, R.id.tv_follow_text, "field 'mTvFollowText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fens, "field 'mTvFensText' and method 'onClicks'");
    target.mTvFensText = Utils.castView(view, R.id.tv_fens, "field 'mTvFensText'", TextView.class);
    fensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onClicks'");
    target.mTvCollection = Utils.castView(view, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral' and method 'onClicks'");
    target.mTvIntegral = Utils.castView(view, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClicks'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mViewPage = null;
    target.mTvFollow = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mPercentageTime = null;
    target.mTvFollowNum = null;
    target.mTvFensNum = null;
    target.mTvCollectionNum = null;
    target.mTvIntegralNum = null;
    target.mTvFollowText = null;
    target.mTvFensText = null;
    target.mTvCollection = null;
    target.mTvIntegral = null;
    target.mTvGrade = null;
    target.mIvMore = null;
    target.mTvAuthentication = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    followView.setOnClickListener(null);
    followView = null;
    followNumView.setOnClickListener(null);
    followNumView = null;
    fensNumView.setOnClickListener(null);
    fensNumView = null;
    collectionNumView.setOnClickListener(null);
    collectionNumView = null;
    integralNumView.setOnClickListener(null);
    integralNumView = null;
    fensView.setOnClickListener(null);
    fensView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // Cleared last so that a later unbind call hits the check at the top.
    this.target = null;
  }
}
