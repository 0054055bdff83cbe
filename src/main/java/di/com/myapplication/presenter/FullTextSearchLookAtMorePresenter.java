/*
 * Fetches one further page of a single search category for the look-at-more screen and passes it
 * to the view as a flat list. The request carries the page, a fixed page size of 8, the search
 * text and the type. The reply body is parsed with org.json, and its data array is converted by
 * GsonHelper into the bean class chosen by type. On the first page a FullTextTagBean header
 * precedes the items. Failures from the HTTP layer go to showErr and showToast.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.bean.FullTextSearchBean;
import di.com.myapplication.mode.bean.FullTextTagBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.FullTextSearchLookAtMoreContract;
import di.com.myapplication.util.GsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 列表里都是 FullTextSearchBean.MusicsBean 音乐实体
 * FullTextSearchBean.ClasssBean 王牌讲堂
 * FullTextSearchBean.ArticlesBean 文章
 * FullTextSearchBean.TopicsBean 帖子
 */
public class FullTextSearchLookAtMorePresenter extends BasePresenter<FullTextSearchLookAtMoreContract.View> implements FullTextSearchLookAtMoreContract.Presenter {
    @Override
    public void getFullTextSearchList(String searchContent, final int type, int page, int limit) {

        // Eight items per page are requested, and the search content is sent even when empty,
        // because no check is made here.
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getIndexSearchListMore(page, 8, searchContent, type);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                JSONObject jsonObject;
                try {
                    // The body is trimmed and an empty one is dropped before parsing; I/O and JSON
                    // errors are only printed.
                    String json = result.string().trim();
                    if (!TextUtils.isEmpty(json)) {
                        // Holds only this page's entries.
                        List<Object> mList = new ArrayList<>();
                        jsonObject = new JSONObject(json);
                        // A code of either "0" or "200" is accepted; any other code ends here
                        // without a view call.
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            // getJSONArray throws JSONException when data is missing or not an
                            // array; the catch below then prints it and the view gets nothing.
                            if (jsonObject.getJSONArray("data") != null) {
                                // type picks the bean class: 1 topics, 2 articles, 3 music, 4
                                // Classs. Any other value leaves the list empty, yet the view is
                                // still called with it.
                                switch (type) {
                                    case 1:
                                        // The array is serialized back to text so
                                        // GsonHelper.jsonArray2List can parse it into typed beans.
                                        List<FullTextSearchBean.TopicsBean> mList_TopicsBean = GsonHelper.jsonArray2List(FullTextSearchBean.TopicsBean.class,
                                                jsonObject.getJSONArray("data").toString());
                                        // An empty page adds neither items nor the header, so the
                                        // view receives an empty list.
                                        if (mList_TopicsBean != null && !mList_TopicsBean.isEmpty()) {
                                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                                            mFullTextTagBean.setTitle("帖子");
                                            // Example: type 2, page 1 with three articles gives
                                            // [tag 文章, a1, a2, a3], while page 2 gives only the
                                            // three articles, so the header appears once at the
                                            // top.
                                            if (page == 1) {
                                                mList.add(mFullTextTagBean);
                                            }
                                            mList.addAll(mList_TopicsBean);
                                        }
                                        break;
                                    case 2:
                                        List<FullTextSearchBean.ArticlesBean> mList_ArticlesBean = GsonHelper.jsonArray2List(FullTextSearchBean.ArticlesBean.class,
                                                jsonObject.getJSONArray("data").toString());
                                        if (mList_ArticlesBean != null && !mList_ArticlesBean.isEmpty()) {
                                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                                            mFullTextTagBean.setTitle("文章");
                                            if (page == 1) {
                                                mList.add(mFullTextTagBean);
                                            }
                                            mList.addAll(mList_ArticlesBean);
                                        }
                                        break;
                                    case 3:
                                        List<FullTextSearchBean.MusicsBean> mList_MusicsBean = GsonHelper.jsonArray2List(FullTextSearchBean.MusicsBean.class,
                                                jsonObject.getJSONArray("data").toString());
                                        if (mList_MusicsBean != null && !mList_MusicsBean.isEmpty()) {
                                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                                            mFullTextTagBean.setTitle("孕期音乐");
                                            if (page == 1) {
                                                mList.add(mFullTextTagBean);
                                            }
                                            mList.addAll(mList_MusicsBean);
                                        }
                                        break;
                                    case 4:
                                        List<FullTextSearchBean.ClasssBean> mList_ClasssBean = GsonHelper.jsonArray2List(FullTextSearchBean.ClasssBean.class,
                                                jsonObject.getJSONArray("data").toString());
                                        if (mList_ClasssBean != null && !mList_ClasssBean.isEmpty()) {
                                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                                            mFullTextTagBean.setTitle("王牌讲堂");
                                            if (page == 1) {
                                                mList.add(mFullTextTagBean);
                                            }
                                            mList.addAll(mList_ClasssBean);
                                        }
                                        break;
                                    default:
                                        break;
                                }


                                // Reached for every accepted reply with a data array, whether or
                                // not anything was added.
                                if (mView != null && mView.get() != null) {
                                    mView.get().showFullTextSearchList(mList);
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

            // A failed request marks load-more failed and shows its message.
            @Override
            public void onFail(String error_msg) {
                if (mView != null && mView.get() != null) {
                    mView.get().showErr();
                    mView.get().showToast(error_msg);
                }
            }
        });
    }

    @Override
    public void addCollect(int articleId) {

    }

    @Override
    public void cancelCollect(int articleId) {

    }

    @Override
    public void addUserCollect(String uid) {

    }

    @Override
    public void cancelUserCollect(String uid) {

    }

}
