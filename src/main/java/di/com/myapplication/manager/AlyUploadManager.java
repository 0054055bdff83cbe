/*
 * Sends one local file per call as the body of an asynchronous OkHttp PUT to the URL built from
 * the object key. All uploads share one client and one main-thread Handler. The OkHttp callbacks
 * run on a background thread, so both outcomes go through report, which posts to the main thread.
 * The callback gets one value per upload: 100 on a 2xx response, or -1 on a network failure or any
 * other status. No intermediate progress is reported.
 */
package di.com.myapplication.manager;

import android.os.Handler;
import android.os.Looper;

import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.StringUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the object storage under a given object key: an HTTP PUT of the file to the
 * address it is then served at (StringUtils.alyUploadResultUrl). Completion is reported as
 * progress 100 on the main thread; a failed upload reports nothing.
 */
public class AlyUploadManager {
    private static final AlyUploadManager INSTANCE = new AlyUploadManager();
    /**
     * One client for all uploads, so they share its connection pool and dispatcher threads.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AlyUploadManager getInstance() {
        return INSTANCE;
    }

    public void beginUpload(final String objectKey, String localPath, final UploadProgressCallback callback) {
        // The body only refers to the file; OkHttp reads it when the request is sent, so a read
        // error arrives in onFailure.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath));
        Request request = new Request.Builder().url(StringUtils.alyUploadResultUrl(objectKey)).put(body).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("upload", "beginUpload: " + objectKey + " failed: " + e.getMessage());
                report(callback, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closed first because only the status code is used; isSuccessful reads the code,
                // not the body, so it still works after close.
                response.close();
                // Any status outside 200 to 299, for example 403, is reported as -1, the same as a
                // network failure.
                if (!response.isSuccessful()) {
                    LogUtil.e("upload", "beginUpload: " + objectKey + " refused: " + response.code());
                    report(callback, -1);
                    return;
                }
                report(callback, 100);
            }
        });
    }

    private void report(final UploadProgressCallback callback, final double progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed: the upload still runs and the result is dropped.
                if (callback != null) {
                    callback.onUploadProgressCallback(progress);
                }
            }
        });
    }

    public interface UploadProgressCallback {
        /**
         * @param progress percent, 0 to 100, or -1 when the upload failed
         */
        void onUploadProgressCallback(double progress);
    }
}
