/*
 * Loads the prenatal reminder list and passes its data to the view. A request is sent only for a
 * non-empty gestational argument. The reply body is read as text, accepted only when its code is
 * "0", and then mapped to PrenatalRemindData with GsonHelper.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.PrenatalRemindData;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.PrenatalRemindContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PrenatalRemindPresenter extends BasePresenter<PrenatalRemindContract.View> implements PrenatalRemindContract.Presenter{

    @Override
    public void getPrenatalRemindData(String gestational) {
        // A null or empty gestational value makes the call return without any request.
        if (!TextUtils.isEmpty(gestational)) {
            Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getPrenataRemind();
            HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    try {
                        String jsonStr = result.string().trim();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // Any other code, an empty body, or a read or parse error ends the
                            // handler with nothing shown.
                            if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                                PrenatalRemindData data = GsonHelper.json2Bean(jsonStr, PrenatalRemindData.class);
                                if (mView != null&&mView.get()!=null) {
                                    // The view receives the mapped bean's data field directly.
                                    mView.get().prenatalRemindData(data.getData());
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
