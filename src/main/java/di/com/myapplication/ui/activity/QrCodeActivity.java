/*
 * Shows a doctor QR code page in a web view for the current account's uid, and opens a share popup
 * from the title bar's right icon. The icon click asks the presenter for QR code data. The result
 * comes back through showQrCode, which on API 23 and above first checks camera and storage
 * permissions, then builds DoctorSharePopupWindow from the returned fields and shows it.
 */
package di.com.myapplication.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import di.com.myapplication.R;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.bean.QrCodeBean;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.presenter.QrCodePresenter;
import di.com.myapplication.presenter.contract.QrCodeContract;
import di.com.myapplication.util.ToastUtils;
import di.com.myapplication.widget.DoctorSharePopupWindow;
import di.com.myapplication.widget.web.WebViewController;

import io.reactivex.functions.Consumer;

public class QrCodeActivity extends BaseMvpActivity<QrCodePresenter> implements QrCodeContract.View {

    @BindView(R.id.web_content)
    WebViewController webContent;
    /**
     * Replaced by a new window each time showQrCode gets data and the permissions are granted.
     */
    private DoctorSharePopupWindow mDoctorSharePopupWindow;


    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, QrCodeActivity.class);
        return intent;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("医生二维码");

        setTitleRightImageView(R.mipmap.navigationbar_share_icon_3x);

        // The page address is built from the uid that AccountManager holds when the view is set
        // up. It is loaded once here and not loaded again if the account changes later.
        webContent.loadWebUrl(UrlManager.getDoctorQrCodeUrl(AccountManager.getInstance().getUid()));
    }

    @Override
    protected void onTitleRightOnClick() {
        super.onTitleRightOnClick();
        // Passes an empty string to the presenter; the share data is delivered to showQrCode
        // rather than returned here.
        mPresenter.getQrCode("");
    }

    @Override
    public Context getContext() {
        // Returns null, so the contract's getContext gives no Context from this view.
        return null;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new QrCodePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.qr_code_activity;
    }

    @Override
    public void showQrCode(QrCodeBean info) {
        showDoctorSharePopupWindow(info);
    }

    /**
     * 显示医生分享窗口
     */
    private void showDoctorSharePopupWindow(final QrCodeBean info) {
        // A null info opens no popup and shows no message.
        if (null != info) {
            if (Build.VERSION.SDK_INT >= 23) {
                // request emits a single Boolean that is true only when camera, read storage and
                // write storage are all granted. Refusing any one of them shows the toast instead
                // of the popup.
                new RxPermissions(QrCodeActivity.this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    mDoctorSharePopupWindow = new DoctorSharePopupWindow(QrCodeActivity.this,
                                            info.getQrUrl(),
                                            info.getIntro(),
                                            info.getName(),
                                            info.getAvatar(),
                                            info.getTitle()
                                    );
                                    if (null != mDoctorSharePopupWindow && !mDoctorSharePopupWindow.isShowing()) {
                                        mDoctorSharePopupWindow.show();
                                    }
                                } else {
                                    ToastUtils.showShort("您已拒绝了文件读写权限，请打开你的文件读写权限！");
                                }
                            }
                        });
            } else {
                // Below API 23, these permissions are granted at install time, so the popup is
                // built straight from the same five fields of info.
                mDoctorSharePopupWindow = new DoctorSharePopupWindow(QrCodeActivity.this,
                        info.getQrUrl(),
                        info.getIntro(),
                        info.getName(),
                        info.getAvatar(),
                        info.getTitle()
                );
                if (null != mDoctorSharePopupWindow && !mDoctorSharePopupWindow.isShowing()) {
                    mDoctorSharePopupWindow.show();
                }
            }

        }
    }
}
