/*
 * Fetches store data, store commodities and a broadcast message list over HTTP and pushes the
 * results to the attached store view. Each public method builds a call from the shared Retrofit
 * service and hands it to HttpHelper with an anonymous listener, and results arrive in onSuccess
 * or onFail. The raw-body methods parse the JSON themselves and accept a body only when its code
 * field is "0" or "200". getStoreCommodity instead lets HttpHelper map the response to a bean. A
 * location listener field forwards position updates to the view.
 */
package di.com.myapplication.presenter;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MessageBean;
import di.com.myapplication.mode.bean.StoreBean;
import di.com.myapplication.mode.bean.StoreCommodityBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.StoreContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StorePresenter extends BasePresenter<StoreContract.View> implements StoreContract.Presenter {

    @Override
    public void getStoreList() {
        // getStoreData returns the raw ResponseBody, so requestDefaultHttp is used and this
        // listener does all parsing and status checks itself.
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getStoreData();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    // string() reads the whole body; an IOException here is caught below and the
                    // view gets nothing.
                    String result = response.string().trim();
                    if (!TextUtils.isEmpty(result)) {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString gives an empty string for a missing code, which matches
                            // neither accepted value; for example {"code":"200",...} is accepted
                            // while {"code":"500"} only logs.
                            if (jsonObject != null &&
                                    (jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200"))) {
                                // The same text is parsed a second time, by Gson, into StoreBean
                                // once the status check passes.
                                StoreBean storeBean = GsonHelper.json2Bean(result, StoreBean.class);
                                // The view is updated only when it is still attached and the data
                                // holds at least one banner; a response with an empty banner list
                                // is dropped without a log.
                                if (mView != null && mView.get() != null && storeBean.getData() != null && !storeBean.getData().getBannerList().isEmpty()) {
                                    mView.get().showStoreList(storeBean);
                                }
                            } else {
                                LogUtil.e("logtag", "onSuccess: get data fail ");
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
                // A failure at the HttpHelper level only shows a short toast; the view is not
                // told.
                ToastUtils.showShort("授权失败！");
            }
        });
    }

    @Override
    public void getStoreCommodity(String AdzoneId, int Index, int page) {
        // Index and page go to the hot-page request; AdzoneId takes no part in it.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getTabHotPage(Index,page);
        // requestHttp maps the HttpResponse to StoreCommodityBean before onSuccess runs, so no
        // status check happens in this listener.
        HttpHelper.requestHttp(call, StoreCommodityBean.class, new OnResonseListener<StoreCommodityBean>() {
            @Override
            public void onSuccess(StoreCommodityBean bean) {
                if (isViewAttached()){
                    getView().showCommodity(bean.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getMessageList() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getBroadCastList();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    String result = response.string().trim();
                    if (!TextUtils.isEmpty(result)) {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject != null &&
                                    (jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200"))) {
                                // The bean's data part goes to the view without a further content
                                // check, unlike the banner check in getStoreList.
                                MessageBean storeBean = GsonHelper.json2Bean(result, MessageBean.class);
                                if (mView != null && mView.get() != null) {
                                    mView.get().showMessageList(storeBean.getData());
                                }
                            } else {
                                LogUtil.e("logtag", "onSuccess: get data fail ");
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
                // A failed request only shows a short toast.
                ToastUtils.showShort("获取数据失败！");
            }
        });
    }

    @Override
    public void getLongitudeAndLatitude(Context context) {
    }

    /**
     * Position callbacks feed the view: only onLocationChanged acts, passing latitude first and
     * then longitude, and only while a view is attached; status and provider changes are ignored.
     */
    LocationListener mListener = new LocationListener() {
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (isViewAttached()){
                getView().showLocation(location.getLatitude(), location.getLongitude());
            }
        }
    };
}
