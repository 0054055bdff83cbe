/*
 * Binds a rebate order to the same wallet order row layout as WalletOrderChildAdapter. It fills
 * only the title, the rounded image, the paid price, the bare order number and the creation time,
 * with no display that depends on rebate status.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.util.ImageLoader;

public class WalletOrderChildFragmentAdapter extends BaseQuickAdapter<TbkRebateOrder.ListBean, BaseViewHolder> {
    /**
     * The Activity passed to ImageLoader.loadRound for the thumbnail.
     */
    private Activity mContext;

    public WalletOrderChildFragmentAdapter(Activity activity) {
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
        helper.setText(R.id.tv_price, "" + item.getPayPrice());


        // The order number is written without a label, and only when it is non-empty.
        if (!TextUtils.isEmpty(item.getOutOrderId())) {
            helper.setText(R.id.tv_order_number, item.getOutOrderId());
        }

        // 创建时间
        helper.setText(R.id.tv_time_title, item.getCreateTime() + "创建");
    }
}
