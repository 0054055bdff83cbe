/*
 * Fetches the share QR code from the server and passes the parsed QrCodeBean to the view if it is
 * still attached. A failed request produces no feedback.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.QrCodeBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.QrCodeContract;

import retrofit2.Call;

/**
 * 分享二维码
 */

public class QrCodePresenter extends BasePresenter<QrCodeContract.View> implements QrCodeContract.Presenter {

    @Override
    public void getQrCode(String path) {
        // The request always carries the fixed value "userReg", whatever path is given.
        Call<HttpResponse> call=RetrofitManager.getInstance().getHttpApiService().getShareQrCode("userReg");
        HttpHelper.requestHttp(call, QrCodeBean.class, new OnResonseListener<QrCodeBean>() {
            @Override
            public void onSuccess(QrCodeBean result) {
                // The reply arrives later, so the view may be gone by then.
                if (isViewAttached()){
                    getView().showQrCode(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
