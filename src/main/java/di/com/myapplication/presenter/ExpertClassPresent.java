/*
 * Fetches the expert class list as a raw response body and parses it here instead of through a
 * typed response. The text is first checked as JSON for an accepted code. Only then is it mapped
 * with Gson to ExpertClassList, and its data goes to the view if one is still attached.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.ExpertClassList;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.ExpertClassContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ExpertClassPresent extends BasePresenter<ExpertClassContract.View> implements ExpertClassContract.Presenter {
    @Override
    public void getExpertClassList() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getExpertClassList();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // The body is read once into a string. The same text is used both for the code
                    // check and for Gson mapping.
                    String result = responseBody.string().trim();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString returns an empty string when "code" is absent, so a body
                        // without a code is rejected. Either "0" or "200" counts as success.
                        if ((jsonObject != null && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                            ExpertClassList expertClassList = GsonHelper.json2Bean(result, ExpertClassList.class);
                            // Nothing is shown when Gson yields null, when there is no data field,
                            // or when the view reference or its target is gone.
                            if (expertClassList != null && expertClassList.getData() != null && mView != null && mView.get() != null)
                                mView.get().showExpertClassList(expertClassList.getData());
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

            }
        });
    }
}
