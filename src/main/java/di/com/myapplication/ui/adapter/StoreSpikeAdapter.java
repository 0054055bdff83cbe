/*
 * Binds one seckill entry from StoreBean to a row of store_spike_recycle_item. The row shows the
 * image, the title, the final price after a ￥ sign, and a coupon amount cut from the coupon text.
 * The coupon is parsed the same way as in the commodity search adapter: it keeps the text between
 * the last 减 and the last 元.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.util.ImageLoader;

public class StoreSpikeAdapter extends BaseQuickAdapter<StoreBean.DataBean.SeckillListBean, BaseViewHolder> {
    private Activity mActivity;
    public StoreSpikeAdapter(Activity context) {
        super(R.layout.store_spike_recycle_item, null);
        mActivity = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, StoreBean.DataBean.SeckillListBean item) {
        // item is used without a null check, so the data list must not contain null entries.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            ImageView iconImage = helper.getView(R.id.iv_content);
            ImageLoader.load(mActivity,item.getImageUrl() , iconImage);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_money, "￥" + item.getZkFinalPrice());

        TextView tvCoupons = helper.getView(R.id.tv_coupons);
        if (!TextUtils.isEmpty(item.getCouponInfo())) {
            tvCoupons.setVisibility(View.VISIBLE);
            int startPosition = item.getCouponInfo().lastIndexOf("减");
            int endPosition = item.getCouponInfo().lastIndexOf("元");
            // With no 元 after the last 减, the label is hidden. A missing 减 gives startPosition -1,
            // so the text before the last 元 is shown, and 3元 becomes ￥3.00.
            if (endPosition > startPosition) {
                String newString = item.getCouponInfo().substring(startPosition + 1, endPosition);
                tvCoupons.setText("￥" + newString + ".00");
            } else {
                tvCoupons.setVisibility(View.GONE);
            }
        } else {
            // Each branch sets visibility, so a recycled row never keeps a coupon from an earlier
            // binding.
            tvCoupons.setVisibility(View.GONE);
        }

    }
}
