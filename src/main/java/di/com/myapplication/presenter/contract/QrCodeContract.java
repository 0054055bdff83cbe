/*
 * Contract for the QR code screen. The presenter fetches a code for a device id string, and the
 * view receives one QrCodeBean rather than a list.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.QrCodeBean;

/**
 * 二维码
 */

public interface QrCodeContract {

    interface View extends IBaseView {
        void showQrCode(QrCodeBean listBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getQrCode(String deviceId);

    }
}
