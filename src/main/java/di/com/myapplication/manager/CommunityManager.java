/*
 * Sends community actions (liking or unliking a post, following or unfollowing a user, following
 * or leaving a circle) through RetrofitManager's API service and HttpHelper. It then hands each
 * parsed result to the listener passed with that call and shows toasts. All three actions share
 * one static timestamp, so a call accepted by any of them blocks all three for 2000 ms. A separate
 * registry of IPostHandleResultListener objects is guarded by its own lock and notified through
 * firePostUpResult. The class is a lazily built singleton that destory tears down.
 */
package di.com.myapplication.manager;

import android.text.TextUtils;

import di.com.myapplication.mode.bean.CircleCollectResultBean;
import di.com.myapplication.mode.bean.CommunityCollectResultBean;
import di.com.myapplication.mode.bean.PostUpResultBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 社区方面相关数据处理
 * 1.帖子处理
 * 2.圈子处理
 * 3.用户关注处理
 */
public class CommunityManager implements ICommunityActionInterface {
    /**
     * Volatile so that a thread doing the unlocked null check in getInstance sees a fully
     * constructed instance published by another thread.
     */
    private static volatile CommunityManager sInstance;
    /**
     * The three pairs reuse the values 1 and 2; each action compares its type argument only
     * against its own pair, so the same int means "do" or "undo" for whichever action receives it.
     */
    public static final int POST_UP = 1;
    public static final int POST_CANCEL_UP = 2;
    public static final int USER_COLLECT = 1;
    public static final int USER_CANCEL_COLLECT = 2;
    public static final int CIRCLE_COLLECT = 1;
    public static final int CIRCLE_CANCEL_COLLECT = 2;

    /**
     * Guarded by synchronizing on the list itself in every method that touches it.
     */
    protected List<IPostHandleResultListener> mListeners = new ArrayList<>();

    /**
     * Static and shared by postUp, userCollect and circleCollect, holding the time of the last
     * accepted call of any of them.
     */
    private static long time = 0;//处理时间

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each building an instance.
     */
    public static CommunityManager getInstance() {
        if (sInstance == null) {
            synchronized (CalendarManager.class) {
                if (sInstance == null) {
                    sInstance = new CommunityManager();
                }
            }
        }
        return sInstance;
    }

    private CommunityManager() {
    }

    /**
     * Null and already-registered listeners are ignored, so registering the same object twice
     * still yields one callback per result.
     */
    public void addListener(IPostHandleResultListener l) {
        synchronized (mListeners) {
            if (l != null) {
                if (!mListeners.contains(l)) {
                    mListeners.add(l);
                }
            }
        }
    }

    /**
     * A null or unregistered listener leaves the list unchanged.
     */
    public void removeListener(IPostHandleResultListener l) {
        synchronized (mListeners) {
            if (l != null) {
                if (mListeners.contains(l)) {
                    mListeners.remove(l);
                }
            }
        }
    }

    /**
     * Listeners run while the lock is held, so a listener must not add or remove listeners from
     * inside postUpResult; changing the list during the for-each loop would throw
     * ConcurrentModificationException.
     */
    private void firePostUpResult(PostUpResultBean result) {
        synchronized (mListeners) {
            for (IPostHandleResultListener l : mListeners) {
                l.postUpResult(result);
            }
        }
    }

    /**
     * 帖子点赞
     *
     * @param topicId
     * @param type    1.点赞 2.取消点赞
     */
    @Override
    public void postUp(int topicId, int type, final IPostHandleResultListener listener) {
        Call<HttpResponse> responseCall = null;
        // Throttle: a call at 1500 ms after the last accepted one gives 1500 < 2000 and is dropped
        // with no request, callback or toast, while a call at 2000 ms passes and resets the
        // timestamp.
        if (System.currentTimeMillis() - time >= 2000) {
            time = System.currentTimeMillis();
            if (type == POST_UP) {
                responseCall = RetrofitManager.getInstance().getHttpApiService().getPostUp(topicId);
            } else if (type == POST_CANCEL_UP) {
                responseCall = RetrofitManager.getInstance().getHttpApiService().getPostCancelUp(topicId);
            }
            HttpHelper.requestHttp(responseCall, PostUpResultBean.class, new OnResonseListener<PostUpResultBean>() {
                @Override
                public void onSuccess(PostUpResultBean result) {
                    if (null != listener) {
                        listener.postUpResult(result);
                    }

                    // The score toast is shown whether or not a listener was supplied.
                    if (!TextUtils.isEmpty(result.getScoreMsg())) {
                        ToastUtils.showShort(result.getScoreMsg());
                    }
                }

                @Override
                public void onFail(String error_msg) {
                    // Failures only show the error text; the caller's listener is not called.
                    ToastUtils.showShort(error_msg);
                }
            });
        }
    }

