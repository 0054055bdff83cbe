/*
 * Wires the commodity details screen's views into the activity's fields and sends clicks on its
 * home, share, buy and back views to one handler. The constructor finds each view by id in the
 * given source view and casts it to the field's type. For the four clickable views it also keeps a
 * private reference, so unbind can detach their listeners. unbind runs once after binding: it
 * clears the activity's fields, removes the four click listeners and drops the target, and a
 * second call throws.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommodityDetailsActivity_ViewBinding<T extends CommodityDetailsActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the three view fields
   * below serve the same purpose for share, buy and back.
   */
  private View tvHomeView;

  private View tvShareView;

  private View tvBuyView;

  private View ivBackView;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found as a plain View so it can be both cast
    // into its field and given a listener.
    View view;
    // Every lookup is required: if the id is missing from source or the view has another type, the
    // Utils call fails the binding instead of leaving the field null.
    target.mLlWebContent = Utils.findRequiredViewAsType(source, R.id.ll_web_content, "field 'mLlWebContent'", LinearLayout.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceAfterFolding = Utils.findRequiredViewAsType(source, R.id.tv_price_after_folding, "field 'mTvPriceAfterFolding'", TextView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onCommodityClick'");
    target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
    tvHomeView = view;
    // The debouncing listener forwards to onCommodityClick with the clicked view, so that one
    // handler can tell home, share, buy and back apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommodityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onCommodityClick'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommodityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onCommodityClick'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommodityClick(p0);
      }
    });
    target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
    // The back view is bound the same way, except that it is cast to ImageView rather than
    // TextView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onCommodityClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommodityClick(p0);
      }
    });
    target.mTvJuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_juan_price, "field 'mTvJuanPrice'", TextView.class);
    target.mClReceive = Utils.findRequiredViewAsType(source, R.id.cl_receive, "field 'mClReceive'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlWebContent = null;
    target.mIvContent = null;
    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvPriceAfterFolding = null;
    target.mTvVolume = null;
    target.mTvType = null;
    target.mTvHome = null;
    target.mTvShare = null;
    target.mTvBuy = null;
    target.mClLayout = null;
    target.mIvBack = null;
    target.mTvJuanPrice = null;
    target.mClReceive = null;

    // Removing the listeners lets these views drop the anonymous classes that capture the final
    // target, so the views no longer reach the activity.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
