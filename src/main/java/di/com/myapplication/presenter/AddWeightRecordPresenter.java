/*
 * Sends a weight record for a user to the server and reports the outcome to the attached view.
 * addWeightRecord builds the call from the shared RetrofitManager singleton and hands it to
 * HttpHelper, whose listener reads the raw response body as JSON text. A success code triggers the
 * view's saveSuccess; any other code can show the server's message as a toast.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.AddWeightRecordContract;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AddWeightRecordPresenter extends BasePresenter<AddWeightRecordContract.View> implements AddWeightRecordContract.Presenter {
    @Override
    public void addWeightRecord(String uid, String gestationalWeeks, String time, int weight) {
        Call<ResponseBody> responseCall=RetrofitManager.getInstance().getHttpApiService().saveOrUpdateWeightRecord(uid,gestationalWeeks,time,weight);
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // The body is read once as a string and trimmed. An empty body gives no view
                    // callback and no toast, and a read or parse error is only printed.
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // A 'code' of "0" or "200" counts as success. A missing code reads as an
                        // empty string, matches neither value, and takes the message branch.
                        if (jsonObject!=null&&jsonObject.optString("code").equals("0")||jsonObject.optString("code").equals("200")){
                            if (mView!=null&&mView.get()!=null){
                                mView.get().saveSuccess();
                            }
                        }else {
                            // Only a non-empty 'message' field is shown, so a failing code without
                            // a message stays silent.
                            if (!TextUtils.isEmpty(jsonObject.optString("message")))
                            ToastUtils.showShort(jsonObject.optString("message"));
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
