/*
 * Fetches the section list for a tab and posts a new thread, passing each result to the attached
 * view. getCircleList reads the raw body, checks its status code with a JSONObject, and maps the
 * same string into CircleListBean through GsonHelper. sendPost instead lets HttpHelper.requestHttp
 * map the response into SendPostResult itself. A failure in either request is ignored, and the
 * view is not called.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.CircleListBean;
import di.com.myapplication.mode.bean.SendPostResult;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityCircleListContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunityCircleListPresenter extends BasePresenter<CommunityCircleListContract.View>
        implements CommunityCircleListContract.Presenter{


    /**
     * The tab goes to getSectionList as it is. Nothing rewrites it, and nothing checks it for
     * empty, so a null or empty tab is still sent.
     */
    @Override
    public void getCircleList(String tab) {

        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getSectionList(tab);
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String resultString = result.string().trim();
                    if (!TextUtils.isEmpty(resultString)){
                        JSONObject resultJSONObject = new JSONObject(resultString);
                        // Success means a code of "0" or "200". The view then receives the mapped
                        // data only when both the bean and its data are non-null.
                        if ((resultJSONObject!= null &&resultJSONObject.optString("code").equals("0")) || resultJSONObject.optString("code").equals("200")){
                            CircleListBean circleList = GsonHelper.json2Bean(resultString, CircleListBean.class);
                            if (circleList != null && circleList.getData() != null){
                                if (mView != null && mView.get() != null){
                                    mView.get().showCircleList(circleList.getData());
                                }
                            }
                        }
                    }


                } catch (IOException e) {
                    // Read and parse errors are only printed; the view gets no callback.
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
    public void sendPost(String title, String text, String imgs, String tab) {

        // title, text, imgs and tab go through unchanged, and the fifth argument is fixed in this
        // call.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().
                getPostSend(title,text,imgs,tab,"");
        HttpHelper.requestHttp(responseCall, SendPostResult.class, new OnResonseListener<SendPostResult>() {
            @Override
            public void onSuccess(SendPostResult result) {

                // When a score message is present, it is shown as a short toast first. After that,
                // the view receives the id of the new post, read from result.getResult().
                if (result != null){
                    if (!TextUtils.isEmpty(result.getScoreMsg())){
                        ToastUtils.showShort(result.getScoreMsg());
                    }
                    if (mView != null && mView.get() !=null){
                        mView.get().sendPostResult(result.getResult().getId());
                    }
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }
}
