/*
 * Loads circle sections for a tab label and toggles collection of a circle, reporting both to the
 * attached view. getCircleList rewrites two labels into server tab values, then requests the raw
 * body. It checks the status code and maps the same string into CircleList through GsonHelper.
 * addCollect and cancelCollect share CommunityManager.circleCollect and hand the caller's list
 * position back, so the view knows which item changed.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CircleCollectResultBean;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.CommunityCircleContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunityCirclePresenter extends BasePresenter<CommunityCircleContract.View>
        implements CommunityCircleContract.Presenter{


    @Override
    public void getCircleList(String tab) {
        if (!TextUtils.isEmpty(tab)){
            // "推荐的" becomes "推荐" and "我关注的" becomes "我关注", and any other label is sent unchanged.
            // A null or empty tab skips the request, so the view is not called.
            if ("推荐的".equals(tab)){
                tab = "推荐";
            }else if ("我关注的".equals(tab)){
                tab = "我关注";
            }
            Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getSectionList(tab);
            HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    try {
                        String resultString = result.string().trim();
                        if (!TextUtils.isEmpty(resultString)){
                            JSONObject resultJSONObject = new JSONObject(resultString);
                            // Only a code of "0" or "200" continues, and a missing code gives an
                            // empty string that matches neither. The body string is then mapped to
                            // CircleList, and the view is called only for non-null data.
                            if ((resultJSONObject!= null &&resultJSONObject.optString("code").equals("0")) || resultJSONObject.optString("code").equals("200")){
                                CircleList circleList = GsonHelper.json2Bean(resultString, CircleList.class);

                                if (circleList!= null && circleList.getData()!= null){
                                    if (mView != null && mView.get() != null){
                                        mView.get().showCircleList(circleList.getData());
                                    }
                                }
                            }
                        }


                    } catch (IOException e) {
                        // Read and JSON failures are only printed, and onFail below ignores its
                        // message, so in both cases the view hears nothing.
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

    }

    /**
     * pos never reaches the server. It is final so the anonymous listener can capture it and
     * return it through addCollectSuccess.
     */
    @Override
    public void addCollect(int id,final int pos) {
        // The id is turned into a string by concatenation, so 42 is sent as "42". The result bean
        // is not read.
        CommunityManager.getInstance().circleCollect("" + id, CommunityManager.CIRCLE_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                if (mView != null && mView.get() != null){
                    mView.get().addCollectSuccess(pos);
                }
            }
        });
    }

    @Override
    public void cancelCollect(int id,final int pos) {
        // Same request as addCollect but with CIRCLE_CANCEL_COLLECT, and the view is told through
        // cancelCollectSuccess.
        CommunityManager.getInstance().circleCollect("" + id, CommunityManager.CIRCLE_CANCEL_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                if (mView != null && mView.get() != null){
                    mView.get().cancelCollectSuccess(pos);
                }
            }
        });
    }
}
