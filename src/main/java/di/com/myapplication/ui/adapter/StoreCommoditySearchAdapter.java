/*
 * Binds one search-result commodity to a row of R.layout.store_commodity_recycle_iten. Each row
 * shows the title, a rounded image, a fixed platform logo, the final price, the struck-through
 * reserve price, a coupon amount, the sales volume and the commission. BaseQuickAdapter calls
 * convert for each shown position with a holder that may be recycled. Every view whose state
 * varies is therefore set on each call, and the coupon label is hidden explicitly when there is
 * nothing to show.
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
import di.com.myapplication.mode.bean.SearchCommodityBean;
import di.com.myapplication.util.ImageLoader;

public class StoreCommoditySearchAdapter extends BaseQuickAdapter<SearchCommodityBean.ListBean, BaseViewHolder> {
    /**
     * Set once in the constructor and passed to ImageLoader as the context for loading the rounded
     * image.
     */
    private Activity mActivity;

    public StoreCommoditySearchAdapter(Activity context) {
        super(R.layout.store_commodity_recycle_iten, null);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCommodityBean.ListBean item) {
        SearchCommodityBean.ListBean viewsBean = item;
        if (viewsBean != null) {
            if (!TextUtils.isEmpty(viewsBean.getTitle())) {
                helper.setText(R.id.tv_title, viewsBean.getTitle());
            }
            if (!TextUtils.isEmpty(viewsBean.getImageUrl())) {
                ImageView iconImage = helper.getView(R.id.iv_content);

                ImageLoader.loadRound(mActivity , viewsBean.getImageUrl(), iconImage);
            }
            ImageView ivContentType = helper.getView(R.id.iv_content_type);
            ivContentType.setImageResource(R.mipmap.rebate_logo_taobao_3x);

            // setFlags replaces all paint flags of this label's Paint with the strike-through flag
            // alone, and it is reapplied on every bind.
            TextView textView = helper.getView(R.id.tv_price_after_folding);
            //中划线
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //优惠券后的价格
            helper.setText(R.id.tv_price, viewsBean.getZkFinalPrice() + ".00");

            //原价
            textView.setText(viewsBean.getReservePrice() + ".00");

            // Only the amount between the last 减 and the last 元 is shown. For 满20元减5元 the last 减
            // is at index 4 and the last 元 at 6, so substring(5, 6) gives 5 and the label reads
            // ￥5.00.
            TextView tvCoupons = helper.getView(R.id.tv_coupons);
            if (!TextUtils.isEmpty(viewsBean.getCouponInfo())) {
                tvCoupons.setVisibility(View.VISIBLE);
//                截取优惠券的金额字符串
                int startPosition = viewsBean.getCouponInfo().lastIndexOf("减");
                int endPosition = viewsBean.getCouponInfo().lastIndexOf("元");
                // If there is no 元 after the last 减, the label is hidden. If there is no 减 at all,
                // startPosition is -1 and everything before the last 元 is used, so 5元 gives ￥5.00.
                if (endPosition > startPosition) {
                    String newString = viewsBean.getCouponInfo().substring(startPosition + 1, endPosition);
                    tvCoupons.setText("￥" + newString + ".00");
                } else {
                    tvCoupons.setVisibility(View.GONE);
                }
            } else {
                // Hiding the label here too keeps a recycled row from showing a coupon bound for
                // an earlier item.
                tvCoupons.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_volume, "销量：" + viewsBean.getVolume());
            helper.setText(R.id.tv_back_money, "约返" + viewsBean.getCommissionFee());

        }

    }

}
