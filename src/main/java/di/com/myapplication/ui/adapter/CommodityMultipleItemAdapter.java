/*
 * Binds a mixed list of plain Objects to two row layouts in a BaseQuickAdapter RecyclerView
 * adapter. The constructor installs a MultiTypeDelegate that picks the view type from each item's
 * runtime class and registers one layout per type. convert then casts the item to the bean that
 * matches the holder's type and fills that layout. Type 2 rows show a store logo, a current and a
 * struck-through original price, a coupon badge, a sales count and an estimated rebate. Type 1
 * rows show a title, a description and a rounded image.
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
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.TbkGoodsViews;
import di.com.myapplication.mode.bean.XuanJiaoListBean;
import di.com.myapplication.util.ImageLoader;

public class CommodityMultipleItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
  /**
   * View-type keys shared by getItemType, the layout registration and the switch in convert. Each
   * key maps to exactly one registered layout.
   */
  public static final int ITEM_TYPE_1 = 1;
  public static final int ITEM_TYPE_2 = 2;
  private Activity mActivity;

  public CommodityMultipleItemAdapter(Activity context) {
    // No layout id is passed here because each row's layout comes from the delegate registered
    // below.
    super(null);
    mActivity = context;

    setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
      @Override
      protected int getItemType(Object object) {
        // Only a TbkGoodsViews yields type 2. A XuanJiaoListBean and any other object both yield
        // type 1, so the default of 1 and the else branch give the same result.
        int type = 1;
        if (!(object instanceof  XuanJiaoListBean)){
          if (object instanceof TbkGoodsViews){
            type = ITEM_TYPE_2;
          } else {
            type = ITEM_TYPE_1;
          }
        }
        return type;
      }
    });

    // Registration has to follow setMultiTypeDelegate, because getMultiTypeDelegate returns the
    // delegate just set. These ids decide which layout each type inflates.
    getMultiTypeDelegate()
            .registerItemType(ITEM_TYPE_1, R.layout.commodity_recycle_item_recommend)
            .registerItemType(ITEM_TYPE_2, R.layout.commodity_recycle_item_shop);


  }

  @Override
  protected void convert(final BaseViewHolder helper, Object position) {
    if (position != null) {
      // The switch runs on the holder's view type, which comes from getItemType, so the cast in
      // each case relies on that type matching the item's class.
      switch (helper.getItemViewType()){
        case ITEM_TYPE_1:{
          XuanJiaoListBean xuanJiaoListBean = (XuanJiaoListBean)position;
          if (xuanJiaoListBean != null){
            if (!TextUtils.isEmpty(xuanJiaoListBean.getName())){
              helper.setText(R.id.tv_title,xuanJiaoListBean.getName());
            }
            if (!TextUtils.isEmpty(xuanJiaoListBean.getDes())){
              helper.setText(R.id.tv_content,xuanJiaoListBean.getDes());
            }
            if (!TextUtils.isEmpty(xuanJiaoListBean.getImageUrl())) {
              ImageView ivContent = helper.getView(R.id.iv_content);
              ImageLoader.loadRound(mActivity,xuanJiaoListBean.getImageUrl(),ivContent);
            }
          }
          break;
        }
        case ITEM_TYPE_2:{
          final TbkGoodsViews viewsBean = (TbkGoodsViews)position;
          if (viewsBean != null){
            if (!TextUtils.isEmpty(viewsBean.getTitle())){
              helper.setText(R.id.tv_title,viewsBean.getTitle());
            }
            if (!TextUtils.isEmpty(viewsBean.getImageUrl())) {
              ImageView iconImage = helper.getView(R.id.iv_content);
              ImageLoader.loadRound(mActivity,viewsBean.getImageUrl(),iconImage);
            }
            ImageView imageView = helper.getView(R.id.iv_content_type);
            if (!TextUtils.isEmpty(viewsBean.getStoreType())){
              String storeType = viewsBean.getStoreType();
              // A store type of "0" selects rebate_logo_taobao_3x and any other non-empty value
              // selects rebate_logo_tianmao_3x. An empty value leaves the image unchanged.
              if ("0".equals(storeType)){
                imageView.setImageResource(R.mipmap.rebate_logo_taobao_3x);
              }else{
                imageView.setImageResource(R.mipmap.rebate_logo_tianmao_3x);
              }
            }
            TextView tv = helper.getView(R.id.tv_price_after_folding);
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
            // Both prices are plain concatenations with ".00": a value of 12 shows as "12.00" on
            // the current price and on the struck-through original price.
            helper.setText(R.id.tv_price,viewsBean.getZkFinalPrice() + ".00");
            tv.setText(viewsBean.getReservePrice() + ".00");

            TextView tvCoupons = helper.getView(R.id.tv_coupons);
            // The badge is made visible before parsing and hidden again when no amount can be cut
            // out. Every path therefore sets the visibility for this item.
            if (!TextUtils.isEmpty(viewsBean.getCouponInfo())){
              tvCoupons.setVisibility(View.VISIBLE);
              // The amount between the last 减 and the last 元 is shown. For "满10元减5元", 减 is at
              // index 4 and the last 元 at 6, so substring(5, 6) gives "5" and the label reads
              // "￥5.00". Without a 元 after the 减 the badge is hidden.
              int startPosition = viewsBean.getCouponInfo().lastIndexOf("减");
              int endPosition   = viewsBean.getCouponInfo().lastIndexOf("元");
              if (endPosition > startPosition) {
                String newString = viewsBean.getCouponInfo().substring(startPosition + 1,endPosition);
                tvCoupons.setText("￥" + newString + ".00");
              } else {
                tvCoupons.setVisibility(View.GONE);
              }
            } else {
              tvCoupons.setVisibility(View.GONE);
            }
            // The sales count is prefixed with 销量 (sales) and set without an empty check.
            helper.setText(R.id.tv_volume,"销量：" + viewsBean.getVolume());
          }
          // The rebate text is 约返 (about ... back) followed by the commission fee, and it is set
          // only when the fee is non-empty.
          if (!TextUtils.isEmpty(viewsBean.getCommissionFee())){
            helper.setText(R.id.tv_back_money,"约返" + viewsBean.getCommissionFee());
          }
          break;
        }

        default:
          break;
      }
    }


  }

}
