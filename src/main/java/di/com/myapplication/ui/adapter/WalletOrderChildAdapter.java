/*
 * Renders one rebate order as a wallet order row: title, rounded image, paid price, labelled order
 * number, creation time and a rebate amount. The wording, colour, strike-through and status text
 * of that amount depend on getRebateStatus(). The amount label is first filled with
 * getRebateCash() and cleared of strike-through. The status switch may then replace the text with
 * getRebateCashPlan() and change colours and visibility. A status outside 0 to 4 keeps only those
 * defaults.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.util.ImageLoader;

public class WalletOrderChildAdapter extends BaseQuickAdapter<TbkRebateOrder.ListBean, BaseViewHolder> {
    /**
     * Used for image loading and to resolve colour resources inside the status switch.
     */
    private Activity mContext;

    public WalletOrderChildAdapter(Activity activity) {
        super(R.layout.wallet_fragment_recycleview_order_item, null);
        mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TbkRebateOrder.ListBean item) {

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        ImageView ivContent = helper.getView(R.id.iv_content);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.loadRound(mContext, item.getImgUrl(), ivContent);
        }
        // Concatenating with the empty string turns the paid price into text whatever type the
        // getter returns.
        helper.setText(R.id.tv_price, "" + item.getPayPrice());
        if (!TextUtils.isEmpty(item.getOutOrderId())) {
            helper.setText(R.id.tv_order_number, "订单号： " + item.getOutOrderId());
        }

        helper.setText(R.id.tv_time_title, item.getCreateTime() + "  创建");


        TextView tvTimeContent = helper.getView(R.id.tv_time_content);
        TextView mTvRebate = helper.getView(R.id.tv_rebate);
        TextView mTvRebateMoney = helper.getView(R.id.tv_rebate_money);
        mTvRebateMoney.setText("返利￥" + item.getRebateCash());
        // AND with the inverted flag removes the strike-through that statuses 3 and 4 may add.
        // Rows are recycled, so without this the flag would carry over to an item with another
        // status.
        mTvRebateMoney.setPaintFlags(mTvRebateMoney.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // Statuses 1, 3 and 4 overwrite the amount with getRebateCashPlan(). Statuses 0 and 2 keep
        // getRebateCash() as set just above.
        switch (item.getRebateStatus()) {
            case 0://	订单创建(待付款)
                mTvRebate.setVisibility(View.GONE);
                tvTimeContent.setText("");
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                break;
            case 1://	付款成功（待结算）
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                mTvRebate.setVisibility(View.GONE);
                tvTimeContent.setText("已付款");
                mTvRebateMoney.setText("返利￥" + item.getRebateCashPlan());
                break;
            case 2://	成功（已结算）
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                mTvRebate.setVisibility(View.GONE);
                tvTimeContent.setText( item.getEarningTime() + "  结算");

                break;
            case 3://	已失效
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                mTvRebate.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                mTvRebate.setVisibility(View.GONE);
                tvTimeContent.setText("已失效");

                // OR adds strike-through while keeping the other paint flags, and the clearing
                // step before the switch removes it again on the next bind.
                mTvRebateMoney.setPaintFlags(mTvRebateMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                mTvRebateMoney.setText("返利￥" + item.getRebateCashPlan());
                break;
            case 4://	维权
                mTvRebateMoney.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                // Only this status shows the extra rebate label, drawn grey and struck through
                // beside the planned amount.
                mTvRebate.setVisibility(View.VISIBLE);
                mTvRebateMoney.setText("返利￥" + item.getRebateCashPlan());
                mTvRebate.setPaintFlags(mTvRebate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                mTvRebate.setTextColor(mContext.getResources().getColor(R.color.cl_gray_text_b2b2b2));
                tvTimeContent.setText( item.getProtectTime() + "  维权");
                break;
            default:
                break;
        }
    }
}
