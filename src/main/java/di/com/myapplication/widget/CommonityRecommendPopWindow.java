/*
 * Full-screen popup that shows a commodity's picture, title, price, expected rebate and coupon,
 * all filled in once by the constructor from a CommodityDetailsBean. When the commission fee is
 * above zero, the main button calls the ILookUpListener. Otherwise, including when no data is
 * given, it dismisses the popup. The button does nothing while no listener is set. The show
 * overrides centre the popup on the activity's decor view and do nothing while it is already
 * showing.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.util.ImageLoader;

public class CommonityRecommendPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActiivty;
    private View mContentView;
    private ImageView mIvContent;
    private TextView mTvContent;
    private TextView mTvRebateTitle;
    private TextView mTvRebate;
    private TextView mTvRebateMoney;
    private TextView mTvBtn;
    private TextView mTvCoupons;
    private ImageView mIvClose;

    /**
     * True only when data had a commission fee above zero. It decides whether the main button
     * opens details or closes the popup.
     */
    private boolean isRebate;
    private ImageView mNoResult;

    public void setListener(ILookUpListener listener) {
        mListener = listener;
    }

    private ILookUpListener mListener;

    /**
     * activity supplies resources, inflation, image loading and the decor view used by show. title
     * is shown only when data is null.
     */
    public CommonityRecommendPopWindow(Activity activity, CommodityDetailsBean data, String title) {
        super(activity);
        // Outside touches are not taken. With MATCH_PARENT in both directions, the popup covers
        // the screen with the index_novice_bg colour.
        this.setTouchable(true);//设置可触摸
        this.setOutsideTouchable(false);//设置外部不可触摸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度
        this.mActiivty = activity;
        this.setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.index_novice_bg)));
        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.wgt_recommend, null);
        mIvContent = (ImageView) mContentView.findViewById(R.id.iv_content);
        mTvContent = (TextView) mContentView.findViewById(R.id.tv_content);
        mTvRebateTitle = (TextView) mContentView.findViewById(R.id.tv_rebate_title);
        mTvRebate = (TextView) mContentView.findViewById(R.id.tv_rebate_money);
        mTvRebateMoney = (TextView) mContentView.findViewById(R.id.tv_money);
        mTvBtn = (TextView) mContentView.findViewById(R.id.tv_details);
        mTvCoupons = (TextView) mContentView.findViewById(R.id.tv_coupons);
        mIvClose = (ImageView) mContentView.findViewById(R.id.iv_close);
        mNoResult = (ImageView) mContentView.findViewById(R.id.iv_no_result);

        if (data != null) {
            mNoResult.setVisibility(View.GONE);
            double rebateMoney = data.getCommissionFee();
            // The price always gets a fixed .00 suffix, so a price of 99 shows as ￥99.00.
            mTvRebate.setText("￥" + data.getZkFinalPrice() + ".00");
            if (rebateMoney > 0) {
                isRebate = true;
                // Uses the double's string form, so a rebate of 2.5 shows as 2.5, not 2.50.
                mTvRebateMoney.setText("" + rebateMoney);
                //有优惠券
                if (!TextUtils.isEmpty(data.getCouponInfo())) {
                    mTvCoupons.setVisibility(View.VISIBLE);
                    // Takes the text between the last 减 and the last 元, so "满100元减20元" gives "20".
                    // If either character is missing, or 减 is not before the last 元, the whole
                    // coupon text is shown instead.
                    int startPosition = data.getCouponInfo().lastIndexOf("减");
                    int endPosition = data.getCouponInfo().lastIndexOf("元");
                    if (startPosition >= 0 && endPosition > startPosition) {
                        String newString = data.getCouponInfo().substring(startPosition + 1, endPosition);
                        mTvCoupons.setText("￥" + newString);
                    } else {
                        mTvCoupons.setText(data.getCouponInfo());
                    }
                } else {
                    mTvCoupons.setVisibility(View.GONE);
                }
                mTvRebate.setVisibility(View.VISIBLE);
                mTvBtn.setBackgroundResource(R.drawable.common_app_button_bg_sel);
            } else {
                // No rebate: the title and the 0.00 amount are set, the coupon view keeps its
                // layout visibility, and isRebate stays false, so the button closes the popup.
                mTvRebateTitle.setText("购买预计可返");
                mTvRebateMoney.setText("0.00");
            }
            // The details label is set whether or not there is a rebate.
            mTvBtn.setText("查看详情");
            mTvBtn.setBackgroundResource(R.drawable.common_app_button_bg_sel);
            if (!TextUtils.isEmpty(data.getTitle())) {
                mTvContent.setText(data.getTitle());
            }
            //展示图片
            ImageLoader.load(mActiivty, data.getPictUrl(), mIvContent);
        } else {
            // No data: the price, rebate amount, coupon and picture are hidden, the no-result
            // image is shown, and the button becomes a close button with the normal background.
            mTvBtn.setBackgroundResource(R.drawable.common_app_button_bg_nor);
            isRebate = false;
            mTvRebateMoney.setVisibility(View.INVISIBLE);
            mTvRebateTitle.setText("暂无该商品的返利信息");
            mTvCoupons.setVisibility(View.INVISIBLE);
            mTvBtn.setText("关闭");
            mNoResult.setVisibility(View.VISIBLE);
            mTvRebate.setVisibility(View.INVISIBLE);
            mIvContent.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(title)) {
                mTvContent.setText(title);
            }
        }
        mTvBtn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        this.setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        if (v == mContentView) {
        }

        // The close icon dismisses whether or not a listener is set.
        if (v == mIvClose) {
            dismiss();
        }
        if (v == mTvBtn && mListener != null) {
            if (isRebate) {
                mListener.onLookUp();
            } else {
                dismiss();
            }

        }
    }

    /**
     * Both drop-down overrides ignore the anchor and offsets and show the popup centred instead.
     */
    @Override
    public void showAsDropDown(View anchor) {
        show();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        show();
    }

    /**
     * The gravity and offsets passed in are replaced by centre and 0,0. If the popup is already
     * showing, nothing happens.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!isShowing()) {
            super.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Anchors to the activity window's decor view, so the popup lands in the middle of the whole
     * window.
     */
    public void show() {
        if (!isShowing()) {
            View view = mActiivty.getWindow().getDecorView();
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public interface ILookUpListener {
        void onLookUp();
    }
}
