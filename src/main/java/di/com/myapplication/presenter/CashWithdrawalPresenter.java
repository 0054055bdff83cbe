/*
 * Submits a cash withdrawal with an account, a name and an amount, and tells the attached view
 * when the server accepts it. goCashWithdrawal sends the call through
 * HttpHelper.requestDefaultHttp and parses the raw body as JSON. A 'code' of "0" or "200" calls
 * cashWithdrawalSuccess, while any other code is only logged.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.CashWithdrawalContract;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CashWithdrawalPresenter extends BasePresenter<CashWithdrawalContract.View> implements CashWithdrawalContract.Presenter {

    @Override
    public void goCashWithdrawal(String alipay, String name, String money) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getWithdRaw(alipay,name,money);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                String jsonStr;
                try {
                    // An empty body makes no view call. Read and parse errors are printed and also
                    // leave the view untouched.
                    jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            if (isViewAttached()) {
                                getView().cashWithdrawalSuccess();
                            }
                        } else {
                            LogUtil.e("devlog", "onSuccess: get data fail ");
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
                // A failed request shows a generic data-fetch-failed toast even when no view is
                // attached.
                ToastUtils.showShort("获取数据失败！");
            }
        });
    }
}
