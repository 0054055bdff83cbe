/*
 * Supplies the view with prenatal music data in two ways. getMusicInfo fetches one item by id
 * through the article endpoint and lets HttpHelper map it to MusicBean.DataBean. getMusicList
 * reads the raw list body and checks its code by hand. It then maps the whole text to MusicBean
 * with Gson and hands its data to the view.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;
import android.util.Log;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.MusicBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.FetalEducationMusicContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FetalEducationMusicPresenter extends BasePresenter<FetalEducationMusicContract.View>
        implements FetalEducationMusicContract.Presenter {
    @Override
    public void getMusicInfo(String musicId) {
        // A music item is looked up with getArticleById, so musicId must be an id that this
        // endpoint accepts.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getArticleById(musicId);
        HttpHelper.requestHttp(call, MusicBean.DataBean.class, new OnResonseListener<MusicBean.DataBean>() {
            @Override
            public void onSuccess(MusicBean.DataBean dataBean) {
                if (mView != null && mView.get() != null)
                    mView.get().onMusicInfo(dataBean);
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getMusicList() {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getFetalEducationMusicList();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string().trim();
                    Log.e("devlog", "jsonStr00====" + jsonStr);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject object = new JSONObject(jsonStr);
                        // Only code "0" is accepted here; other codes, including "200", leave the
                        // view untouched. A missing code reads as an empty string and is rejected
                        // too.
                        if (object != null && object.optString("code").equals(String.valueOf(0))) {
                            MusicBean musicBean = GsonHelper.json2Bean(jsonStr, MusicBean.class);
                            // The bean from Gson is used without a null check, and the view only
                            // receives the data list, not the whole bean.
                            if (mView != null && mView.get() != null)
                                mView.get().onShowMusicList(musicBean.getData());
                            Log.e("devlog", "jsonStr11====" + musicBean);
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
}
