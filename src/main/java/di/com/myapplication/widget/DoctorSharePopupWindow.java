/*
 * Shows a full-screen popup with a doctor's card (round avatar, name, title and a QR code made
 * from a URL) and buttons to share a snapshot of that card. The constructor inflates the layout,
 * wires every button and the root view to this class as click listener, and fills the card once.
 * Each share click renders the card layout into a bitmap, picks a share strategy on the
 * ThirdShareManager singleton and sends the image, then closes the popup. Every show method ends
 * in one full-screen showAtLocation call on the activity's decor view, guarded so the popup is
 * never shown twice.
 */
package di.com.myapplication.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import di.com.myapplication.R;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.thirdlogin.QQShare;
import di.com.myapplication.thirdlogin.SinaShare;
import di.com.myapplication.thirdlogin.ThirdShareManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.QRCodeUtil;

public class DoctorSharePopupWindow extends PopupWindow implements View.OnClickListener {
    private View mContentView;
    private Activity mActiivty;
    private TextView mTvQQ;
    private TextView mTvWechat;
    private TextView mTvWechatFriend;
    private TextView mTvSina;
    private TextView mTvCancel;
    private ConstraintLayout mShartLayout;

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvTitle;
    private ImageView ivRqCode;
    private ConstraintLayout clShareLayout;

    /**
     * Snapshot of the card layout from the most recent share click; each share click replaces it.
     */
    private Bitmap mShareBitmap;

    public DoctorSharePopupWindow(Activity activity,String qrUrl,String intro,String name,String avatar,String title) {

        super(activity);
        // Focusable lets the popup take key events such as back; outside touches are off, but the
        // popup fills the screen anyway.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);

        // FILL_PARENT has the same value as MATCH_PARENT, so the popup covers the whole window.
        this.setWidth(ConstraintLayout.LayoutParams.FILL_PARENT);
        this.setHeight(ConstraintLayout.LayoutParams.FILL_PARENT);

        this.mActiivty = activity;
        // Drawn behind the content, this color tints the area around the card.
        setBackgroundDrawable(new ColorDrawable(mActiivty.getResources().getColor(R.color.commodity_share_bg)));

        mContentView = LayoutInflater.from(mActiivty).inflate(R.layout.my_doctor_rqcode_popw, null);
        mTvWechat = (TextView) mContentView.findViewById(R.id.tv_wechat);
        mTvWechatFriend = (TextView) mContentView.findViewById(R.id.tv_wechat_circle_of_friends);
        mShartLayout = (ConstraintLayout)mContentView.findViewById(R.id.cl_share_layout);
        mTvQQ = (TextView) mContentView.findViewById(R.id.tv_qq);
        mTvSina = (TextView) mContentView.findViewById(R.id.tv_sina);
        mTvCancel = (TextView) mContentView.findViewById(R.id.tv_cancel);

        ivHead = (ImageView) mContentView.findViewById(R.id.iv_head);
        tvName = (TextView) mContentView.findViewById(R.id.tv_name);
        tvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        ivRqCode = (ImageView) mContentView.findViewById(R.id.iv_rq_code);
        clShareLayout = (ConstraintLayout) mContentView.findViewById(R.id.cl_share_layout);

        mTvWechat.setOnClickListener(this);
        mTvWechatFriend.setOnClickListener(this);
        mTvQQ.setOnClickListener(this);
        mTvSina.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // A tap on the root view rather than on a button also closes the popup.
        mContentView.setOnClickListener(this);

        // Null or empty values are skipped, so the layout keeps its default avatar, name and title
        // text.
        if(!TextUtils.isEmpty(avatar)){
            ImageLoader.loadCircle(mActiivty,avatar,ivHead);
        }
        if(!TextUtils.isEmpty(name)){
            tvName.setText(name);
        }
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        // The QR bitmap is built on the calling thread with size argument 300; qrUrl is passed
        // through without an empty check.
        ivRqCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrUrl, 300));
        setContentView(mContentView);

    }

    @Override
    public void onClick(View v) {
        if (v == mContentView) {
            dismiss();
        }
        switch (v.getId()){
            case R.id.tv_wechat:
                // The snapshot uses the layout's current width and height, so the card must
                // already be laid out; it is, because its own buttons were clicked.
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                // The int argument is 0 here and 1 for the circle-of-friends button, which is how
                // the two WeChat targets differ; the image goes as a bitmap with an empty path.
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty,0, mShareBitmap, "");
                break;
            case R.id.tv_wechat_circle_of_friends:
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                ThirdShareManager.getInstance().setThirdShare(new WeChatShare());
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty,1, mShareBitmap, "");
                break;
            case R.id.tv_qq:
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                // For QQ the snapshot is first written as a JPEG to Constants.SHARE_IMAGE_URL,
                // then shared by that path with a null bitmap.
                ImageUtils.save(mShareBitmap,Constants.SHARE_IMAGE_URL, Bitmap.CompressFormat.JPEG);
                ThirdShareManager.getInstance().setThirdShare(new QQShare());
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty,0, null, Constants.SHARE_IMAGE_URL);
                break;
            case R.id.tv_sina:
                mShareBitmap = ImageUtils.createBitmap3(mShartLayout, mShartLayout.getWidth(), mShartLayout.getHeight());
                ThirdShareManager.getInstance().setThirdShare(new SinaShare());
                ThirdShareManager.getInstance().doOnlyShareImage(mActiivty,0, mShareBitmap, "");
                break;
        }
        // Runs after every click, so cancel and all share buttons close the popup too.
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        show();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        show();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Whatever gravity and position the caller passes, the popup is placed with FILL at 0,0.
        if (!this.isShowing()) {
            super.showAtLocation(parent, Gravity.FILL, 0, 0);
        }
    }

    public void show() {
        if (!this.isShowing()) {
            // The decor view is the activity window's root, so showing needs only an attached
            // activity window.
            View view = mActiivty.getWindow().getDecorView();
            showAtLocation(view, Gravity.FILL, 0, 0);
        }
    }
}
