/*
 * Runs Retrofit calls asynchronously and reports each outcome to an OnResonseListener. requestHttp
 * parses the response text into the caller's entity class with Gson, and when parsing yields null
 * it forwards the JSON msg field as the error text. requestDefaultHttp passes the raw body through
 * on HTTP 200 and maps network failures to a fixed timeout message. Both methods skip the callback
 * when the listener is null.
 */
package di.com.myapplication.mode.http;

import android.text.TextUtils;

import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.LogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpHelper {

    /**
     * Shared by every requestDefaultHttp failure callback; the local msg variable in requestHttp
     * shadows it and leaves it untouched.
     */
    private   static String errorMsg;
    public static <T> void requestHttp(Call<HttpResponse> call, final  Class<T> entityclass , final OnResonseListener<T> listener){
        call.enqueue(new RequestCallBack<HttpResponse>() {
            @Override
            protected void onSuccess(String jsonstr) {
                // An empty body or the literal text null goes to onError with the message fail.
                if (!TextUtils.isEmpty(jsonstr) && !"null".equals(jsonstr)) {

                    LogUtil.e("zhongp", "onSuccess:jsonstr===== " + jsonstr);

                     T data = GsonHelper.json2Bean(jsonstr, entityclass);

                    // A null parse result is treated as an error reply and its msg field is
                    // forwarded through onError. If the text is not a JSON object, or msg is
                    // empty, neither listener callback fires.
                    if (data == null) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonstr);
                            if (jsonObject != null) {
                                String errorMsg = jsonObject.optString("msg");
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    onError(errorMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                } else {
                    LogUtil.e("zhongp", "null....");
                    this.onError("fail");
                }

            }

            @Override
            protected void onError(String errormsg) {

                if (listener != null) {
                    listener.onFail(errormsg);
                }
            }
        });

    }

    public static void  requestDefaultHttp(Call<ResponseBody> call,  final OnResonseListener<ResponseBody> listener){
       call.enqueue(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               // Only status 200 counts as success; any other code, including other 2xx codes,
               // goes to onFail with the HTTP reason phrase.
               if (response.code() == 200) {
                   LogUtil.e("zhongp", "onResponse: 6777" + response.body().toString());
                   if (listener != null) {
                       listener.onSuccess(response.body());
                   }
               } else if (listener != null) {
                   listener.onFail(response.message());
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               // Reset first so that a message from an earlier failure does not carry over to this
               // one.
               errorMsg = null;
               // Timeouts, refused connections and unresolved hosts all map to the same fixed
               // message; any other throwable reports its own message.
               if (t instanceof TimeoutException
                       || t instanceof SocketTimeoutException
                       || t instanceof ConnectException
                       || t instanceof UnknownHostException) {
                   errorMsg = "超时了";
               }

               if (listener != null) {
                   if (TextUtils.isEmpty(errorMsg)) {
                       listener.onFail(t.getMessage());
                   } else {
                       listener.onFail(errorMsg);
                   }
               }


           }
       });

   }
}
