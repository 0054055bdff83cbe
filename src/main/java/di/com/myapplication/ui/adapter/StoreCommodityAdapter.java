/*
 * Binds store product rows: a title, a rounded thumbnail, a logo chosen by mall type, the current
 * price and a struck-through original price, a coupon amount cut from the coupon text, sales
 * volume and an approximate rebate. Everything is read from the item in one convert pass, and a
 * null item leaves the row untouched.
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
import di.com.myapplication.mode.bean.StoreCommodityBean;
import di.com.myapplication.util.ImageLoader;

public class StoreCommodityAdapter extends BaseQuickAdapter<StoreCommodityBean.ListBean, BaseViewHolder> {

    private Activity mActivity;
    public StoreCommodityAdapter(Activity context) {
        super(R.layout.store_commodity_recycle_item, null);
        this.mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCommodityBean.ListBean item) {
        StoreCommodityBean.ListBean viewsBean = item;
        if (viewsBean != null) {
            if (!TextUtils.isEmpty(viewsBean.getTitle())) {
                helper.setText(R.id.tv_title,  viewsBean.getTitle());
            }
            if (!TextUtils.isEmpty(viewsBean.getItemThumbnail()))  {
               ImageView iconImage = helper.getView(R.id.iv_content);
                ImageLoader.loadRound(mActivity,viewsBean.getItemThumbnail(),iconImage);
            }
            ImageView imageView = helper.getView(R.id.iv_content_type);
            // Mall type 1 picks the first logo; every other value, including 0, picks the second.
            if (viewsBean.getMallType() == 1) {
                imageView.setImageResource(R.mipmap.rebate_logo_taobao_3x);//淘宝
            } else {
                imageView.setImageResource(R.mipmap.rebate_logo_tianmao_3x);
            }
            TextView textView = helper.getView(R.id.tv_price_after_folding);
            // The strike-through goes on the view that shows the original price, while tv_price
            // shows the current price.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//为Textview设置删除线
            // Prices are appended to "" so the String overload of setText is used rather than a
            // resource-id lookup.
            helper.setText(R.id.tv_price, "" + viewsBean.getPrice());
            textView.setText("" + viewsBean.getOriginPrice());
            TextView tvCoupons = helper.getView(R.id.tv_coupons);
            if (!TextUtils.isEmpty(viewsBean.getCouponInfo())) {
                tvCoupons.setVisibility(View.VISIBLE);
                // Coupon text like "满100元减20元" yields "20": it takes the text between the last "减"
                // and the last "元". Without a "元" after the "减" it runs to the end of the text.
                int startPosition = viewsBean.getCouponInfo().lastIndexOf("减");
                int endPosition = viewsBean.getCouponInfo().lastIndexOf("元");
                // With no "减" in the text, lastIndexOf gives -1 and the cut starts at index 0. For
                // example, "20元" gives start -1 and end 2, so the result is "20".
                if (endPosition <= startPosition) {
                    endPosition = viewsBean.getCouponInfo().length();
                }
                String newString = viewsBean.getCouponInfo().substring(startPosition + 1, endPosition);
                tvCoupons.setText("￥" + newString);
            } else {
                // INVISIBLE rather than GONE keeps the coupon view's space in the layout.
                tvCoupons.setVisibility(View.INVISIBLE);
            }
            // Volume and rebate are shown as raw values after the labels "销量：" and "约返".
            helper.setText(R.id.tv_volume, "销量：" + viewsBean.getVolume());
            helper.setText(R.id.tv_back_money, "约返" + viewsBean.getCommissionFee());
        }
    }
}
