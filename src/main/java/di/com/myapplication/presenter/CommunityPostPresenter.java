/*
 * Loads one page of community posts for a tab and hands them to the view, and forwards like and
 * unlike actions to CommunityManager. In getPostList the raw response body is checked for a
 * success code, parsed with Gson into CommunityPostData, and then rewritten in place. Each post
 * whose imgHtml yields one, two or three image URLs through getImageSrc is replaced by a bean that
 * carries those URLs. The view is held through mView, a reference that can be emptied, so each
 * callback checks mView and mView.get() before using it.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CommunityPostPresenter extends BasePresenter<CommunityPostContract.View> implements CommunityPostContract.Presenter{

    /**
     * Sent as the page size of each list request, so each page asks for eight posts.
     */
    public static final int PAGE_SIZE = 8;

    @Override
    public void getPostList(int page, String orderBy, String tab) {

    }

    @Override
    public void getPostList(int page, String tab) {
        // A null or empty tab sends no request at all, and the view gets no callback.
        if (!TextUtils.isEmpty(tab)) {
            // Three known display labels are swapped for shorter request values, for example "精华帖"
            // becomes "精华"; any other label is sent unchanged.
            if (tab.equals("精华帖")){
                tab="精华";
            }else if (tab.equals("热们帖")){
                tab="热门";
            }else if (tab.equals("全部帖")){
                tab="全部";
            }
            Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getCommunityList(PAGE_SIZE, page, tab);
            // The body is read as raw text rather than as a typed response so that the code field
            // can be checked before the Gson parse.
            HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    try {
                        List<CommunityPostData.DataBean.ListBean> postInfoList = new ArrayList<>();
                        // The body can be read only once; an IOException while reading is caught
                        // below, and the view is not notified.
                        String jsonStr = result.string().trim();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // The request goes on when the response's code field is "0" or "200";
                            // any other code silently drops the result.
                            if (jsonObject != null && jsonObject.optString("code").equals("0") || jsonObject.optString("code").equals("200")) {
                                CommunityPostData data = GsonHelper.json2Bean(jsonStr, CommunityPostData.class);
                                // The null checks on data, its data object and its list guard
                                // against a missing "data" or "list" key, which Gson leaves as
                                // null.
                                if (data != null && data.getData() != null && data.getData().getList() != null) {

                                    // Posts with one to three images are replaced by the matching multi-image bean
                                    for (int j=0;j< data.getData().getList().size(); j++){
                                        // Posts with no imgHtml keep their original bean.
                                        if (!TextUtils.isEmpty(data.getData().getList().get(j).getImgHtml())) {
                                            // Posts whose HTML yields zero images, or more than
                                            // three, also keep their original bean.
                                            List<String> images = getImageSrc(data.getData().getList().get(j).getImgHtml());
                                            if (images.size()==1){
                                                // Every field of the original post is copied one by
                                                // one, so a field added to the list bean must also
                                                // be copied in all three branches, or it is lost for
                                                // posts with images.
                                                CommunityPostData.DataBean.ContentBean1 contentBean1 = new CommunityPostData.DataBean.ContentBean1();
                                                contentBean1.setImageList(images);
                                                contentBean1.setContent(data.getData().getList().get(j).getContent());
                                                contentBean1.setGood(data.getData().getList().get(j).isGood());
                                                contentBean1.setId(data.getData().getList().get(j).getId());
                                                contentBean1.setInTime(data.getData().getList().get(j).getInTime());
                                                contentBean1.setUp(data.getData().getList().get(j).getUp());
                                                contentBean1.setLabelId(data.getData().getList().get(j).getLabelId());
                                                contentBean1.setLastReplyTime(data.getData().getList().get(j).getLastReplyTime());
                                                contentBean1.setTopicLock(data.getData().getList().get(j).isTopicLock());
                                                contentBean1.setModifyTime(data.getData().getList().get(j).getModifyTime());
                                                contentBean1.setScope(data.getData().getList().get(j).isScope());
                                                contentBean1.setTab(data.getData().getList().get(j).getTab());
                                                contentBean1.setReplyCount(data.getData().getList().get(j).getReplyCount());
                                                contentBean1.setTitle(data.getData().getList().get(j).getTitle());
                                                contentBean1.setTop(data.getData().getList().get(j).isTop());
                                                contentBean1.setSectionId(data.getData().getList().get(j).getSectionId());
                                                contentBean1.setUpIds(data.getData().getList().get(j).getUpIds());
                                                contentBean1.setUser(data.getData().getList().get(j).getUser());
                                                contentBean1.setWhetherUp(data.getData().getList().get(j).isWhetherUp());
                                                contentBean1.setView(data.getData().getList().get(j).getView());
                                                // set replaces the post at the same index, so the
                                                // list keeps its order and size while the loop walks
                                                // it; the new bean must be assignable to the list's
                                                // element type for this to compile.
                                                data.getData().getList().set(j, contentBean1);
                                            }else if(images.size()==2){
                                                CommunityPostData.DataBean.ContentBean2 contentBean2 = new CommunityPostData.DataBean.ContentBean2();
                                                contentBean2.setImageList(images);
                                                contentBean2.setContent(data.getData().getList().get(j).getContent());
                                                contentBean2.setGood(data.getData().getList().get(j).isGood());
                                                contentBean2.setId(data.getData().getList().get(j).getId());
                                                contentBean2.setInTime(data.getData().getList().get(j).getInTime());
                                                contentBean2.setUp(data.getData().getList().get(j).getUp());
                                                contentBean2.setLabelId(data.getData().getList().get(j).getLabelId());
                                                contentBean2.setLastReplyTime(data.getData().getList().get(j).getLastReplyTime());
                                                contentBean2.setTopicLock(data.getData().getList().get(j).isTopicLock());
                                                contentBean2.setModifyTime(data.getData().getList().get(j).getModifyTime());
                                                contentBean2.setScope(data.getData().getList().get(j).isScope());
                                                contentBean2.setTab(data.getData().getList().get(j).getTab());
                                                contentBean2.setReplyCount(data.getData().getList().get(j).getReplyCount());
                                                contentBean2.setTitle(data.getData().getList().get(j).getTitle());
                                                contentBean2.setTop(data.getData().getList().get(j).isTop());
                                                contentBean2.setSectionId(data.getData().getList().get(j).getSectionId());
                                                contentBean2.setUpIds(data.getData().getList().get(j).getUpIds());
                                                contentBean2.setUser(data.getData().getList().get(j).getUser());
                                                contentBean2.setWhetherUp(data.getData().getList().get(j).isWhetherUp());
                                                contentBean2.setView(data.getData().getList().get(j).getView());
                                                data.getData().getList().set(j, contentBean2);
                                            }else if (images.size()==3){
                                                CommunityPostData.DataBean.ContentBean3 contentBean3 = new CommunityPostData.DataBean.ContentBean3();
                                                contentBean3.setImageList(images);
                                                contentBean3.setContent(data.getData().getList().get(j).getContent());
                                                contentBean3.setGood(data.getData().getList().get(j).isGood());
                                                contentBean3.setId(data.getData().getList().get(j).getId());
                                                contentBean3.setInTime(data.getData().getList().get(j).getInTime());
                                                contentBean3.setUp(data.getData().getList().get(j).getUp());
                                                contentBean3.setLabelId(data.getData().getList().get(j).getLabelId());
                                                contentBean3.setLastReplyTime(data.getData().getList().get(j).getLastReplyTime());
                                                contentBean3.setTopicLock(data.getData().getList().get(j).isTopicLock());
                                                contentBean3.setModifyTime(data.getData().getList().get(j).getModifyTime());
                                                contentBean3.setScope(data.getData().getList().get(j).isScope());
                                                contentBean3.setTab(data.getData().getList().get(j).getTab());
                                                contentBean3.setReplyCount(data.getData().getList().get(j).getReplyCount());
                                                contentBean3.setTitle(data.getData().getList().get(j).getTitle());
                                                contentBean3.setTop(data.getData().getList().get(j).isTop());
                                                contentBean3.setSectionId(data.getData().getList().get(j).getSectionId());
                                                contentBean3.setUpIds(data.getData().getList().get(j).getUpIds());
                                                contentBean3.setUser(data.getData().getList().get(j).getUser());
                                                contentBean3.setWhetherUp(data.getData().getList().get(j).isWhetherUp());
                                                contentBean3.setView(data.getData().getList().get(j).getView());
                                                data.getData().getList().set(j, contentBean3);
                                            }
                                        }
                                    }
                                }
                                // The view gets the whole list, including posts without images,
                                // but only on the success-code path; an empty list is still passed
                                // through.
                                if (mView != null && mView.get() != null && data != null && data.getData() != null && data.getData().getList() != null) {
                                    mView.get().showPostList(data.getData().getList());
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A read failure or a malformed JSON body is only printed, so the view is
                        // left with neither a list nor an error.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error_msg) {
                    // Only this one exact failure message leads to showErr; every other failure is
                    // ignored.
                    if (error_msg.equals("超时了")) {
                        if (mView != null && mView.get() != null) {
                            mView.get().showErr();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void postUp( int topicId,int position) {
        // The like request and the unlike request share CommunityManager.postUp and differ only in
        // the mode constant.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                // The result bean is not inspected, so the view is told about the row at position
                // whatever the result holds; the position is captured so the view can update that
                // row without a reload.
                if (mView != null && mView.get() != null){
                    mView.get().postUpResult(position);
                }
            }
        });
    }

    @Override
    public void postCancelUp(int topicId, int position) {
        // Same flow as postUp but with the cancel mode, and it reports to postCancelResult.
        CommunityManager.getInstance().postUp(topicId, CommunityManager.POST_CANCEL_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean result) {
                if (mView != null && mView.get() != null){
                    mView.get().postCancelResult(position);
                }
            }
        });
    }

    /**
     * Returns the src of each img tag in order of appearance, or an empty list if none matches.
     * Group 1 is the optional opening quote and group 2 the URL, which must end in one of the
     * listed image extensions; the match ignores case, so ".PNG" also counts. For example, <img
     * src="a/b.png"> yields "a/b.png".
     */
    public static List<String> getImageSrc(String htmlCode) {
        List<String> imageSrcList = new ArrayList<String>();
        // An img tag whose src has no listed extension, such as ".webp", or has a query string
        // after the extension, is not matched and adds nothing to the list.
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic)\\b)[^>]*>",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            // Unquoted src values end at the first whitespace
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        return imageSrcList;
    }

}
