/*
 * Sends a feedback form with attached images as a form upload through the shared OkHttpManager.
 * uploadFile checks the inputs and encodes each image path to a Base64 string. It builds the field
 * map and installs a result listener, and only then starts the upload. The listener parses the
 * reply and tells the view on code "0".
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.OkHttpManager;
import di.com.myapplication.presenter.contract.FeedbackContract;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements
        FeedbackContract.Presenter {
    private OkHttpManager manager;

    @Override
    public void uploadFile(List<String> mImagePathList, String etFeedbackContent, String time, String etFeedbackEmil) {
        String uid = AccountManager.getInstance().getSpUid();
        // Any empty value among the uid, content, time or etFeedbackEmil stops the upload
        // silently. The image list itself may be empty, which sends an empty images field.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(etFeedbackContent) || TextUtils.isEmpty(time) || TextUtils.isEmpty(etFeedbackEmil))
            return;
        StringBuilder stringBuffer = new StringBuilder();
        // The images are joined with a comma after each one, so two images give "A,B," with a
        // trailing comma.
        for (int i = 0; i < mImagePathList.size(); i++) {
            String base64String = ImageUtils.bitmapToString1(mImagePathList.get(i));
            stringBuffer.append(base64String).append(",");
        }
        // Line breaks that the Base64 encoder may insert are removed, so each image stays one
        // unbroken token between commas.
        String newBase64 = stringBuffer.toString().replace("\n", "");
        LogUtil.e("devlog", "uploadFile: stringBuffer.toString" + stringBuffer.toString());
        String urlPath = "https://api.example/newApi/api/nutrition/userFeedback/saveOrUpdate";

        Map<String, String> map = new HashMap<>();

        map.put("content", etFeedbackContent);
        // The etFeedbackEmil value is sent under the "phone" key.
        map.put("phone", etFeedbackEmil);
        map.put("images", newBase64);
        map.put("uid", "" + uid);
        map.put("faultDate", time);
        manager = OkHttpManager.getInstance();
        // The listener is set on the singleton before uploadFile is called, because the result
        // only comes back through this callback.
        manager.setUploadFileResultListener(new OkHttpManager.IuploadFileResultListener() {
            @Override
            public void uploadFileResult(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only code "0" counts as success; in that case the view gets an empty
                        // string. Other codes and unparsable replies are only logged or ignored.
                        if (jsonObject != null && jsonObject.optString("code").equals("0")) {
                            LogUtil.e("devlog", "uploadFileResult: 上传成功！");
                            if (mView != null && mView.get() != null)
                                mView.get().uploadResult("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        manager.uploadFile(urlPath, map);
    }
}
