/*
 * Runs community searches for posts, users and circles, and follows or unfollows users and
 * circles, passing each outcome to the attached view. The three search methods build a Retrofit
 * call from the page and search text and hand it to HttpHelper. Post search gets the raw body and
 * parses it here, while user and circle search get an already parsed bean. The follow methods go
 * through the CommunityManager singleton, passing an action constant that picks add or cancel.
 * Every callback checks that the view is still present first, so replies that arrive after it is
 * gone are dropped.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CircleCollectResultBean;
import di.com.myapplication.mode.bean.CommunityCollectResultBean;
import di.com.myapplication.mode.bean.SearchCircleBean;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.mode.bean.SearchUserBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunitySearchContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunitySearchPresenter extends BasePresenter<CommunitySearchContract.View> implements CommunitySearchContract.Presenter {

    @Override
    public void getSearchPostList(final int page, final String searchText) {
        // Page and searchText are sent unchanged, so any trimming or empty-text check has to
        // happen in the caller.
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getSearchTopicList(8, page, searchText);
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // The body can be read only once, so it is kept as a string and reused for
                    // both the code check and the Gson parse; a blank body ends here without any
                    // view call.
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Parsing goes on only when the top-level code is "0" or "200"; a missing
                        // code reads as an empty string and matches neither.
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            SearchPostBean searchPostList = GsonHelper.json2Bean(jsonStr, SearchPostBean.class);
                            // A reply whose data part is missing is dropped rather than shown as
                            // an empty list.
                            if (searchPostList != null && searchPostList.getData() != null && mView != null && mView.get() != null) {
                                mView.get().showSearchPostList(searchPostList.getData());
                            }
                        }
                    }
                } catch (IOException e) {
                    // Read and JSON errors are only printed, so the view gets no call, as with any
                    // other rejected reply.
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
    public void getSearchUserList(final int page, final String searchText) {
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getSearchUserList(8, page, searchText);
        // Here HttpHelper turns the reply into a SearchUserBean itself, so onSuccess receives a
        // typed result instead of a raw body.
        HttpHelper.requestHttp(responseCall, SearchUserBean.class, new OnResonseListener<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showSearchUserList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getSearchCircleList(final int page, String searchText) {
        // Circle search uses the section endpoint with the same typed-bean path as user search.
        Call<HttpResponse> responseCall = RetrofitManager.getInstance().getHttpApiService().getSearchSectionList(8, page, searchText);
        HttpHelper.requestHttp(responseCall, SearchCircleBean.class, new OnResonseListener<SearchCircleBean>() {
            @Override
            public void onSuccess(SearchCircleBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showSearchCircleList(result.getList());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void addUserCollect(String userId) {
        // USER_COLLECT selects the follow action, and cancelUserCollect sends the same call with
        // USER_CANCEL_COLLECT. The result bean is not read, so the view learns only that the
        // callback fired.
        CommunityManager.getInstance().userCollect(userId, CommunityManager.USER_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean communityCollectResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().addUserCollectSuccess();
                }
            }
        });
    }

    @Override
    public void cancelUserCollect(String userId) {
        CommunityManager.getInstance().userCollect(userId, CommunityManager.USER_CANCEL_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean communityCollectResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().cancelUserCollectSuccess();
                }
            }
        });
    }

    @Override
    public void addCircleCollect(String id) {
        // Appending "" leaves a non-null id as it is and turns a null id into the text "null".
        CommunityManager.getInstance().circleCollect(id + "", CommunityManager.CIRCLE_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean circleCollectResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().addCircleCollectSuccess();
                }
            }
        });
    }

    @Override
    public void cancelCircleCollect(String id) {
        // This is the same request as addCircleCollect except for the CIRCLE_CANCEL_COLLECT
        // action, and the result goes to cancelCircleCollectSuccess.
        CommunityManager.getInstance().circleCollect(id + "", CommunityManager.CIRCLE_CANCEL_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean circleCollectResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().cancelCircleCollectSuccess();
                }
            }
        });
    }
}
