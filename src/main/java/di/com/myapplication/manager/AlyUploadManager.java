package di.com.myapplication.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.Api;
import di.com.myapplication.mode.http.api.HttpConstantsCode;
import di.com.myapplication.util.LogUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a file under a given object key. The object-storage service is not rebuilt: the file
 * goes as a multipart POST (parts "objectKey" and "file") to the app's server, whose answer
 * {code, data: url} ends the upload. Completion is reported as progress 100 on the main thread.
 */
public class AlyUploadManager {
    private static final String UPLOAD_PATH = Api.APP_PATH + "upload/uploadFile";
    private static final AlyUploadManager INSTANCE = new AlyUploadManager();
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AlyUploadManager getInstance() {
        return INSTANCE;
    }

    public void beginUpload(final String objectKey, String localPath, final UploadProgressCallback callback) {
        HttpUrl domain = RetrofitManager.getInstance().getGlobalDomain();
        HttpUrl url = (domain != null ? domain : HttpUrl.parse(Api.APP_DEFAULT_DOMAIN)).resolve(UPLOAD_PATH);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("objectKey", objectKey)
                .addFormDataPart("file", objectKey,
                        RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath)))
                .build();
        mClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("upload", "beginUpload: " + objectKey + " failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultUrl = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    String code = json.optString("code");
                    if (HttpConstantsCode.RESULT_SUCCESS_CODE.equals(code) || HttpConstantsCode.RESULT_RESPONSE_SUCESS.equals(code)) {
                        resultUrl = json.optString("data");
                    }
                } catch (JSONException e) {
                    LogUtil.e("upload", "beginUpload: bad answer " + e.getMessage());
                }
                if (TextUtils.isEmpty(resultUrl)) {
                    return;
                }
                LogUtil.e("upload", "beginUpload: " + objectKey + " -> " + resultUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onUploadProgressCallback(100);
                        }
                    }
                });
            }
        });
    }

    public interface UploadProgressCallback {
        /**
         * @param progress percent, 0 to 100
         */
        void onUploadProgressCallback(double progress);
    }
}
