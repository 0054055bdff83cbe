/*
 * Loads a page of posts for a circle, turns posts with one to three images into image-list beans,
 * and hands the list to the attached view; it also sends like and cancel-like requests.
 * getPostList builds a Retrofit call and HttpHelper delivers the raw body to an anonymous
 * listener. That listener parses the body twice: once as a JSONObject to check the status code,
 * and once through GsonHelper into CommunityPostData. The list is edited in place before
 * showPostList receives it, so the view sees the replacement beans at the same indexes. postUp and
 * postCancelUp share one CommunityManager call and pass the caller's list position back to the
 * view.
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
import di.com.myapplication.presenter.contract.CommunityPostContract;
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
 * Every result reaches the view through mView, which the callbacks check before each use because
 * responses arrive after the request method has returned.
 */
public class CommunityCircleDetailsPresenter extends BasePresenter<CommunityPostContract.View>
        implements CommunityPostContract.Presenter{


    @Override
    public void getPostList(int page, String tab) {

    }

    /**
     * The request is built and sent only here, and only when tab is non-empty; a null or empty tab
     * sends nothing and the view is never called.
     */
    @Override
    public void getPostList(int page, String tab, String title) {
        if (!TextUtils.isEmpty(tab)){
            // Two tab labels are rewritten before they go to the server: "精华帖" becomes "精华" and
            // "全部" becomes an empty string. Any other label is sent unchanged.
            if (tab.equals("精华帖")){
                tab = "精华";
            }else if (tab.equals("全部")){
                tab = "";
            }
            // The request takes a fixed first argument, then the caller's page, the rewritten tab
            // and the title. The response is kept as a raw ResponseBody so that the status code
            // can be checked by hand before the Gson mapping.
            Call<ResponseBody> responseCall = RetrofitManager.getInstance().getHttpApiService().getCirclePostDetailsList(8,page,tab,title);
            HttpHelper.requestDefaultHttp(responseCall, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    try {
                        List<String> imgList = new ArrayList<>();
                        // ResponseBody.string() consumes the body, so the single resultString is
                        // reused for both the JSONObject check and the Gson parse. An IOException
                        // while reading falls into the catch below.
                        String resultString = result.string().trim();
                        if (!TextUtils.isEmpty(resultString)){
                            LogUtil.e("zhongp","onSuccess: " + resultString);
                            JSONObject resultJSONObject = new JSONObject(resultString);
                            // Only a code of "0" or "200" continues. A missing code gives an empty
                            // string from optString, which matches neither, so the response is
                            // dropped without a view callback.
                            if ((resultJSONObject!= null &&resultJSONObject.optString("code").equals("0")) || resultJSONObject.optString("code").equals("200")){
                                CommunityPostData communityPostData = GsonHelper.json2Bean(resultString, CommunityPostData.class);
                                // Reshaping is skipped when the bean, its data or its list is
                                // null. In that case the data is passed on below without changes,
                                // and a null list can still reach showPostList.
                                if (communityPostData !=null && communityPostData.getData()!= null && communityPostData.getData().getList()!= null){
                                    // Posts with one to three images are replaced by the matching multi-image item type
                                    for (int i = 0; i < communityPostData.getData().getList().size();i++){
                                        // Posts with empty or null imgHtml keep their original
                                        // bean type.
                                        if (!TextUtils.isEmpty(communityPostData.getData().getList().get(i).getImgHtml())) {
                                            // The size of the list taken from the post's imgHtml
                                            // picks the branch. For example, two entries select
                                            // the ContentBean2 branch below. A size of 0, or of
                                            // more than 3, matches no branch, so that post also
                                            // keeps its original bean.
                                            List<String> imageSrcList = ImageUtils
                                                    .getImageSrcList(communityPostData.getData().getList().get(i).getImgHtml());
                                            if (imageSrcList.size() == 1 ){
                                                // Every field of the original post is copied by hand
                                                // into the new bean, together with the image list. A
                                                // field added to the post bean must also be copied
                                                // here and in the two branches below, or it is lost
                                                // for posts with images.
                                                CommunityPostData.DataBean.ContentBean1 contentBean = new CommunityPostData.DataBean.ContentBean1();
                                                contentBean.setImageList(imageSrcList);
                                                contentBean.setContent(communityPostData.getData().getList().get(i).getContent());
                                                contentBean.setGood(communityPostData.getData().getList().get(i).isGood());
                                                contentBean.setId(communityPostData.getData().getList().get(i).getId());
                                                contentBean.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                                contentBean.setUp(communityPostData.getData().getList().get(i).getUp());
                                                contentBean.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                                contentBean.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                                contentBean.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                                contentBean.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                                contentBean.setScope(communityPostData.getData().getList().get(i).isScope());
                                                contentBean.setTab(communityPostData.getData().getList().get(i).getTab());
                                                contentBean.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                                contentBean.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                                contentBean.setTop(communityPostData.getData().getList().get(i).isTop());
                                                contentBean.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                                contentBean.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                                contentBean.setUser(communityPostData.getData().getList().get(i).getUser());
                                                contentBean.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                                contentBean.setView(communityPostData.getData().getList().get(i).getView());
                                                // set(i, ...) replaces the element at the same
                                                // index, so the list keeps its size and order and
                                                // the loop index stays valid. The list must accept
                                                // ContentBean1 values and must allow set.
                                                communityPostData.getData().getList().set(i, contentBean);
                                            }else if (imageSrcList.size() == 2){
                                                CommunityPostData.DataBean.ContentBean2 contentBean = new CommunityPostData.DataBean.ContentBean2();
                                                contentBean.setImageList(imageSrcList);
                                                contentBean.setContent(communityPostData.getData().getList().get(i).getContent());
                                                contentBean.setGood(communityPostData.getData().getList().get(i).isGood());
                                                contentBean.setId(communityPostData.getData().getList().get(i).getId());
                                                contentBean.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                                contentBean.setUp(communityPostData.getData().getList().get(i).getUp());
                                                contentBean.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                                contentBean.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                                contentBean.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                                contentBean.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                                contentBean.setScope(communityPostData.getData().getList().get(i).isScope());
                                                contentBean.setTab(communityPostData.getData().getList().get(i).getTab());
                                                contentBean.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                                contentBean.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                                contentBean.setTop(communityPostData.getData().getList().get(i).isTop());
                                                contentBean.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                                contentBean.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                                contentBean.setUser(communityPostData.getData().getList().get(i).getUser());
                                                contentBean.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                                contentBean.setView(communityPostData.getData().getList().get(i).getView());
                                                communityPostData.getData().getList().set(i, contentBean);
                                            }else  if (imageSrcList.size() == 3){
                                                CommunityPostData.DataBean.ContentBean3 contentBean = new CommunityPostData.DataBean.ContentBean3();
                                                contentBean.setImageList(imageSrcList);
                                                contentBean.setContent(communityPostData.getData().getList().get(i).getContent());
                                                contentBean.setGood(communityPostData.getData().getList().get(i).isGood());
                                                contentBean.setId(communityPostData.getData().getList().get(i).getId());
                                                contentBean.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                                contentBean.setUp(communityPostData.getData().getList().get(i).getUp());
                                                contentBean.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                                contentBean.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                                contentBean.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                                contentBean.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                                contentBean.setScope(communityPostData.getData().getList().get(i).isScope());
                                                contentBean.setTab(communityPostData.getData().getList().get(i).getTab());
                                                contentBean.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                                contentBean.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                                contentBean.setTop(communityPostData.getData().getList().get(i).isTop());
                                                contentBean.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                                contentBean.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                                contentBean.setUser(communityPostData.getData().getList().get(i).getUser());
                                                contentBean.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                                contentBean.setView(communityPostData.getData().getList().get(i).getView());
                                                communityPostData.getData().getList().set(i, contentBean);
                                            }
                                        }
                                    }
                                }
                                // The view is called only after a success code, and only with
                                // non-null data. The list passed on holds both the original beans
                                // and the replacement beans.
                                if (mView != null && mView.get() != null && communityPostData != null && communityPostData.getData() != null) {
                                    mView.get().showPostList(communityPostData.getData().getList());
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

    /**
     * position is never sent to the server. It is final so the anonymous listener can capture it
     * and hand it back, which tells the view which list item the result belongs to.
     */
    @Override
    public void postUp(int topicId,final int position) {

        // The PostUpResultBean is not inspected; any call of the listener leads to postUpResult on
        // the view.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                if (mView != null && mView.get()!= null){
                    mView.get().postUpResult(position);
                }
            }
        });
    }

    /**
     * Same flow as postUp, but with the POST_CANCEL_UP action, and the view hears about it through
     * postCancelResult.
     */
    @Override
    public void postCancelUp(int topicId,final int position) {

        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_CANCEL_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                if (mView != null && mView.get()!= null){
                    mView.get().postCancelResult(position);
                }
            }
        });
    }
}
