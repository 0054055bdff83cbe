/*
 * Uploads a cover image and a video for a community post and then saves the post. There are two
 * upload paths: base64 bodies posted over HTTP, or files sent through AlyUploadManager. Each path
 * chains itself, so a finished image upload calls the same method again with VIDEO_TYPE. Each path
 * reports both URLs to the view once the two result fields are non-empty. videoSave is a separate
 * request that the caller makes afterwards with those URLs and tells the view whether the save
 * succeeded.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;
import android.util.Log;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AlyUploadManager;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OkHttpManager;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.CommunitySendVideoContract;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.StringUtils;
import di.com.myapplication.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunitySendVideoPresenter extends BasePresenter<CommunitySendVideoContract.View> implements CommunitySendVideoContract.Presenter {

    /**
     * The uploadType values accepted by both upload methods; any value other than IMAGE_TYPE is
     * handled as a video upload in the request-building branches.
     */
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    /**
     * Both result URLs persist across calls; the video URL is cleared when an image upload
     * starts. The success checks read whatever the fields hold at that moment.
     */
    private String mResultImageUrl;
    private String mResultVideoUrl;
    /**
     * Object name and local path of the current Aly upload, kept as fields so that the progress
     * callback reads them; each uploadFileToAly call overwrites them.
     */
    private String filepathName = "";
    private String filePath = "";

    /**
     * Runs twice per post: the caller starts with IMAGE_TYPE, and the response handler then calls
     * back in with VIDEO_TYPE using the same two paths.
     */
    @Override
    public void uploadFile(String imagePath, String videoPath, int uploadType) {
        // Stays empty when the path for the requested type is empty, so an empty base64 value is
        // still sent in that case.
        String string = "";
        if (mView != null && mView.get() != null) {
            mView.get().showLoading();
        }

        if (IMAGE_TYPE == uploadType) {
            if (!TextUtils.isEmpty(imagePath)) {
                string = ImageUtils.bitmapToString1(imagePath);
            }
        } else if (VIDEO_TYPE == uploadType) {
            if (!TextUtils.isEmpty(videoPath)) {
                string = ImageUtils.fileToBase64(new File(videoPath));
            }
        }

        //base64头文件已经被“\n”给污染了，除去这些污染
        String replace = string.replace("\n", "");
        // The contentType is chosen by the same uploadType check as the body: image/jpeg for
        // IMAGE_TYPE and audio/mp4 for everything else, while uploadFileType is always "1".
        LogUtil.e("devlog", "uploadFile: stringBuffer.toString"+string);
        String url = "https://api.example/newApi/api/upload/uploadFile";
        Map<String, String> map = new HashMap<>();
        map.put("base64", replace);
        if (IMAGE_TYPE == uploadType) {
            map.put("contentType", "image/jpeg");
        } else {
            map.put("contentType", "audio/mp4");
            LogUtil.e("devlog", "uploadFile: base64===" + replace);
        }
        map.put("uploadFileType", "1");
        // The listener is registered before the request at the end of the method is issued, and
        // each call registers a new one that captures its own uploadType, imagePath and videoPath.
        OkHttpManager.getInstance().setUploadFileResultListener(new OkHttpManager.IuploadFileResultListener() {
            @Override
            public void uploadFileResult(String jsonStr) {
                // An empty response, a JSON parse error or a code other than "0" or "200" ends
                // here silently, with no view callback and the loading state left as it is.
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if ((jsonObject != null && jsonObject.optString("code").equals("0")) || jsonObject.optString("code").equals("200")) {
                            String string = jsonObject.optString("data");
                            LogUtil.e("devlog", "uploadFileResult:6666666666666666===>> " + string);

                            // On image success the URL in "data" is stored and the video upload
                            // starts at once, so the combined check below normally fails on this
                            // pass unless mResultVideoUrl still holds a value from an earlier
                            // upload.
                            if (uploadType == IMAGE_TYPE) {
                                mResultImageUrl = jsonObject.optString("data");
                                if (TextUtils.isEmpty(mResultImageUrl)) {
                                    ToastUtils.showShort("上传图片失败");
                                    mView.get().dismissLoading();
                                }
                                // The image goes first, then the video
                                uploadFile(imagePath, videoPath, VIDEO_TYPE);
                            } else if (uploadType == VIDEO_TYPE) {
                                // The second pass of the chain, whose "data" fills the video URL
                                // so the check below can succeed.
                                mResultVideoUrl = jsonObject.optString("data");
                                if (TextUtils.isEmpty(mResultVideoUrl)) {
                                    ToastUtils.showShort("上传视频失败");
                                    mView.get().dismissLoading();
                                }
                            }

                            // Both URLs must be non-empty; for example, image "a" and video "" do
                            // nothing, while image "a" and video "b" deliver both to the view and
                            // end the loading state.
                            if (!TextUtils.isEmpty(mResultImageUrl) && !TextUtils.isEmpty(mResultVideoUrl)) {
                                if (mView != null && mView.get() != null) {
                                    mView.get().uploadVideoAndImageSuccess(mResultImageUrl, mResultVideoUrl);
                                    mView.get().dismissLoading();
                                }
                            }

                            LogUtil.e("devlog", "uploadFileResult: 上传成功！" + string);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        OkHttpManager.getInstance().uploadFile(url, map);
    }

    /**
     * Sends the post through the Retrofit service and reads the raw body itself rather than a
     * parsed bean, so the code check happens here.
     */
    @Override
    public void videoSave(String title, String videoImg, String videoUrl, String labelId) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getTopicVideoSave(title, videoImg, videoUrl, labelId);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // The body is read as text and trimmed; a blank body skips every branch, so
                    // the view hears nothing.
                    String jsonStr = result.string().trim();
                    Log.e("devlog2", "jsonStr00====" + jsonStr);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Only a code of exactly "0" counts as saved; any other value, including a
                        // missing code, goes to the failure branch.
                        if (jsonObject != null && (jsonObject.optString("code").equals(String.valueOf(0)))) {
                            LogUtil.e("devlog", "onSuccess: 上传成功。。。。");
                            if (mView != null && mView.get() != null) {
                                mView.get().uploadSendSuccess();
                            }
                        } else {
                            // The server's message is shown when present, otherwise a fixed
                            // fallback text is shown, after the view has been told the save
                            // failed.
                            String message = jsonObject.optString("message");
                            if (mView != null && mView.get() != null) {
                                mView.get().uploadSendFail();
                            }
                            if (TextUtils.isEmpty(message)) {
                                message = "发布失败!";
                            }
                            ToastUtils.showShort(message);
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
                // A transport failure only shows the error text; the view gets no uploadSendFail
                // call on this path.
                if (!TextUtils.isEmpty(error_msg)) {
                    ToastUtils.showShort(error_msg);
                }
            }
        });
    }

    /**
     * Nothing is uploaded when no view is attached, because the whole body sits inside the view
     * check.
     */
    @Override
    public void uploadFileToAly(String imagePath, String videoPath, int uploadType) {
        if (mView != null && mView.get() != null) {
            mView.get().showLoading();

            if (IMAGE_TYPE == uploadType) {
                filePath = imagePath;
                // Clearing the video URL at the start of each image upload keeps the combined
                // check from firing with a video URL left over from an earlier post.
                mResultVideoUrl = null;
                // The object name is StringUtils.alyUploadFileUrl() plus an extension chosen by
                // type, and it is also the name later passed to alyUploadResultUrl to build the
                // stored URL.
                filepathName = StringUtils.alyUploadFileUrl() + ".jpeg";
            } else {
                filePath = videoPath;
                filepathName = StringUtils.alyUploadFileUrl() + ".mp4";
            }
            AlyUploadManager.getInstance().beginUpload(filepathName, filePath, new AlyUploadManager.UploadProgressCallback() {
                @Override
                public void onUploadProgressCallback(double progress) {
                    // Only an exact progress of 100 counts as finished; values in between only
                    // reach the combined check below.
                    if (progress == 100) {
                        if (uploadType == IMAGE_TYPE) {
                            if (mView != null && mView.get() != null) {
                                mView.get().dismissLoading();
                            }
                            // The loading state was dismissed just before, and the recursive video
                            // call that follows shows it again.
                            mResultImageUrl = StringUtils.alyUploadResultUrl(filepathName);
                            LogUtil.e("devlog", "onProgressCallback:  图片上传完成==地址>>>https://media.example/" + filepathName);
                            // The image goes first, then the video
                            uploadFileToAly(imagePath, videoPath, VIDEO_TYPE);
                        } else if (uploadType == VIDEO_TYPE) {
                            mResultVideoUrl =  StringUtils.alyUploadResultUrl(filepathName);
                            LogUtil.e("devlog", "onProgressCallback:  视频上传完成==地址>>>https://media.example/" + filepathName);
                            if (mView != null && mView.get() != null) {
                                mView.get().dismissLoading();
                            }
                        }
                    }
                    // Runs on every progress callback, not only at 100; because the video URL was
                    // cleared at the image start, it passes only after the video reaches 100, with
                    // the image URL already set.
                    if (!TextUtils.isEmpty(mResultImageUrl) && !TextUtils.isEmpty(mResultVideoUrl)) {
                        if (mView != null && mView.get() != null) {
                            mView.get().uploadVideoAndImageSuccess(mResultImageUrl, mResultVideoUrl);
                            mView.get().dismissLoading();
                        }
                    }

                }
            });
        }

    }

}
