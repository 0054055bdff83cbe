/*
 * Loads the posts returned for a user and likes or unlikes a post, reporting each result to the
 * attached view. The post list arrives as a raw body. It is checked for a code of "0" or "200",
 * parsed with Gson, then rewritten in place. A post whose image HTML yields one, two or three
 * image sources is swapped for a ContentBean1, ContentBean2 or ContentBean3 copy carrying that
 * image list, and every other post keeps its type. Likes go through the CommunityManager
 * singleton, and the list position from the caller is handed back unchanged so the view knows
 * which row to update.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.PostUpResultBean;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.contract.CommunitySendPostListContract;
import di.com.myapplication.util.GsonHelper;
import di.com.myapplication.util.ImageUtils;
import di.com.myapplication.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunitySendPostPresenter extends BasePresenter<CommunitySendPostListContract.View> implements CommunitySendPostListContract.Presenter {

    @Override
    public void getSendPostList(int page, final String userId) {
        // Page and userId are sent unchanged with the getUserTopics request, and the reply is
        // taken as a raw body and parsed below.
        Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getUserTopics(8, page, userId);
        HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    List<String> list1 = new ArrayList<>();
                    // The body can be read only once, so it is stored as a string and reused for
                    // logging, the code check and the Gson parse; a blank body skips all of them.
                    String jsonStr = result.string().trim();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // Logs the full raw reply before any parsing.
                        LogUtil.e("jdoe", "onSuccess: " + jsonStr);
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Only a code of "0" or "200" continues; a missing code reads as an empty
                        // string, and then the view gets no call.
                        if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                            CommunityPostData communityPostList = GsonHelper.json2Bean(jsonStr, CommunityPostData.class);
                            // If data exists but its list is null, the conversion pass is skipped
                            // and showPostList below still runs, receiving that null list.
                            if (communityPostList != null && communityPostList.getData() != null && communityPostList.getData().getList() != null) {
                                // Replace posts carrying 1-3 images with the matching multi-image item type
                                for (int i = 0; i < communityPostList.getData().getList().size(); i++) {
                                    // Posts with empty image HTML keep their original type;
                                    // ImageUtils only parses non-empty markup.
                                    if (!TextUtils.isEmpty(communityPostList.getData().getList().get(i).getImgHtml())) {
                                        // The count of sources found picks the item type. For
                                        // example, markup that yields two sources gives a list of
                                        // size 2 and the ContentBean2 branch. Zero, or four or
                                        // more, match no branch and leave the post unchanged.
                                        List<String> list = ImageUtils.getImageSrcList(communityPostList.getData().getList().get(i).getImgHtml());
                                        if (list.size() == 1) {
                                            // The new item is built by copying the original's
                                            // fields one by one, and any field not copied here is
                                            // left at its default in the shown item. A field added
                                            // to the post type therefore needs a setter call in
                                            // all three branches.
                                            CommunityPostData.DataBean.ContentBean1 contentBean = new CommunityPostData.DataBean.ContentBean1();
                                            // The parsed source list itself is stored, so the
                                            // item's image list is the same list whose size was
                                            // checked above.
                                            contentBean.setImageList(list);
                                            contentBean.setContent(communityPostList.getData().getList().get(i).getContent());
                                            contentBean.setGood(communityPostList.getData().getList().get(i).isGood());
                                            contentBean.setId(communityPostList.getData().getList().get(i).getId());
                                            contentBean.setInTime(communityPostList.getData().getList().get(i).getInTime());
                                            contentBean.setUp(communityPostList.getData().getList().get(i).getUp());
                                            contentBean.setLabelId(communityPostList.getData().getList().get(i).getLabelId());
                                            contentBean.setLastReplyTime(communityPostList.getData().getList().get(i).getLastReplyTime());
                                            contentBean.setTopicLock(communityPostList.getData().getList().get(i).isTopicLock());
                                            contentBean.setModifyTime(communityPostList.getData().getList().get(i).getModifyTime());
                                            contentBean.setScope(communityPostList.getData().getList().get(i).isScope());
                                            contentBean.setTab(communityPostList.getData().getList().get(i).getTab());
                                            contentBean.setReplyCount(communityPostList.getData().getList().get(i).getReplyCount());
                                            contentBean.setTitle(communityPostList.getData().getList().get(i).getTitle());
                                            contentBean.setTop(communityPostList.getData().getList().get(i).isTop());
                                            contentBean.setSectionId(communityPostList.getData().getList().get(i).getSectionId());
                                            contentBean.setUpIds(communityPostList.getData().getList().get(i).getUpIds());
                                            contentBean.setUser(communityPostList.getData().getList().get(i).getUser());
                                            contentBean.setWhetherUp(communityPostList.getData().getList().get(i).isWhetherUp());
                                            contentBean.setView(communityPostList.getData().getList().get(i).getView());
                                            // set replaces at the same index, so list size and
                                            // post order are unchanged and the loop index stays
                                            // valid.
                                            communityPostList.getData().getList().set(i, contentBean);
                                        } else if (list.size() == 2) {
                                            // This is the same field copy as the single-image
                                            // branch; only the item type, ContentBean2, differs.
                                            CommunityPostData.DataBean.ContentBean2 contentBean = new CommunityPostData.DataBean.ContentBean2();
                                            contentBean.setImageList(list);
                                            contentBean.setContent(communityPostList.getData().getList().get(i).getContent());
                                            contentBean.setGood(communityPostList.getData().getList().get(i).isGood());
                                            contentBean.setId(communityPostList.getData().getList().get(i).getId());
                                            contentBean.setInTime(communityPostList.getData().getList().get(i).getInTime());
                                            contentBean.setUp(communityPostList.getData().getList().get(i).getUp());
                                            contentBean.setLabelId(communityPostList.getData().getList().get(i).getLabelId());
                                            contentBean.setLastReplyTime(communityPostList.getData().getList().get(i).getLastReplyTime());
                                            contentBean.setTopicLock(communityPostList.getData().getList().get(i).isTopicLock());
                                            contentBean.setModifyTime(communityPostList.getData().getList().get(i).getModifyTime());
                                            contentBean.setScope(communityPostList.getData().getList().get(i).isScope());
                                            contentBean.setTab(communityPostList.getData().getList().get(i).getTab());
                                            contentBean.setReplyCount(communityPostList.getData().getList().get(i).getReplyCount());
                                            contentBean.setTitle(communityPostList.getData().getList().get(i).getTitle());
                                            contentBean.setTop(communityPostList.getData().getList().get(i).isTop());
                                            contentBean.setSectionId(communityPostList.getData().getList().get(i).getSectionId());
                                            contentBean.setUpIds(communityPostList.getData().getList().get(i).getUpIds());
                                            contentBean.setUser(communityPostList.getData().getList().get(i).getUser());
                                            contentBean.setWhetherUp(communityPostList.getData().getList().get(i).isWhetherUp());
                                            contentBean.setView(communityPostList.getData().getList().get(i).getView());
                                            communityPostList.getData().getList().set(i, contentBean);
                                        } else if (list.size() == 3) {
                                            // Three sources map to ContentBean3, the largest count
                                            // that gets its own type.
                                            CommunityPostData.DataBean.ContentBean3 contentBean = new CommunityPostData.DataBean.ContentBean3();
                                            contentBean.setImageList(list);
                                            contentBean.setContent(communityPostList.getData().getList().get(i).getContent());
                                            contentBean.setGood(communityPostList.getData().getList().get(i).isGood());
                                            contentBean.setId(communityPostList.getData().getList().get(i).getId());
                                            contentBean.setInTime(communityPostList.getData().getList().get(i).getInTime());
                                            contentBean.setUp(communityPostList.getData().getList().get(i).getUp());
                                            contentBean.setLabelId(communityPostList.getData().getList().get(i).getLabelId());
                                            contentBean.setLastReplyTime(communityPostList.getData().getList().get(i).getLastReplyTime());
                                            contentBean.setTopicLock(communityPostList.getData().getList().get(i).isTopicLock());
                                            contentBean.setModifyTime(communityPostList.getData().getList().get(i).getModifyTime());
                                            contentBean.setScope(communityPostList.getData().getList().get(i).isScope());
                                            contentBean.setTab(communityPostList.getData().getList().get(i).getTab());
                                            contentBean.setReplyCount(communityPostList.getData().getList().get(i).getReplyCount());
                                            contentBean.setTitle(communityPostList.getData().getList().get(i).getTitle());
                                            contentBean.setTop(communityPostList.getData().getList().get(i).isTop());
                                            contentBean.setSectionId(communityPostList.getData().getList().get(i).getSectionId());
                                            contentBean.setUpIds(communityPostList.getData().getList().get(i).getUpIds());
                                            contentBean.setUser(communityPostList.getData().getList().get(i).getUser());
                                            contentBean.setWhetherUp(communityPostList.getData().getList().get(i).isWhetherUp());
                                            contentBean.setView(communityPostList.getData().getList().get(i).getView());
                                            communityPostList.getData().getList().set(i, contentBean);
                                        }
                                    }
                                }
                            }
                            // Runs after the conversion pass, so the view receives the same list
                            // object with any one- to three-image posts already replaced; if the
                            // view is gone, the result is dropped.
                            if (communityPostList != null && communityPostList.getData() != null && mView != null && mView.get() != null) {
                                mView.get().showPostList(communityPostList.getData().getList());
                            }
                        }
                    }
                } catch (IOException e) {
                    // Read and JSON errors are only printed, and the view gets no call.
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


    /**
     * Sends a like for topicId with POST_UP. Position is not sent in the request; the callback
     * captures it to tell the view which item changed, and the returned bean is not read.
     */
    @Override
    public void postUp(int topicId, final int position) {
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean postUpResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().postUpResult(position);
                }
            }
        });
    }

    @Override
    public void postCancelUp(int topicId, final int position) {
        // Works like postUp but with POST_CANCEL_UP, and the result goes to postCancelResult
        // instead.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_CANCEL_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean postUpResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().postCancelResult(position);
                }
            }
        });
    }
}
