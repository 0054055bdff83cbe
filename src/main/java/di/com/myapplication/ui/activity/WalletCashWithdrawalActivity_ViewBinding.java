/*
 * Fills the eighteen view fields of a WalletCashWithdrawalActivity from its view tree: title bar
 * parts, labels, input fields, divider lines and the apply button. It clears them all on unbind.
 * The constructor must run first, and unbind may run only once.
 */
package di.com.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import di.com.myapplication.R;

public class WalletCashWithdrawalActivity_ViewBinding<T extends WalletCashWithdrawalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WalletCashWithdrawalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is of another class. The quoted
    // field name appears in that error, which points to the field to fix in the layout.
    target.commonTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_left_title, "field 'commonTvLeftTitle'", TextView.class);
    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    target.commonTitleRightView = Utils.findRequiredViewAsType(source, R.id.common_title_right_view, "field 'commonTitleRightView'", TextView.class);
    target.commonTitleRightView2 = Utils.findRequiredViewAsType(source, R.id.common_title_right_view2, "field 'commonTitleRightView2'", TextView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'commonTitleView'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    // Divider lines are plain View fields, so they use the untyped lookup, which checks only that
    // the id exists.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvCashWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_money, "field 'tvCashWithdrawalMoney'", TextView.class);
    // The id tv_cash_withdrawal_money_result feeds mTvBalance, the label that initView sets to the
    // whole-number balance.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_money_result, "field 'mTvBalance'", TextView.class);
    target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tvCurrentMoney'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvExplainDetails = Utils.findRequiredViewAsType(source, R.id.tv_explain_details, "field 'tvExplainDetails'", TextView.class);
    // The apply button is a TextView here, so the layout's view at this id must be a TextView or a
    // subclass of it.
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_application_for_cash_withdrawal, "field 'mTvApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added there must also be added
    // here, or the activity keeps a reference to its view.
    target.commonTvLeftTitle = null;
    target.commonTvTitle = null;
    target.commonTitleRightView = null;
    target.commonTitleRightView2 = null;
    target.commonTitleView = null;
    target.tvName = null;
    target.edName = null;
    target.line1 = null;
    target.tvAccount = null;
    target.edAccount = null;
    target.line2 = null;
    target.tvCashWithdrawalMoney = null;
    target.mTvBalance = null;
    target.tvCurrentMoney = null;
    target.line3 = null;
    target.tvExplain = null;
    target.tvExplainDetails = null;
    target.mTvApply = null;

    // Clearing target makes any later unbind throw and releases the activity from this binding.
    this.target = null;
  }
}
