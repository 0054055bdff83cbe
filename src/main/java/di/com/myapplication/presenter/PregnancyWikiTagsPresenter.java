/*
 * Loads pregnancy wiki tags and topic search results and hands them to the view. Each method posts
 * a request through HttpHelper, reads the raw body as text, and accepts the reply when its code is
 * "0" or "200" before mapping it with GsonHelper. Failed requests, empty bodies and other codes
 * leave the view untouched.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.PregnancyTag;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.PregnancyWikiTagsContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PregnancyWikiTagsPresenter extends BasePresenter<PregnancyWikiTagsContract.View> implements PregnancyWikiTagsContract.Presenter {

    @Override
    public void getPregnancyWikiTags() {
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getPregnancyWikiTags();
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Accepts code "0" or "200"; any other code, including a missing one read
                        // as "", ends the handler silently.
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            PregnancyTag data = GsonHelper.json2Bean(jsonStr, PregnancyTag.class);
                            // The data field is itself a JSON string, so it is parsed a second
                            // time to reach tags and catagory.
                            String regeString = data.getData();
                            if (!TextUtils.isEmpty(regeString)) {
                                JSONObject json = new JSONObject(regeString);
                                // tags is comma-separated text: "a,b,c" gives ["a", "b", "c"],
                                // while an absent key yields "" from optString, which splits into
                                // one empty element rather than none.
                                String[] array = json.optString("tags").split(",");
                                if (regeString != null && array.length > 0) {
                                    // catagory, spelled as the reply spells it, becomes the title
                                    // passed along with the tag list.
                                    String title =json.optString("catagory");
                                    if (mView != null&&mView.get()!=null) {
                                        mView.get().showPregnancyWikiTags(Arrays.asList(array),title);
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request failures are ignored and the view is not told.
            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getSearchPostList(int page, String tag) {
        // Searches topics for the given tag and page.
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getSearchTopicList(8,page,tag);
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            SearchPostBean data = GsonHelper.json2Bean(jsonStr, SearchPostBean.class);
                            // The list reaches the view only when the mapped bean and its data are
                            // both non-null.
                            if (data != null && data.getData()!=null) {
                                if (mView!=null&&mView.get()!=null){
                                    mView.get().showSearchPostList(data.getData());
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // As with the tag request, failures are ignored.
            @Override
            public void onFail(String error_msg) {

            }
        });

    }
}
