/*
 * Supplies the wallet profit screen with income rebate orders, account information and an order
 * status update. The first two use requestHttp, which maps the response to a bean. getUpdateStatus
 * reads the raw body and checks its code field itself. Each result reaches the view only while the
 * view is attached.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.AccountInfo;
import di.com.myapplication.mode.bean.TbkRebateOrder;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.WalletProfitContract;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class WalletProfitPresenter extends BasePresenter<WalletProfitContract.View> implements WalletProfitContract.Presenter {

    @Override
    public void getTbkRebateOrderList(int pageSize, int pageNum) {
        // pageSize and pageNum are forwarded in that order, with no range check.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService()
                .getTbkRebateOrderPageincome(pageSize, pageNum);
        HttpHelper.requestHttp(call, TbkRebateOrder.class, new OnResonseListener<TbkRebateOrder>() {
            @Override
            public void onSuccess(TbkRebateOrder result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showTbkRebateOrder(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getAccountInfo() {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getAccountInfo();
        HttpHelper.requestHttp(call, AccountInfo.class, new OnResonseListener<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo result) {
                if (mView != null && mView.get() != null) {
                    // The whole AccountInfo bean goes to the view.
                    mView.get().showAccountInfo(result);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getUpdateStatus() {
        // updateOrderStatus takes no arguments and returns a raw body, so the success test is done
        // in this listener.
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().updateOrderStatus();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String res = result.string().trim();
                    if (!TextUtils.isEmpty(res)) {
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject jsonObject = new JSONObject(res);
                            // A code of "0" or "200" counts as success, for example {"code":"0"};
                            // any other code ends silently, with no toast and no view call.
                            if (jsonObject != null &&
                                    (jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200"))) {
                                if (null != mView && null != mView.get())  mView.get().updateStatusSuccess();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {
                // Only a request failure shows the toast; a rejected code does not.
                ToastUtils.showShort("授权失败！");
            }
        });
    }
}
