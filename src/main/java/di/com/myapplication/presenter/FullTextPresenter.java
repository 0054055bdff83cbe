/*
 * Runs the site-wide search and flattens the grouped result into one mixed list for the view, and
 * relays add and cancel collect actions for circle items and users. Each non-empty group is
 * handled in the fixed order getArticles, getClasss, getTopics, getSections, getUsers, getMusics.
 * For each one the list gets a FullTextTagBean header titled with the group name, then the items,
 * then a FullTextMoreBean footer titled 查看更多 whose type number identifies the group. The collect
 * methods call CommunityManager and notify the view once its listener fires.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CircleCollectResultBean;
import di.com.myapplication.mode.bean.CommunityCollectResultBean;
import di.com.myapplication.mode.bean.FullTextMoreBean;
import di.com.myapplication.mode.bean.FullTextSearchBean;
import di.com.myapplication.mode.bean.FullTextTagBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.FullTextContract;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 列表里都是 FullTextSearchBean.SectionsBean 圈子实体
 * FullTextSearchBean.MusicsBean 音乐实体
 * FullTextSearchBean.ClasssBean 王牌讲堂
 * FullTextSearchBean.ArticlesBean 文章
 * FullTextSearchBean.TopicsBean 帖子
 * FullTextSearchBean.UsersBean 用户
 */
public class FullTextPresenter extends BasePresenter<FullTextContract.View> implements FullTextContract.Presenter {
    @Override
    public void getFullTextSearchList(String searchStr) {
        // A null or empty search string sends no request.
        if (!TextUtils.isEmpty(searchStr)) {
            Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getIndexSearchList(searchStr);
            // requestHttp maps the response into FullTextSearchBean, so onSuccess receives the
            // parsed groups rather than a raw body.
            HttpHelper.requestHttp(call, FullTextSearchBean.class, new OnResonseListener<FullTextSearchBean>() {
                @Override
                public void onSuccess(FullTextSearchBean result) {
                    // A fresh list is built for each reply, so entries from an earlier search
                    // never carry over into this one.
                    List<Object> mList = new ArrayList<>();
                    if (result != null) {
                        if (mList != null && !mList.isEmpty()) {
                            mList.clear();
                        }
                        //文章 先显示
                        if (result.getArticles() != null && !result.getArticles().isEmpty()) {
                            FullTextMoreBean mFullTextMoreBean = new FullTextMoreBean();
                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                            mFullTextTagBean.setTitle("文章");
                            mList.add(mFullTextTagBean);
                            // addAll appends the group's beans directly, so the list mixes tag,
                            // item and more beans, and the view has to tell them apart by class.
                            mList.addAll(result.getArticles());
                            mFullTextMoreBean.setTitle("查看更多");
                            // Footer type 4 marks the articles group; the other groups use 3 for
                            // Classs, 1 for topics, 6 for sections, 5 for users and 2 for music.
                            mFullTextMoreBean.setType(4);
                            mList.add(mFullTextMoreBean);
                        }

                        //王牌讲堂
                        if (result.getClasss() != null && !result.getClasss().isEmpty()) {
                            FullTextMoreBean mFullTextMoreBean = new FullTextMoreBean();
                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                            mFullTextTagBean.setTitle("王牌讲堂");
                            mList.add(mFullTextTagBean);
                            mList.addAll(result.getClasss());
                            mFullTextMoreBean.setTitle("查看更多");
                            mFullTextMoreBean.setType(3);
                            mList.add(mFullTextMoreBean);
                        }
                        //帖子
                        if (result.getTopics() != null && !result.getTopics().isEmpty()) {
                            FullTextMoreBean mFullTextMoreBean = new FullTextMoreBean();
                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                            mFullTextTagBean.setTitle("帖子");
                            mList.add(mFullTextTagBean);
                            mList.addAll(result.getTopics());
                            mFullTextMoreBean.setTitle("查看更多");
                            mFullTextMoreBean.setType(1);
                            mList.add(mFullTextMoreBean);
                        }
                        //圈子
                        if (result.getSections() != null && !result.getSections().isEmpty()) {
                            FullTextMoreBean mFullTextMoreBean = new FullTextMoreBean();
                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                            mFullTextTagBean.setTitle("圈子");
                            mList.add(mFullTextTagBean);
                            mList.addAll(result.getSections());
                            mFullTextMoreBean.setTitle("查看更多");
                            mFullTextMoreBean.setType(6);
                            mList.add(mFullTextMoreBean);
                        }
                        //用户
                        if (result.getUsers() != null && !result.getUsers().isEmpty()) {
                            FullTextMoreBean mFullTextMoreBean = new FullTextMoreBean();
                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                            mFullTextTagBean.setTitle("用户");
                            mList.add(mFullTextTagBean);
                            mList.addAll(result.getUsers());
                            mFullTextMoreBean.setTitle("查看更多");
                            mFullTextMoreBean.setType(5);
                            mList.add(mFullTextMoreBean);
                        }
                        //孕期音乐
                        if (result.getMusics() != null && !result.getMusics().isEmpty()) {
                            FullTextMoreBean mFullTextMoreBean = new FullTextMoreBean();
                            FullTextTagBean mFullTextTagBean = new FullTextTagBean();
                            mFullTextTagBean.setTitle("孕期音乐");
                            mList.add(mFullTextTagBean);
                            mList.addAll(result.getMusics());
                            mFullTextMoreBean.setTitle("查看更多");
                            mFullTextMoreBean.setType(2);
                            mList.add(mFullTextMoreBean);
                        }

                        // The view is called even when every group was empty, receiving an empty
                        // list; a null result skips the call.
                        if (mView != null && mView.get() != null) {
                            mView.get().showFullTextSearchList(mList);
                        }
                    }
                }

                @Override
                public void onFail(String error_msg) {

                }
            });
        }
    }

    @Override
    public void addCollect(int articleId) {
        // The id is turned into a string by concatenation, so 42 becomes "42", and the
        // CIRCLE_COLLECT flag selects adding. The listener does not inspect the returned bean and
        // always reports addCollectSuccess.
        CommunityManager.getInstance().circleCollect(articleId + "", CommunityManager.CIRCLE_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                // Nothing is shown if mView or its referent is null by the time the reply arrives.
                if (mView != null && mView.get() != null) {
                    mView.get().addCollectSuccess();
                }
            }
        });
    }

    @Override
    public void cancelCollect(int articleId) {
        // Same call as addCollect but with CIRCLE_CANCEL_COLLECT, reporting cancelCollectSuccess
        // whatever the returned bean holds.
        CommunityManager.getInstance().circleCollect(articleId + "", CommunityManager.CIRCLE_CANCEL_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().cancelCollectSuccess();
                }
            }
        });
    }

    @Override
    public void addUserCollect(String uid) {
        // Users go through userCollect with the uid string as given and the USER_COLLECT flag; the
        // CommunityCollectResultBean is not inspected.
        CommunityManager.getInstance().userCollect(uid, CommunityManager.USER_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().addUserCollectSuccess();
                }
            }
        });
    }

    @Override
    public void cancelUserCollect(String uid) {
        // Mirror of addUserCollect using USER_CANCEL_COLLECT.
        CommunityManager.getInstance().userCollect(uid, CommunityManager.USER_CANCEL_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().cancelUserCollectSuccess();
                }
            }
        });
    }
}
