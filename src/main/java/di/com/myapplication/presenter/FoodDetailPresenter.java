/*
 * Asks the server to delete one diet record by id and, when the JSON reply carries code "0", tells
 * the attached view through deleteResult(). The request goes through RetrofitManager's API service
 * and HttpHelper.requestDefaultHttp, which hands back the raw body, so the presenter parses it
 * itself with org.json.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.FoodDetailContract;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FoodDetailPresenter extends BasePresenter<FoodDetailContract.View> implements FoodDetailContract.Presenter {
    @Override
    public void deleteFood(String id) {
        // A null or empty id sends no request, and no callback follows.
        if (!TextUtils.isEmpty(id)) {
            LogUtil.e("devlog", "getDeleteFood: 删除id====" + id);
            Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getDeleteUserDiet(id);
            HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    JSONObject jsonObject;
                    try {
                        // The body is trimmed so a blank reply is caught by the empty check; I/O
                        // and JSON errors below are only printed, so the view is not told of them.
                        String json = result.string().trim();
                        if (!TextUtils.isEmpty(json)) {
                            jsonObject = new JSONObject(json);
                            // optString does not throw when code is absent; such a reply simply
                            // fails to match "0" and the view gets no call.
                            if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                                if (mView != null && mView.get() != null) {
                                    mView.get().deleteResult();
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

                }
            });
        }


    }
}
