/*
 * Fetches a test payload as a raw body, checks its error_code and passes the JSON text of its data
 * object to the view. Both the raw body and the extracted data are written to the error log under
 * a debug tag, and a failure only logs its message.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;
import android.util.Log;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.TestContract;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TestPresenter extends BasePresenter<TestContract.View> implements TestContract.Presenter {

    @Override
    public void getTestData() {
        Call<ResponseBody> call1 = RetrofitManager.getInstance().getHttpApiService().getTestData1();
        HttpHelper.requestDefaultHttp(call1, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    // The raw body is logged in full before any check.
                    String jsonStr = response.string().trim();
                    Log.e("debugtag", "jsonStr00====" + jsonStr);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject object = new JSONObject(jsonStr);
                        // Success is an error_code of "0" as a string; a missing key gives an
                        // empty string and fails the test.
                        if (object != null && object.optString("error_code").equals(String.valueOf(0))) {
                            // getJSONObject throws when data is missing or not an object; the
                            // JSONException is caught below and nothing reaches the view.
                            String data = object.getJSONObject("data").toString();
                            if (!TextUtils.isEmpty(data)) {
                                // The view receives the data re-serialised as JSON text, not as a
                                // bean.
                                if (mView != null && mView.get() != null) {
                                    mView.get().showContent(data);
                                }
                                Log.e("debugtag", "jsonStr11====" + data);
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
                Log.e("debugtag", "error_msg====" + error_msg);
            }
        });
    }
}
