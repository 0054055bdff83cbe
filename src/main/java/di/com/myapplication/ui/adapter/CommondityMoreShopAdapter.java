/*
 * Fills one fixed row layout per CommodityMoreBean.ResultListBean with a title, a rounded picture,
 * a store logo chosen by user type, two prices, a coupon badge, a sales count and a rebate. Prices
 * arrive as strings and are parsed and reformatted through the one DecimalFormat the adapter
 * holds.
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
import di.com.myapplication.mode.bean.CommodityMoreBean;
import di.com.myapplication.util.ImageLoader;

import java.text.DecimalFormat;

/**
 * Des: 更多商品的 列表
 */
public class CommondityMoreShopAdapter extends BaseQuickAdapter<CommodityMoreBean.ResultListBean,BaseViewHolder>  {
  private Activity mActivity;
  /**
   * The pattern "0.00" keeps at least one integer digit and exactly two decimals, so "9.9" prints
   * as "9.90" and "0.5" prints as "0.50".
   */
  DecimalFormat df = new DecimalFormat("0.00");//格式化小数

  public CommondityMoreShopAdapter(Activity context) {
    super(R.layout.commodity_recycle_item_more_shop, null);
    mActivity = context;
  }

  @Override
  protected void convert(final BaseViewHolder helper, CommodityMoreBean.ResultListBean viewsBean) {
    if (viewsBean != null) {
      if (!TextUtils.isEmpty(viewsBean.getTitle())) {
        helper.setText(R.id.tv_title, viewsBean.getTitle());
      }
      helper.setText(R.id.tv_back_money,"约返" + viewsBean.getCommissionFee());
      if (!TextUtils.isEmpty(viewsBean.getPict_url())) {
        ImageView iconImage = helper.getView(R.id.iv_content);
        ImageLoader.loadRound(mActivity, viewsBean.getPict_url(), iconImage);
      }
      ImageView imageView = helper.getView(R.id.iv_content_type);
      // User type 0 selects rebate_logo_taobao_3x. Every other value selects
      // rebate_logo_tianmao_3x.
      if (viewsBean.getUser_type() == 0) {
        imageView.setImageResource(R.mipmap.rebate_logo_taobao_3x);
      } else {
        imageView.setImageResource(R.mipmap.rebate_logo_tianmao_3x);
      }

      if (!TextUtils.isEmpty(viewsBean.getZk_final_price())) {
        // The price string must be numeric, because Double.parseDouble throws
        // NumberFormatException otherwise. Only the empty check guards this call.
        Double doubleValue = Double.parseDouble(viewsBean.getZk_final_price());
        String priceString = df.format(doubleValue);
        helper.setText(R.id.tv_price, priceString);
      }

      if (!TextUtils.isEmpty(viewsBean.getReserve_price())) {
        Double doubleValue = Double.parseDouble(viewsBean.getReserve_price());
        String priceString = df.format(doubleValue);
        TextView tv = helper.getView(R.id.tv_price_after_folding);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
        tv.setText(priceString);
      }
      TextView tvCoupons = helper.getView(R.id.tv_coupons);
      if (!TextUtils.isEmpty(viewsBean.getCoupon_info())){
        tvCoupons.setVisibility(View.VISIBLE);
        // For "满20元减3元" the last 减 is at 4 and the last 元 at 6, which gives "￥3.00". With no 减 the
        // start is -1, so "10元" yields substring(0, 2) = "10" and "￥10.00". With no 元 the end is
        // -1 and the badge is hidden.
        int startPosition = viewsBean.getCoupon_info().lastIndexOf("减");
        int endPosition   = viewsBean.getCoupon_info().lastIndexOf("元");
        if (endPosition > startPosition) {
          String newString = viewsBean.getCoupon_info().substring(startPosition + 1, endPosition);
          tvCoupons.setText("￥" + newString + ".00");
        } else {
          tvCoupons.setVisibility(View.GONE);
        }
      } else {
        tvCoupons.setVisibility(View.GONE);
      }
      helper.setText(R.id.tv_volume,"销量：" + viewsBean.getVolume());

    }
  }
}
