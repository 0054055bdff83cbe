/*
 * Sends a reply to a community topic and reports the outcome to the attached view. The raw
 * response body is parsed as JSON here. A code of "0" or "200" triggers uploadReplyCommentSuccess
 * on the view, while any other code goes through the same onFail path as a transport failure and
 * ends in showErr.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.CommunityCommentContract;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunityCommentPresenter extends BasePresenter<CommunityCommentContract.View>
        implements CommunityCommentContract.Presenter {
    @Override
    public void uploadReplyCommentContent(int topicId, String content, List<String> imgs, String parentId, String atUserIds) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getReplySave(topicId, content, "", parentId, atUserIds);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // ResponseBody.string() reads the whole body in one go. Trimming makes a
                    // whitespace-only body count as empty, and an empty body ends the callback
                    // without telling the view anything.
                    String res = (result.string()).trim();
                    if (!TextUtils.isEmpty(res)) {
                        LogUtil.e("devtag", "onSuccess:>>>>>>>>> " + res);

                        JSONObject json = new JSONObject(res);
                        // Only codes "0" and "200" count as success. Any other code, or no code at
                        // all, is reported to the view as an error.
                        if (json == null || (!json.optString("code").equals("0")) && (!json.optString("code").equals("200"))) {
                            // This calls the listener's own onFail, so a rejected code reaches the
                            // view exactly like a network failure. The server message is passed
                            // in, but onFail does not use it.
                            onFail(json.optString("message"));
                            return;
                        }

                        // Both the reference and its target are checked, so a result that arrives
                        // after the view is gone is dropped instead of throwing.
                        if (mView != null && mView.get() != null) {
                            mView.get().uploadReplyCommentSuccess();
                        }
                    }
                } catch (IOException e) {
                    // Read and parse errors are only printed. The view gets neither the success
                    // callback nor showErr.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {
                if (mView != null && mView.get() != null) {
                    mView.get().showErr();
                }
            }
        });
    }
}
