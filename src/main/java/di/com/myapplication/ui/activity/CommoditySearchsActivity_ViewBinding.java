/*
 * Connects CommoditySearchsActivity to its layout. The constructor finds each required view in the
 * source view by id, stores it in the activity's field, and gives the three sort tabs click
 * listeners that call onClicks; unbind later clears those fields and listeners. The tab views are
 * also kept here because unbind still needs them to remove the listeners after the activity's own
 * fields are nulled.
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
import di.com.myapplication.widget.ClearEditText;

public class CommoditySearchsActivity_ViewBinding<T extends CommoditySearchsActivity> implements Unbinder {
  protected T target;

  private View tvComprehensiveView;

  private View tvPriceView;

  private View tvSalesVolumeView;

  @UiThread
  public CommoditySearchsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description string in its message,
    // so a layout without one of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'mTvComprehensive' and method 'onClicks'");
    target.mTvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'mTvComprehensive'", TextView.class);
    tvComprehensiveView = view;
    // The debouncing listener drops rapid repeat clicks; castParam casts the clicked View to
    // TextView, the parameter type of onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClicks'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "field 'mTvSalesVolume' and method 'onClicks'");
    target.mTvSalesVolume = Utils.castView(view, R.id.tv_sales_volume, "field 'mTvSalesVolume'", TextView.class);
    tvSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(Utils.castParam(p0, "doClick", 0, "onClicks", 0));
      }
    });
    target.clTab = Utils.findRequiredViewAsType(source, R.id.cl_tab, "field 'clTab'", ConstraintLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvComprehensive = null;
    target.mTvPrice = null;
    target.mTvSalesVolume = null;
    target.clTab = null;
    target.mViewLine = null;
    target.mRvList = null;
    target.mEditText = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that captured target.
    tvComprehensiveView.setOnClickListener(null);
    tvComprehensiveView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;

    this.target = null;
  }
}
