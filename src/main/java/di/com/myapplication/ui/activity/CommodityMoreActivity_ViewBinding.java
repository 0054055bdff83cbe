/*
 * Binds the sort tabs, the divider line, the tab container and the list of the paged product
 * screen into the activity's fields. The three tab views are found by id, cast to TextView, stored
 * in the activity and given debouncing listeners that call onClicks. Private references to these
 * tabs let unbind remove those listeners. unbind clears all six fields, detaches the listeners and
 * drops the target, and it throws if called again.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class CommodityMoreActivity_ViewBinding<T extends CommodityMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach this view's listener; the price and sales fields below do the same
   * for their tabs.
   */
  private View tvComprehensiveView;

  private View tvPriceView;

  private View tvSalesVolumeView;

  @UiThread
  public CommodityMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'mTvComprehensive' and method 'onClicks'");
    target.mTvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'mTvComprehensive'", TextView.class);
    tvComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the TextView that onClicks declares, and it names
        // both methods in any failure message.
        target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClicks'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "field 'mTvSalesVolume' and method 'onClicks'");
    target.mTvSalesVolume = Utils.castView(view, R.id.tv_sales_volume, "field 'mTvSalesVolume'", TextView.class);
    tvSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks((TextView) Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    target.clTab = Utils.findRequiredViewAsType(source, R.id.cl_tab, "field 'clTab'", ConstraintLayout.class);
    // mViewLine is declared as a plain View, so it needs no cast or type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvComprehensive = null;
    target.mTvPrice = null;
    target.mTvSalesVolume = null;
    target.clTab = null;
    target.mViewLine = null;
    target.mRvList = null;

    // Detaching the listeners lets these views drop the anonymous listeners that capture the
    // activity.
    tvComprehensiveView.setOnClickListener(null);
    tvComprehensiveView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;

    this.target = null;
  }
}