    /**
     * 用户关注
     *
     * @param targetUid 关注用户Id
     * @param type      1.关注 2.取消关注
     */
    @Override
    public void userCollect(String targetUid, int type, final IUserCollectListener listener) {
        Call<HttpResponse> responseCall = null;
        if (System.currentTimeMillis() - time >= 2000) {
            time = System.currentTimeMillis();
            if (type == USER_COLLECT) {
                responseCall = RetrofitManager.getInstance().getHttpApiService().getCollectAddUser(targetUid);
            } else if (type == USER_CANCEL_COLLECT) {
                responseCall = RetrofitManager.getInstance().getHttpApiService().getCollectDeleteUser(String.valueOf(targetUid));
            }

            HttpHelper.requestHttp(responseCall, CommunityCollectResultBean.class, new OnResonseListener<CommunityCollectResultBean>() {
                @Override
                public void onSuccess(CommunityCollectResultBean result) {
                    if (null != listener) {
                        listener.userCollectResult(result);
                        // Unlike postUp, the score toast appears only when a listener was
                        // supplied.
                        if (!TextUtils.isEmpty(result.getScoreMsg())) {
                            ToastUtils.showShort(result.getScoreMsg());
                        }

                    }
                }

                @Override
                public void onFail(String error_msg) {
                    ToastUtils.showShort(error_msg);
                }
            });
        }
    }

    /**
     * 圈子关注
     *
     * @param sectionId
     * @param type      1.关注圈子 2.取消关注圈子
     */
    @Override
    public void circleCollect(String sectionId, final int type, final ICircleCollectListener listener) {
        Call<ResponseBody> responseCall = null;
        if (System.currentTimeMillis() - time >= 2000) {
            time = System.currentTimeMillis();
            if (type == CIRCLE_COLLECT) {
                responseCall = RetrofitManager.getInstance().getHttpApiService().getCollectAddSection(sectionId);
            } else if (type == CIRCLE_CANCEL_COLLECT) {
                responseCall = RetrofitManager.getInstance().getHttpApiService().getCollectDeleteSection(sectionId);
            }
            HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    try {
                        // The body is read into a string once, because OkHttp's ResponseBody can
                        // be consumed only one time; the parse steps below reuse jsonStr.
                        String jsonStr = result.string().trim();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            if (null != jsonObject) {
                                // The same text is parsed twice: Gson builds the bean, and the
                                // JSONObject is used only to read the code field.
                                CircleCollectResultBean data = GsonHelper.json2Bean(jsonStr, CircleCollectResultBean.class);
                                // optString gives an empty string when code is absent, so a
                                // missing or non-"0" code skips both the listener and every toast.
                                if (jsonObject.optString("code").equals("0")) {
                                    if (null != listener) {
                                        listener.circleCollectResult(data);
                                        // With a listener, the toast uses fixed success text
                                        // chosen by type rather than the server message, which
                                        // only decides whether a toast appears.
                                        if(!TextUtils.isEmpty(data.getMessage())) {
                                            if (type == CIRCLE_COLLECT) {
                                                ToastUtils.showShort("关注圈子成功");
                                            } else {
                                                ToastUtils.showShort("取消关注圈子成功");
                                            }
                                        }
                                    } else {
                                        // Without a listener, the server's own message is shown
                                        // instead.
                                        if(!TextUtils.isEmpty(data.getMessage())) {
                                            ToastUtils.showShort(data.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // Read and parse errors are only printed; no listener or toast is
                        // triggered.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network failures of circle actions are silent, unlike the other two actions.
                @Override
                public void onFail(String error_msg) {

                }
            });
        }
    }

    /**
     * After this call, addListener, removeListener and firePostUpResult must not be used on this
     * object, since they lock on the now-null list; the next getInstance builds a fresh manager
     * with a new list.
     */
    public void destory() {
        synchronized (mListeners) {
            mListeners.clear();
            mListeners = null;
        }
        sInstance = null;
    }

    /**
     * Callback types: each has one method that receives the parsed result bean of its action.
     */
    public interface IPostHandleResultListener {
        void postUpResult(PostUpResultBean result);
    }

    public interface ICircleCollectListener {
        void circleCollectResult(CircleCollectResultBean result);
    }

    public interface  IUserCollectListener {
        void userCollectResult(CommunityCollectResultBean result);
    }
}
