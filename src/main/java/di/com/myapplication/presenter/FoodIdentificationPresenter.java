/*
 * Sends a photo file to the food-recognition endpoint and forwards the recognized items to the
 * view. upload encodes the file through ImageUtils and builds a form map with the encoded image,
 * content type and file name. It then registers a result listener on the OkHttpManager singleton
 * and starts the upload. The listener checks the reply code and maps the JSON onto
 * FoodIdentificationResult with GsonHelper.
 */
package di.com.myapplication.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.FoodIdentificationResult;
import di.com.myapplication.mode.http.OkHttpManager;
import di.com.myapplication.presenter.contract.FoodIdentificationContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodIdentificationPresenter extends BasePresenter<FoodIdentificationContract.View> implements FoodIdentificationContract.Presenter {
    /**
     * Holds the OkHttpManager singleton, fetched again on each upload.
     */
    private OkHttpManager manager;

    public static final String CONTENT_TYPE = "image/jpeg";

    @Override
    public void upload(String filePath, Bitmap bm) {
        if (!TextUtils.isEmpty(filePath)) {
            // Line breaks are stripped from the encoded file so the value under the base64 key
            // goes out as one line.
            String newStr = ImageUtils.bitmapToString1(filePath).replace("\n", "");

            String photoNetUrl = "https://app.example/newApi/api/nutrition/userDiet/aiDistinguish";

            final Map<String, String> param = new HashMap<>();
            param.put("base64", newStr);
            param.put("contentType", CONTENT_TYPE);
            param.put("fileName", "");

            manager = OkHttpManager.getInstance();
            // The listener must be set before uploadFile is called, because it is the only way the
            // reply gets back to this presenter.
            manager.setUploadFileResultListener(new OkHttpManager.IuploadFileResultListener() {
                @Override
                public void uploadFileResult(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject objs = new JSONObject(result);
                            if (objs != null && objs.optString("code").equals("0")) {
                                FoodIdentificationResult mData = GsonHelper.json2Bean(result, FoodIdentificationResult.class);
                                // The view is called only for code "0" with a non-empty data list;
                                // a blank reply, any other code or malformed JSON produces no
                                // call.
                                if (mData != null && mData.getData() != null && !mData.getData().isEmpty()) {
                                    if (mView != null && mView.get() != null) {
                                        mView.get().photographResult(mData.getData());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            manager.uploadFile(photoNetUrl, param);
        }
    }
}
