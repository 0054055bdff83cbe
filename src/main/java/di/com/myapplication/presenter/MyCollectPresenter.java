/*
 * Loads the user's collected posts and likes or unlikes a post, reporting each outcome to the
 * attached view. getCollectList reads the raw response body and checks its code field with
 * org.json. It then maps the whole body with Gson into CommunityPostData. Before calling
 * showPostList, it swaps each post that has one, two or three images for a ContentBean1,
 * ContentBean2 or ContentBean3 copy carrying that image list. postUp and postCancelUp both go
 * through CommunityManager.postUp with a different action constant and return only the list
 * position to the view. Each view call checks mView and its referent first, so a detached view
 * receives nothing.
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
import di.com.myapplication.presenter.contract.MyCollectContract;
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

/**
 * 我的收藏
 */
public class MyCollectPresenter extends BasePresenter<MyCollectContract.View> implements MyCollectContract.Presenter {
    /**
     * Fetches one page of collections for uid; the result arrives asynchronously through the
     * listener. On a blank, unparsable or non-success response the view is not called at all.
     */
    @Override
    public void getCollectList(int page,String uid) {
        // An empty uid or the value "0" ends the call before any request is built, so no request
        // is made and the view gets no callback.
        if (TextUtils.isEmpty(uid) || uid.equals("0")){
            return;
        }
        // The call returns a raw ResponseBody and goes through requestDefaultHttp, so the code
        // check and parsing happen here. This differs from the requestHttp calls elsewhere, which
        // are given a bean class.
        Call<ResponseBody> responseBodyCall = RetrofitManager.getInstance().getHttpApiService().getUserCollects(8,page,uid);
        HttpHelper.requestDefaultHttp(responseBodyCall, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    List<String> imageList =new ArrayList<>();
                    // string() consumes the body, so it is read once here and the trimmed text is
                    // reused for both the JSON check and the Gson mapping; a read failure lands in
                    // the IOException handler.
                    String postBodyStr=result.string().trim();
                    // A blank body skips all parsing and leaves the view uncalled.
                    if (!TextUtils.isEmpty(postBodyStr)) {
                        LogUtil.e("zhongp","onSuccess: "+postBodyStr);
                        // Malformed text makes this constructor throw JSONException, which is
                        // caught below without reaching the view.
                        JSONObject object=new JSONObject(postBodyStr);
                        // Continues only when the code field is the string "0" or "200"; a body
                        // with no code field fails both comparisons and is dropped.
                        if (object!=null && object.optString("code").equals("0")||object.optString("code").equals("200")){
                            // Gson maps the same text into the full bean; the bean, its data and
                            // the list are each null-checked before use because any of them may be
                            // absent.
                            CommunityPostData  communityPostData= GsonHelper.json2Bean(postBodyStr, CommunityPostData.class);
                            if (communityPostData!=null && communityPostData.getData()!=null &&communityPostData.getData().getList()!=null){
                                // Walks the list by index and replaces entries in place with set,
                                // so the size never changes and i stays valid. Posts with blank
                                // imgHtml, or whose extracted list has zero or more than three
                                // entries, stay as the parsed object. Example: an imgHtml yielding
                                // two sources becomes a ContentBean2 holding those two strings at
                                // the same index.
                                for (int i = 0; i <communityPostData.getData().getList().size() ; i++) {
                                    if(!TextUtils.isEmpty(communityPostData.getData().getList().get(i).getImgHtml())){
                                        // ImageUtils.getImageSrcList turns the imgHtml text into
                                        // the image list; its size alone picks the replacement
                                        // type.
                                        List<String> images=ImageUtils.getImageSrcList(communityPostData.getData().getList().get(i).getImgHtml());
                                        if (images.size()==1){
                                            // The copy is field by field: any field later added to
                                            // the post bean must be copied here and in the two
                                            // branches below, or it is lost when the entry is
                                            // replaced.
                                            CommunityPostData.DataBean.ContentBean1 contentBean1=new CommunityPostData.DataBean.ContentBean1();
                                            contentBean1.setImageList(images);
                                            contentBean1.setContent(communityPostData.getData().getList().get(i).getContent());
                                            contentBean1.setGood(communityPostData.getData().getList().get(i).isGood());
                                            contentBean1.setId(communityPostData.getData().getList().get(i).getId());
                                            contentBean1.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                            contentBean1.setUp(communityPostData.getData().getList().get(i).getUp());
                                            contentBean1.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                            contentBean1.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                            contentBean1.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                            contentBean1.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                            contentBean1.setScope(communityPostData.getData().getList().get(i).isScope());
                                            contentBean1.setTab(communityPostData.getData().getList().get(i).getTab());
                                            contentBean1.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                            contentBean1.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                            contentBean1.setTop(communityPostData.getData().getList().get(i).isTop());
                                            contentBean1.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                            contentBean1.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                            contentBean1.setUser(communityPostData.getData().getList().get(i).getUser());
                                            contentBean1.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                            contentBean1.setView(communityPostData.getData().getList().get(i).getView());
                                            // Replacing at the same index keeps the list in the
                                            // order the server sent it.
                                            communityPostData.getData().getList().set(i,contentBean1);
                                        }else  if (images.size()==2){
                                            // Same copy as the one-image branch, differing only in
                                            // the target type.
                                            CommunityPostData.DataBean.ContentBean2 contentBean2=new CommunityPostData.DataBean.ContentBean2();
                                            contentBean2.setImageList(images);
                                            contentBean2.setContent(communityPostData.getData().getList().get(i).getContent());
                                            contentBean2.setGood(communityPostData.getData().getList().get(i).isGood());
                                            contentBean2.setId(communityPostData.getData().getList().get(i).getId());
                                            contentBean2.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                            contentBean2.setUp(communityPostData.getData().getList().get(i).getUp());
                                            contentBean2.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                            contentBean2.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                            contentBean2.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                            contentBean2.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                            contentBean2.setScope(communityPostData.getData().getList().get(i).isScope());
                                            contentBean2.setTab(communityPostData.getData().getList().get(i).getTab());
                                            contentBean2.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                            contentBean2.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                            contentBean2.setTop(communityPostData.getData().getList().get(i).isTop());
                                            contentBean2.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                            contentBean2.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                            contentBean2.setUser(communityPostData.getData().getList().get(i).getUser());
                                            contentBean2.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                            contentBean2.setView(communityPostData.getData().getList().get(i).getView());
                                            communityPostData.getData().getList().set(i,contentBean2);
                                        }else  if (images.size()==3){
                                            // Three images is the highest count given its own
                                            // type; four or more fall through with no replacement.
                                            CommunityPostData.DataBean.ContentBean3 contentBean3=new CommunityPostData.DataBean.ContentBean3();
                                            contentBean3.setImageList(images);
                                            contentBean3.setContent(communityPostData.getData().getList().get(i).getContent());
                                            contentBean3.setGood(communityPostData.getData().getList().get(i).isGood());
                                            contentBean3.setId(communityPostData.getData().getList().get(i).getId());
                                            contentBean3.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                            contentBean3.setUp(communityPostData.getData().getList().get(i).getUp());
                                            contentBean3.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                            contentBean3.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                            contentBean3.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                            contentBean3.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                            contentBean3.setScope(communityPostData.getData().getList().get(i).isScope());
                                            contentBean3.setTab(communityPostData.getData().getList().get(i).getTab());
                                            contentBean3.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                            contentBean3.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                            contentBean3.setTop(communityPostData.getData().getList().get(i).isTop());
                                            contentBean3.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                            contentBean3.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                            contentBean3.setUser(communityPostData.getData().getList().get(i).getUser());
                                            contentBean3.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                            contentBean3.setView(communityPostData.getData().getList().get(i).getView());
                                            communityPostData.getData().getList().set(i,contentBean3);
                                        }
                                    }
                                }
                            }
                            // Runs after the rewrite, so the view receives the mixed list of
                            // parsed and ContentBean1/2/3 entries; data must be non-null, but a
                            // null list is still passed through.
                            if ( mView!=null && mView.get()!=null && communityPostData!=null && communityPostData.getData()!=null) {
                                mView.get().showPostList(communityPostData.getData().getList());
                            }
                        }

                    }
                } catch (IOException e) {
                    // Read and parse failures are only printed; the view is not told.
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

    //点赞
    @Override
    public void postUp(int topicId,final int position) {
        // Whenever CommunityManager invokes this listener, the PostUpResultBean is not inspected;
        // only the position passed in is forwarded, so the view learns which row changed.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                if (mView!=null && mView.get()!=null){
                    mView.get().postUpResult(position);
                }
            }
        });
    }

    //取消点赞
    @Override
    public void postCancelUp(int topicId,final int position) {
        // This takes the same path as postUp and ends in the view's postCancelResult.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_CANCEL_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                // The result bean is ignored here too; position is the only data passed on.
                if (mView!=null && mView.get()!=null){
                    mView.get().postCancelResult(position);
                }
            }
        });
    }
}
