/*
 * Sends signed form posts through one shared OkHttp client and reports each result as a string to
 * a single upload listener. uploadFile builds the form from the params, sorts the same params with
 * sortMapByKey and signs them in getEncryptionParameter with the account's register token. It then
 * adds the signature and account uid to both the URL query and the request headers. The listener
 * is one field shared by all calls, so it must be set before uploadFile, and whichever listener is
 * set when a response arrives receives it.
 */
package di.com.myapplication.mode.http;

import android.text.TextUtils;

import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.util.EncryptUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.MapKeyComparator;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager {

    private static volatile OkHttpManager sOkHttpManager;

    private OkHttpClient mClient;


    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static OkHttpManager getInstance() {
        if (null == sOkHttpManager) {
            synchronized (OkHttpManager.class) {
                if (null == sOkHttpManager) {
                    sOkHttpManager = new OkHttpManager();
                }
            }

        }
        return sOkHttpManager;
    }



    /**
     * Written on the caller's thread and read on OkHttp's callback thread; while it is null,
     * results are dropped.
     */
    private IuploadFileResultListener mListener;
    /**
     * 设置上传结果的监听
     * @param listener
     */
    public void setUploadFileResultListener(IuploadFileResultListener listener){
        this.mListener = listener;
    }

    public interface IuploadFileResultListener {
        void uploadFileResult(String result);
    }

    private OkHttpManager() {
        // The posts name their hosts; the same domain switching as the API's (App's app.server setting).
        mClient = new OkHttpClient.Builder().addInterceptor(RetrofitManager.getInstance().new replaceBaseUrlIntercept()).build();
        mClient.newBuilder().connectTimeout(10, TimeUnit.SECONDS);
        mClient.newBuilder().readTimeout(10,TimeUnit.SECONDS);
        mClient.newBuilder().writeTimeout(10,TimeUnit.SECONDS);

    }

    public void uploadFile(String url, final Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        Request request;
        LogUtil.e("zhongp","uploadFile: thread111111111111"+Thread.currentThread());
        // With null or empty params nothing is sent and the listener is never called.
        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }

            // Sorting gives the signature a fixed key order whatever map type the caller passed;
            // MapKeyComparator defines that order.
            Map<String, String> newMap = sortMapByKey(params);
            String signature = getEncryptionParameter(newMap);
            LogUtil.e("zhongp", "uploadFile: 签名后 " + signature);
            String uid = AccountManager.getInstance().getSpUid();
            // A null signature turns into the text null here and in the header below.
            String newUrl = url + "?" + "signature=" + signature + "&" + "tokenuid=" + uid;
            RequestBody requestBody = builder.build();
            LogUtil.e("zhongp", "uploadFile:url》》》》》》》》》》》 " + url);
            // The timesamp header is not covered by the signature.
            request = new Request.Builder().url(newUrl).addHeader("signature", String.valueOf(signature)).addHeader("tokenuid", String.valueOf(uid)).addHeader("timesamp",  System.currentTimeMillis()+"").post(requestBody).build();
            Call call = mClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (mListener!=null){
                        // An I/O failure reports an empty string, the same value as an
                        // unsuccessful status.
                        mListener.uploadFileResult("");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (null != response && response.isSuccessful()) {
                        // string() reads the whole body and closes it; a successful but empty body
                        // reports nothing to the listener.
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result) ){
                            if (mListener != null) {
                                LogUtil.e("zhongp", "onResponse:result==== "+result);
                                mListener.uploadFileResult(result);
                            }
                        }
                    } else {
                        if (null != response) {
                            response.close();
                        }
                        if (mListener != null) {
                            mListener.uploadFileResult("");
                        }
                    }

                }
            });


        }
    }

    private String getEncryptionParameter(Map<String, String> map) {

        // Builds name=value& pairs in the map's iteration order, skipping tokenuid, and keeps the
        // trailing ampersand; for example {a=1, b=2} gives a=1&b=2& before HMAC-SHA1 with the
        // register token as key.
        Set<String> parameterNames = map.keySet();
        StringBuilder stringBuffer = new StringBuilder();
        String key = AccountManager.getInstance().getRegisterToken();
        String base64 = null;

        for (String name : parameterNames) {
            if (!name.equals("tokenuid")) {
                stringBuffer.append(name + "=" + map.get(name)).append("&");
            }
        }
        // Returns null when there are no pairs or no register token, so no signature is computed.
        if (!TextUtils.isEmpty(stringBuffer.toString()) && !TextUtils.isEmpty(key)) {
            LogUtil.e("zhongp", "base64===getencryptionParameter:encrypt 前data= " + stringBuffer.toString());
            base64 = EncryptUtils.encryptHmacSHA1ToString(stringBuffer.toString(), key);
        }

        return base64;

    }


    /**
     * 使用 Map按key进行排序
     *
     * @param map
     * @return
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null rather than an empty map for null or empty input.
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

}
