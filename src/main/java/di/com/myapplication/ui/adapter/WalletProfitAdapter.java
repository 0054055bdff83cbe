/*
 * Shows one rebate order as a profit row with its title, creation time and an amount. The amount's
 * sign, source value, colour, strike-through and status line depend on getRebateStatus(). Before
 * the switch, strike-through is removed from the amount so a recycled row starts plain. Each case
 * then sets which of the amount, the secondary amount and the status text are visible. Statuses 2
 * to 4 pass money through CalculateUtil.round with 2, while statuses 0 and 1 show
 * getRebateCashPlan() as it is.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.util.CalculateUtil;

public class WalletProfitAdapter extends BaseQuickAdapter<TbkRebateOrder.ListBean, BaseViewHolder> {
    private Activity mContext;

    public WalletProfitAdapter(Activity activity) {
        super(R.layout.wallet_profit_recycle_item_order, null);
        mContext = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, TbkRebateOrder.ListBean item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }

        //订单创建时间
        helper.setText(R.id.tv_time, "" + item.getCreateTime());

        // tv_order_result_time is looked up twice, so tvStatusTime and tvOrderResultTime are the
        // same TextView, and a visibility change on either affects both.
        TextView tvStatusTime = helper.getView(R.id.tv_order_result_time);
        TextView addMoney = helper.getView(R.id.tv_money_number);

        TextView tvOrderResultTime = helper.getView(R.id.tv_order_result_time);
        // The secondary amount label is shown only for status 4 and is hidden in every other case
        // of the switch.
        TextView tvAddMoney = helper.getView(R.id.tv_add_money);
        // Clears strike-through added by statuses 3 and 4 while keeping the other paint flags.
        addMoney.setPaintFlags(addMoney.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        switch (item.getRebateStatus()) {
            case 0://	订单创建(待付款)
                tvAddMoney.setVisibility(View.GONE);
                //预计返利金额
                addMoney.setText(""+item.getRebateCashPlan());
                addMoney.setTextColor(mContext.getResources().getColor(R.color.cl_black_icon_4a4a4a));
                tvOrderResultTime.setVisibility(View.GONE);
                tvStatusTime.setVisibility(View.GONE);

                break;
            // Only this status writes the status text colour, setting it to the theme colour.
            case 1://	付款成功（待结算）
                tvAddMoney.setVisibility(View.GONE);
                //预计返利金额
                addMoney.setText("+"+ item.getRebateCashPlan());

                addMoney.setTextColor(mContext.getResources().getColor(R.color.cl_black_icon_4a4a4a));
                tvStatusTime.setVisibility(View.VISIBLE);
                tvStatusTime.setText("待结算");
                tvStatusTime.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                break;
            case 2://	成功（已结算）
                tvAddMoney.setVisibility(View.GONE);
                // The settled amount uses getRebateCash(), while all other statuses show
                // getRebateCashPlan().
                addMoney.setText("+"+ CalculateUtil.round(item.getRebateCash(),2));

                addMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                tvOrderResultTime.setVisibility(View.VISIBLE);
                tvStatusTime.setVisibility(View.VISIBLE);
                tvStatusTime.setText(item.getEarningTime() + " 已结算");

                break;
            case 3://	已失效
                tvAddMoney.setVisibility(View.GONE);
                addMoney.setText("+"+ CalculateUtil.round(item.getRebateCashPlan(),2));
                addMoney.setPaintFlags(addMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                addMoney.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));

                tvOrderResultTime.setVisibility(View.VISIBLE);
                tvStatusTime.setVisibility(View.VISIBLE);
                tvStatusTime.setText(item.getInvalidTime() + " 已失效");

                break;
            // The plain amount is struck through and grey, while the secondary label shows the
            // rounded plus-signed planned amount, so the same planned value appears twice in two
            // styles.
            case 4://	维权
                tvAddMoney.setText("+"+CalculateUtil.round(item.getRebateCashPlan(),2));
                tvAddMoney.setVisibility(View.VISIBLE);
                addMoney.setText(""+ item.getRebateCashPlan());
                addMoney.setPaintFlags(addMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                addMoney.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));

                tvOrderResultTime.setVisibility(View.VISIBLE);
                tvStatusTime.setVisibility(View.VISIBLE);
                tvStatusTime.setText(item.getProtectTime()+" 维权");
                break;
            // For any other status, texts, colours and visibility stay as the holder last had
            // them, except for the strike-through cleared before the switch.
            default:
                break;
        }
    }
}
