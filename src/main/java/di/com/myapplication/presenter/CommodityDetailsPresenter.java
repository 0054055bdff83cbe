/*
 * Fetches a commodity's details and claims its coupon for the attached view. getDetails shows
 * loading before the request and dismisses it on either outcome; on success it first hands the
 * parsed CommodityDetailsBean to the view. receiveCoupon reads the raw JSON body and calls
 * receiveSuccess only for a 'code' of "0" or "200". Other codes and failures get no further than
 * the log.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommodityDetailsContract;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommodityDetailsPresenter extends BasePresenter<CommodityDetailsContract.View> implements  CommodityDetailsContract.Presenter {
    @Override
    public void getDetails(String tbkId) {
      Call<HttpResponse> call= RetrofitManager.getInstance().getHttpApiService().getCommodityDetails(tbkId);
        // Without an attached view the request still runs, and the callbacks then skip the view
        // because isViewAttached is checked again.
        if (mView!=null&&mView.get()!=null){
            mView.get().showLoading();
        }
        HttpHelper.requestHttp(call, CommodityDetailsBean.class, new OnResonseListener<CommodityDetailsBean>() {
            @Override
            public void onSuccess(CommodityDetailsBean result) {
                if (isViewAttached()) {
                    // Details are shown before loading is dismissed, and a detached view gets
                    // neither call.
                    getView().showDetailsBean(result);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onFail(String error_msg) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                }
            }
        });

    }

    @Override
    public void receiveCoupon(int id) {
        Call<ResponseBody> call=RetrofitManager.getInstance().getHttpApiService().getReceiveCoupon(id);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                String jsonStr;
                try {
                    // An empty body, a non-success code, or a read or parse error all end without
                    // any view call.
                    jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            if (jsonObject!=null&&jsonObject.optString("code").equals("0")||jsonObject.optString("code").equals("200")){
                                if (mView!=null&&mView.get()!=null){
                                    mView.get().receiveSuccess();
                                }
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
                LogUtil.e("devlog","onFail: 领取失败。。。");
            }
        });
    }
}
