/*
 * Fetches the list of circles for one fixed tag and passes it to the view. The raw body must carry
 * code "0" or "200" before it is parsed into CircleList. Read errors and parse errors are only
 * printed, and request failures are ignored, so on failure the view receives nothing.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.CommunityContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter{

    @Override
    public void getCircleList() {
        // The section list is always requested with this one fixed tag value; no caller input
        // reaches the request.
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getSectionList("推荐");
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            CircleList data = GsonHelper.json2Bean(jsonStr, CircleList.class);
                            // A missing "data" key, or a view that has been released, drops the
                            // result without any signal.
                            if (data != null && data.getData() != null && mView != null && mView.get() != null) {
                                mView.get().showCircleList(data.getData());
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

    @Override
    public void getPostList() {

    }

}
