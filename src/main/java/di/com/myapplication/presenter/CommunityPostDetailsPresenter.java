/*
 * Drives the community post details screen. Each method issues one request for a topic, its
 * replies, or a favourite, like or report action, and pushes the result to the attached view.
 * requestHttp with a bean class hands back a parsed bean, while requestDefaultHttp hands back the
 * raw body, which these methods read and check for a code of "0" or "200" themselves. Favourite
 * and like actions on circles, users and posts go through the CommunityManager singleton, and the
 * view callback fires from its listener without inspecting the returned bean. Every use of the
 * view first checks the reference and its target, so late results are dropped.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CircleCollectResultBean;
import di.com.myapplication.mode.bean.CommunityCollectResultBean;
import di.com.myapplication.mode.bean.PostCommentData;
import di.com.myapplication.mode.bean.PostDetailsBean;
import di.com.myapplication.mode.bean.PostUpResultBean;
import di.com.myapplication.mode.bean.ReplyUpBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CommunityPostDetailsContract;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunityPostDetailsPresenter extends BasePresenter<CommunityPostDetailsContract.View> implements
        CommunityPostDetailsContract.Presenter {
    @Override
    public void getPostDetail(int topicId) {
        // The body is parsed into PostDetailsBean before onSuccess, so the view receives a bean
        // and never a raw string.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getTopicDetail(topicId);
        HttpHelper.requestHttp(call, PostDetailsBean.class, new OnResonseListener<PostDetailsBean>() {
            @Override
            public void onSuccess(PostDetailsBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().showPostDetail(result);
                }
            }

            @Override
            public void onFail(String error_msg) {
                // On failure the message is toasted directly instead of going to the view. This is
                // the only onFail in this class that does anything.
                ToastUtils.showShort(error_msg);
            }
        });
    }

    @Override
    public void getPostWeb(int articleId) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getTopicWeb(articleId);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // The page body is not parsed. It is trimmed and handed to showPostWeb as a
                    // string. An empty body, a read error or a failed request all leave the view
                    // unchanged.
                    String res = (result.string()).trim();
                    if (!TextUtils.isEmpty(res)) {
                        if (mView != null && mView.get() != null) {
                            mView.get().showPostWeb(res);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void getPostReply(int topicId, int page, final int isOnlyAuthorUid) {
        Call<HttpResponse> call = null;
        // A positive value filters replies to that author, so 1024 is sent as "1024". Zero or a
        // negative value sends an empty string in that slot. The third argument is 8 in both
        // branches, and only the page changes between calls.
        if(isOnlyAuthorUid > 0){
            call = RetrofitManager.getInstance().getHttpApiService().getTopicReplyList(String.valueOf(isOnlyAuthorUid),topicId, 8, page);
        }else {
            call = RetrofitManager.getInstance().getHttpApiService().getTopicReplyList("",topicId, 8, page);
        }

        HttpHelper.requestHttp(call, PostCommentData.class, new OnResonseListener<PostCommentData>() {
            @Override
            public void onSuccess(PostCommentData result) {
                if (mView != null && mView.get() != null) {
                    // isOnlyAuthorUid is final so the callback can return it with the data, which
                    // lets the view tell a filtered list from a full one.
                    mView.get().showPostComment(result,isOnlyAuthorUid);
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void addCollect(int id) {
        // The int id is sent as its decimal string, so 42 becomes "42". The result bean is
        // ignored, so any call of this listener counts as success.
        CommunityManager.getInstance().circleCollect("" + id, CommunityManager.CIRCLE_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().addCollectSuccess();
                }
            }
        });

    }

    @Override
    public void cancelCollect(int id) {
        // This mirrors addCollect with the cancel constant, and the view gets cancelCollectSuccess
        // instead.
        CommunityManager.getInstance().circleCollect("" + id, CommunityManager.CIRCLE_CANCEL_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().cancelCollectSuccess();
                }
            }
        });
    }

    @Override
    public void addUserCollect(String userId) {
        // Following a user is keyed by the user id string as given, and the returned
        // CommunityCollectResultBean is not read.
        CommunityManager.getInstance().userCollect(userId, CommunityManager.USER_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().addUserCollectSuccess();
                }
            }
        });
    }

    @Override
    public void cancelUserCollect(String userId) {
        // This mirrors addUserCollect with the cancel constant and reports through
        // cancelUserCollectSuccess.
        CommunityManager.getInstance().userCollect(userId, CommunityManager.USER_CANCEL_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().cancelUserCollectSuccess();
                }
            }
        });
    }

    @Override
    public void onlyAuthorReply(int topicId, int page) {

    }

    @Override
    public void addTopic(int topicId) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getReplyCollectAddTopic(topicId);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // string() consumes the body, so it is read once into res and reused for both
                    // parsing and logging.
                    String res = (result.string()).trim();
                    if (!TextUtils.isEmpty(res)) {
                        JSONObject json = new JSONObject(res);
                        // Because && binds tighter than ||, this passes when the code is "0" or
                        // "200". optString returns an empty string for a missing code, so a body
                        // without a code gives no success callback and no toast.
                        if (json != null && json.optString("code").equals("0") || json.optString("code").equals("200")) {
                            if (mView != null && mView.get() != null) {
                                mView.get().addTopicSuccess();
                            }

                            // The toast sits outside the view check, so it still appears when the
                            // view has gone away.
                            ToastUtils.showShort("收藏帖子成功");
                        }
                        // The body is logged for every non-empty response, whether or not the code
                        // matched.
                        LogUtil.e("devtag", "onSuccess:>>>>>>>>>>>>> " + res);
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
    public void deleteTopic(int topicId) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getReplyCollectDeleteTopic(topicId);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String res = (result.string()).trim();
                    if (!TextUtils.isEmpty(res)) {

                        JSONObject json = new JSONObject(res);
                        // The same code rule as addTopic applies: "0" or "200" triggers
                        // deleteTopicSuccess and the toast, and anything else only gets logged.
                        if (json != null && json.optString("code").equals("0") || json.optString("code").equals("200")) {
                            if (mView != null && mView.get() != null) {
                                mView.get().deleteTopicSuccess();
                            }

                            ToastUtils.showShort("取消收藏帖子成功");
                        }
                        LogUtil.e("devtag", "onSuccess:>>>>>>>>>>>>> " + res);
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
    public void postUp(int topicId, final int position) {
        // position is final and passed back unchanged so the view can update the row the like came
        // from. Only topicId goes to CommunityManager.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().postUpResult(position);
                }
            }
        });
    }

    @Override
    public void postCancelUp(int topicId, final int position) {
        // This mirrors postUp with the cancel constant and reports through postCancelResult with
        // the same position.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_CANCEL_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().postCancelResult(position);
                }
            }
        });
    }

    @Override
    public void replyUp(int id, final int position) {
        // Reply likes use requestHttp, so the response arrives already parsed into ReplyUpBean.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getReplyUp(id);
        HttpHelper.requestHttp(call, ReplyUpBean.class, new OnResonseListener<ReplyUpBean>() {
            @Override
            public void onSuccess(ReplyUpBean result) {
                if (mView != null && mView.get() != null) {
                    // The view is updated before the score toast, and each is independent of the
                    // other.
                    mView.get().replyUpSuccess(position);
                }

                // The score message is toasted only when it is non-empty. It runs outside the view
                // check, so it can show after the view is gone.
                if (!TextUtils.isEmpty(result.getScoreMsg())) {
                    ToastUtils.showShort(result.getScoreMsg());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }


    @Override
    public void replyCancel(int id, final int position) {
        // This mirrors replyUp for removing a like. It calls getReplyCancelUp and reports
        // replyCancelSuccess for the same position, followed by the same optional score toast.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getReplyCancelUp(id);
        HttpHelper.requestHttp(call, ReplyUpBean.class, new OnResonseListener<ReplyUpBean>() {
            @Override
            public void onSuccess(ReplyUpBean result) {
                if (mView != null && mView.get() != null) {
                    mView.get().replyCancelSuccess(position);
                }

                if (!TextUtils.isEmpty(result.getScoreMsg())) {
                    ToastUtils.showShort(result.getScoreMsg());
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    @Override
    public void onReport(int topicId) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getReport(topicId);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    String res = (result.string()).trim();
                    if (!TextUtils.isEmpty(res)) {
                        JSONObject json = new JSONObject(res);
                        // Success is shown through the view's showToast, so nothing appears once
                        // the view is gone. Other codes, empty bodies and parse errors are silent.
                        if (json != null && json.optString("code").equals("0") || json.optString("code").equals("200")) {
                            if (mView != null && mView.get() != null) {
                                mView.get().showToast("举报成功");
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
}
