/*
 * Shows a full-screen product share card with a product image, title, discounted price,
 * struck-through original price and a QR code, plus WeChat, WeChat Moments, QQ, Weibo and cancel
 * buttons. The constructor inflates the layout, fills the card and encodes the QR code. A click on
 * a share button snapshots the card layout into a bitmap, selects a share implementation on the
 * ThirdShareManager singleton and sends the image. Every click then dismisses the popup. Every
 * show overload ignores its anchor and offsets and opens the popup over the whole window.
 */
package di.com.myapplication.widget.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.thirdlogin.QQShare;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.QRCodeUtil;
import di.com.myapplication.util.StringUtils;

/**
 * 商品分享弹窗
 */
public class CommodityPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * 显示微信
     */
    private TextView mTvWechat;
    /**
     * 朋友圈
     */
    private TextView mTvWechatFriend;
    /**
     * Qq分享
     */
    private TextView mTvQQ;
    /**
     * 新浪微博
     */
    private TextView mTvSina;
    /**
     * 取消
     */
    private TextView mTvCancel;


    //图片
    private ImageView mIvContent;
    //标题
    private TextView mTvTitle;
    /**
     * 券后价
     */
    private TextView mTvPrice;
    /**
     * 划线价
     */
    private TextView mTvZPrice;
    /**
     * 二维码
     */
    private ImageView mIvQrCode;

    /**
     * 绘图layout
     */
    private ConstraintLayout mShartLayout;

    /**
     * context
     */
    private Activity mActiivty;
    /**
     * Inflated root view; it is also a click target, so a tap on empty space dismisses the popup.
     */
    private View mContentView;
    /**
     * Latest snapshot of the card layout; each share click replaces it.
     */
    private Bitmap mShareBitmap;
    private String mContentUrl;

    public CommodityPopupWindow(Activity context, String title, String price, String zPrice, String qrCordConent, String imageUrl) {
        super(context);
        setTouchable(true);
        // The popup is MATCH_PARENT in both directions, so there is no outside area; dismissal
        // goes through clicks handled in onClick.
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mActiivty = context;
        mContentUrl = imageUrl;
        // This colour fills the whole screen behind the card.
        setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.commodity_share_bg)));

        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.commodity_share_popw, null);

        mTvWechat = (TextView) mContentView.findViewById(R.id.tv_wechat);
        mTvWechatFriend = (TextView) mContentView.findViewById(R.id.tv_wechat_circle_of_friends);
        mShartLayout = (ConstraintLayout) mContentView.findViewById(R.id.cl_share_layout);
        mTvQQ = (TextView) mContentView.findViewById(R.id.tv_qq);
        mTvSina = (TextView) mContentView.findViewById(R.id.tv_sina);
        mTvCancel = (TextView) mContentView.findViewById(R.id.tv_cancel);

        mTvWechat.setOnClickListener(this);
        mTvWechatFriend.setOnClickListener(this);
        mTvQQ.setOnClickListener(this);
        mTvSina.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // Taps that miss every button reach onClick through this root listener.
        mContentView.setOnClickListener(this);

        //商品图片
        mIvContent = (ImageView) mContentView.findViewById(R.id.iv_content);
        ImageLoader.load(mActiivty, imageUrl, mIvContent);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);

        mTvPrice = (TextView) mContentView.findViewById(R.id.tv_price);//券后价
        mTvZPrice = (TextView) mContentView.findViewById(R.id.tv_price_after_folding); //原价
        mIvQrCode = (ImageView) mContentView.findViewById(R.id.iv_qr_code);//二维码
        mTvTitle.setText(title);
        mTvPrice.setText("券后￥" + price);
        mTvZPrice.setText(zPrice);
        // Strike-through marks the original price against the discounted price above it.
        mTvZPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // QR content is the base content, a slash, then the value StringUtils.getUid returns for
        // the current account's uid.
        String qrCodeConent = qrCordConent + "/" + StringUtils.getUid(AccountManager.getInstance().getAccount().getUid());
        // 180 is the size argument passed to QRCodeUtil.
        mIvQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrCodeConent,180));
        setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        // A root tap dismisses here, then falls through the switch and reaches the final dismiss
        // as well.
        if (v == mContentView) {
            this.dismiss();
        }
        switch (v.getId()) {
            case R.id.tv_wechat:
                // The snapshot uses the layout's current width and height, so the card must
                // already be laid out, which happens once the popup is shown.
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // The second argument, 0 here and 1 for Moments, is the only difference between
                // the two WeChat targets; the path argument is empty because a bitmap is given.
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, 0, mShareBitmap, "");
                break;
            case R.id.tv_wechat_circle_of_friends:
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, 1, mShareBitmap, "");
                break;
            case R.id.tv_qq:
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                // QQ receives a file path instead of a bitmap, so the snapshot is written as JPEG
                // to SHARE_IMAGE_URL first and null is passed as the bitmap.
                ImageUtils.save(mShareBitmap, Constants.SHARE_IMAGE_URL, Bitmap.CompressFormat.JPEG);
                ThirdShareManager.getInstance().setThirdShare(new QQShare());
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, 0, null, Constants.SHARE_IMAGE_URL);
                break;
            case R.id.tv_sina:
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                ThirdShareManager.getInstance().setThirdShare(new SinaShare());
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty, 0, mShareBitmap, "");
                break;
        }
        // Runs after every click, including cancel and the share buttons.
        this.dismiss();
    }


    /**
     * The anchor is ignored; the popup always covers the window.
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
     * Gravity and offsets are replaced by FILL at 0,0, and the isShowing guard stops a second show
     * while one is open.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!isShowing()) {
            super.showAtLocation(parent, Gravity.FILL, 0, 0);
        }
    }

    /**
     * 显示popupwindow
     */

    public void show() {
        if (!isShowing()) {
            // The activity's decor view serves as the parent, so no anchor from callers is needed.
            View rootview = mActiivty.getWindow().getDecorView();
            showAtLocation(rootview, Gravity.FILL, 0, 0);
        }

    }
}
