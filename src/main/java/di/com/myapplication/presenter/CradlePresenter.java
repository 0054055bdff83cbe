/*
 * Presenter for the cradle screen: it turns a (week, day) pair into padded request strings, loads
 * the index feed and builds an ordered list of header and content rows, and separately loads
 * banners, community posts, essential items, prenatal reminders, coupons and a product lookup by a
 * password string. Each request goes through RetrofitManager and HttpHelper, and the results come
 * back in OnResonseListener callbacks. Every callback checks that the view reference still
 * resolves before pushing data to it, so a late response after the view is gone is silently
 * dropped. The only state shared between calls is sparseArray, which each successful index load
 * clears and refills.
 */
package di.com.myapplication.presenter;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.helper.CradleHelper;
import di.com.myapplication.manager.ApiManager;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.AdBanner;
import di.com.myapplication.mode.bean.BbMmChange;
import di.com.myapplication.mode.bean.CommodityDetailsBean;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.CouponInfo;
import di.com.myapplication.mode.bean.CradleData;
import di.com.myapplication.mode.bean.CradleTagInfo;
import di.com.myapplication.mode.bean.CradleType;
import di.com.myapplication.mode.bean.EssentialPregnancyBean;
import di.com.myapplication.mode.bean.PostUpResultBean;
import di.com.myapplication.mode.bean.PregnancyKnowledgeBean;
import di.com.myapplication.mode.bean.PrenatalRemindData;
import di.com.myapplication.mode.http.HttpHelper;
import di.com.myapplication.mode.http.OnResonseListener;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.response.HttpResponse;
import di.com.myapplication.presenter.contract.CradleContract;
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

public class CradlePresenter extends BasePresenter<CradleContract.View> implements CradleContract.Presenter {
    /**
     * Holds the two change entries for the index screen, keyed by BbMmChange.BB_TYPE and
     * BbMmChange.MM_TYPE. The initial capacity of 2 matches those two keys. This same instance is
     * handed to the view, so the view sees whatever a later getIndexData success writes into it.
     */
    public SparseArray<BbMmChange> sparseArray = new SparseArray<>(2);

    /**
     * Converts a (week, day) pair into two-digit request strings, starts the index request, and
     * registers the call with ApiManager under the pair. Loading is shown once the request is
     * queued and is dismissed in both the success path and the failure path.
     */
    @Override
    public void getIndexData(Pair<Long, Long> pair) {
        // A null pair or a null component returns before any request is made, so the view never
        // gets a loading state for bad input.
        if(pair==null||pair.first==null||pair.second==null){
            return;
        }
        String week="";
        String day="";
        // With day 6 or less, the week is kept and the day is shifted up by one. For example, (12,
        // 3) gives week "12" and day "4". With day 7 or more, the week rolls over and the day
        // becomes "0", so (5, 7) gives week "6" and day "0".
        if(pair.second<=6){//未满一周，返回实际周，实际天+1
            week+=pair.first;
            day=""+(pair.second+1);
        }else{//满一周，返回实际周+1，天数为第一天
            week+=(pair.first+1);
            day="0";
        }
        if(TextUtils.isEmpty(week)||TextUtils.isEmpty(day)){
            return;
        }
        CradleHelper.getPregnancyType(Long.parseLong(week));
        LogUtil.e("zhongp", "getIndexData:week=== " + week+"====="+"day===="+day);
        // Single-digit values get a leading zero so both strings are two characters long.
        // Continuing the examples, (12, 3) is sent as "12"/"04" and (5, 7) as "06"/"00".
        if(week.length()==1){
            week="0"+week;
        }
        if(day.length()==1){
            day="0"+day;
        }
        // The padded strings are passed as the week and day arguments of getIndexInfo. The same
        // Call object is later handed to ApiManager, so it must not be replaced between here and
        // that registration.
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getIndexInfo(week, day);

        // On success the response becomes CradleData. The callback fills sparseArray and then
        // builds a flat list whose order is the order of rows on screen. A null CradleData does
        // nothing, and in that case loading is not dismissed.
        HttpHelper.requestHttp(call, CradleData.class, new OnResonseListener<CradleData>() {
            @Override
            public void onSuccess(CradleData cradleData) {
                if(cradleData!=null){

                    List<Object> list = new ArrayList<>();
                    if (list != null && !list.isEmpty()) {
                        list.clear();
                    }
                    //宝宝变化
                    BbMmChange bbMmChange = GsonHelper.json2Bean(cradleData.getMmbbChange(), BbMmChange.class);
                    // Both change entries are parsed from the same getMmbbChange JSON and differ
                    // only in title and data type. The data type is also the key each entry is
                    // stored under in sparseArray.
                    bbMmChange.setType(CradleType.BBMM_CHANGE);
                    bbMmChange.setTitle(App.getInstance().getResources().getString(R.string.baby_change));
                    bbMmChange.setDataType(BbMmChange.BB_TYPE);
                    // The array is cleared before the first put, so entries from a previous week
                    // never survive a new successful load.
                    sparseArray.clear();
                    sparseArray.put(BbMmChange.BB_TYPE, bbMmChange);
                    //孕妈变化
                    BbMmChange bbMmChange2 = GsonHelper.json2Bean(cradleData.getMmbbChange(), BbMmChange.class);
                    bbMmChange2.setType(CradleType.BBMM_CHANGE);
                    bbMmChange2.setTitle(App.getInstance().getResources().getString(R.string.mom_change));
                    bbMmChange2.setDataType(BbMmChange.MM_TYPE);
                    sparseArray.put(BbMmChange.MM_TYPE, bbMmChange2);
                    // The change entries are delivered on their own through showBmChange, before
                    // the list is built. They are never added to the list that showContent
                    // receives.
                    if (mView != null && mView.get() != null) {
                        mView.get().showBmChange(sparseArray);
                    }
                    //广告
                    AdBanner adBanner=new AdBanner();
                    // The list starts with an empty AdBanner row. Banner data is loaded separately
                    // by getAdBanner and delivered through showBanner.
                    list.add(adBanner);
                    //孕期知识
                    CradleTagInfo knowledge1 = new CradleTagInfo();
                    knowledge1.setName("孕期知识");
                    knowledge1.setType(CradleType.PREGNANCY_KNOWLEDGE.ordinal());
                    knowledge1.setShow(false);
                    list.add(knowledge1);
                    // The knowledge header is followed by an empty PregnancyKnowledgeBean row, and
                    // the prenatal assistant header by an empty PrenatalRemindData.DataBean row.
                    // Nothing in this method fills either of them.
                    PregnancyKnowledgeBean pregnancyKnowledgeBean = new PregnancyKnowledgeBean();
                    list.add(pregnancyKnowledgeBean);
                    //产检助手
                    CradleTagInfo knowledge6 = new CradleTagInfo();
                    knowledge6.setName("产检助手");
                    knowledge6.setShow(false);
                    knowledge6.setShowRightText(true);
                    knowledge6.setType(CradleType.PRODUCTION_INSPECTION_ASSISTANT.ordinal());
                    list.add(knowledge6);

                    PrenatalRemindData.DataBean prenatalRemindData = new PrenatalRemindData.DataBean();
                    list.add(prenatalRemindData);

                    //今日知识
                    CradleTagInfo knowledge = new CradleTagInfo();
                    knowledge.setName("今日知识");
                    list.add(knowledge);
                    knowledge.setType(CradleType.KNOW_LEDGE.ordinal());
                    // The day's knowledge items and the taijiao items are appended directly after
                    // the "今日知识" header. The taijiao items get no header of their own, so they
                    // read as part of the same section.
                    list.addAll(cradleData.getTodayKnowledgeList());
                    //胎教
                    list.addAll(cradleData.getTaijiaoList());
                    //专家课程
                    CradleTagInfo expet = new CradleTagInfo();
                    // The expert section has show set to true, unlike the knowledge and assistant
                    // headers. It is followed by exactly one expert-class object.
                    expet.setName(App.getInstance().getString(R.string.ace_class));
                    expet.setShow(true);
                    expet.setType(CradleType.EXPERT_CLASS.ordinal());
                    list.add(expet);
                    list.add(cradleData.getExpertClass());
                    //达人推荐
                    CradleTagInfo recommend = new CradleTagInfo();
                    recommend.setName(App.getInstance().getString(R.string.talent_recommend));
                    list.add(recommend);
                    // Talent rows come from CradleHelper.getTalentList and not from the server
                    // response.
                    list.addAll(CradleHelper.getTalentList());
                    //孕妈热议
                    CradleTagInfo hot = new CradleTagInfo();
                    hot.setName("孕妈热议");
                    // The "孕妈热议" header is the last row and has no items after it in this list.
                    // Post rows arrive separately through getPostList and showPostList.
                    list.add(hot);
                    // The list is delivered first and loading is dismissed after it, only when the
                    // view still resolves.
                    if (mView != null && mView.get() != null) {
                        mView.get().showContent(list);
                        mView.get().dismissLoading();
                    }
                }
            }

            @Override
            public void onFail(String error_msg) {
                // Loading is always dismissed on failure. The error view is shown only when the
                // message is exactly "超时了"; every other failure leaves the screen as it was
                // without an error state.
                if (mView != null && mView.get() != null) {
                    mView.get().dismissLoading();
                    if (!TextUtils.isEmpty(error_msg) && error_msg.equals("超时了")) {
                        mView.get().showErr();
                    }
                }
            }
        });
        // The call is stored in ApiManager keyed by the same pair object that was passed in. This
        // happens after requestHttp has already been given the call.
        ApiManager.get().add(pair, call);
        // Loading is shown after the request has been dispatched. The callbacks above are what
        // dismiss it.
        if (mView != null && mView.get() != null) {
            mView.get().showLoading();
        }


    }

    /**
     * Fetches the banner list and shows it only when the AdBanner and its list are both present
     * and the list is non-empty. Failures are ignored, so the view keeps whatever banner it
     * already has.
     */
    @Override
    public void getAdBanner() {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getBannerList();
        HttpHelper.requestHttp(call, AdBanner.class, new OnResonseListener<AdBanner>() {
            @Override
            public void onSuccess(AdBanner s) {
                if (s != null && s.getList() != null&&!s.getList().isEmpty()) {
                    if (mView != null && mView.get() != null) {
                        mView.get().showBanner(s.getList());
                    }
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * Computes the date list locally through CradleHelper from startTime, with no network call.
     * The result goes straight to the view only if the view still resolves.
     */
    @Override
    public void getPregnancyDateList(String startTime) {
        if (mView != null && mView.get() != null) {
            mView.get().showPregnancyDateList(CradleHelper.getPregnancyDateList(startTime));
        }
    }
    /**
     * Loads one page of community posts for a tab. Posts with one, two or three images are
     * rewritten in place into ContentBean1/2/3 before the list reaches the view.
     */
    @Override
    public void getPostList(int page, String tab){
        if(TextUtils.isEmpty(tab)){
            return;
        }
        // The three recognised tab labels lose their trailing "帖" before being sent, for example
        // "热门帖" becomes "热门". Any other label is sent unchanged.
        if(tab.equals("精华帖")){
            tab="精华";
        }else if(tab.equals("热门帖")){
            tab="热门";
        }else if(tab.equals("全部帖")){
            tab="全部";
        }
        // The raw ResponseBody is requested instead of a typed response, so the status code and
        // the body are parsed by hand below.
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getCommunityList(8, page, tab);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody s) {
                try {
                    // This list is reassigned for each post that has image HTML, so it only ever
                    // holds the image sources of the post currently being converted.
                    List<String> list=new ArrayList<>();
                    String jsonData = s.string().trim();
                    if (!TextUtils.isEmpty(jsonData)) {
                        JSONObject object = new JSONObject(jsonData);
                        // A code of "0" or "200" counts as success. Any other code, or a body that
                        // is empty after trim, shows nothing and does not report an error to the
                        // view.
                        if((object!=null&&object.optString("code").equals("0"))||object.optString("code").equals("200")){
                            CommunityPostData communityPostData=GsonHelper.json2Bean(jsonData,CommunityPostData.class);
                            if(communityPostData!=null&&communityPostData.getData()!=null&&communityPostData.getData().getList()!=null){
                                // Each post is converted by index, and set(i, …) replaces the
                                // element in place. This keeps the list size and order exactly as
                                // the server sent them.
                                for(int i=0;i<communityPostData.getData().getList().size();i++){
                                    // A post with empty image HTML is kept as the original object
                                    // and gets no image list.
                                    if(TextUtils.isEmpty(communityPostData.getData().getList().get(i).getImgHtml())){//如果图片地址为空
                                    }else {//不为空
                                        list = ImageUtils.getImageSrcList(communityPostData.getData().getList().get(i).getImgHtml());
                                        // The number of image sources extracted by ImageUtils
                                        // decides the row type, with 1, 2 and 3 each mapping to
                                        // their own bean. A post with zero images or more than
                                        // three falls through every branch and stays unchanged.
                                        if(list.size()==1){//一张图片
                                            CommunityPostData.DataBean.ContentBean1 content1=new CommunityPostData.DataBean.ContentBean1();
                                            content1.setImageList(list);
                                            content1.setContent(communityPostData.getData().getList().get(i).getContent());
                                            content1.setGood(communityPostData.getData().getList().get(i).isGood());
                                            content1.setId(communityPostData.getData().getList().get(i).getId());
                                            content1.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                            content1.setUp(communityPostData.getData().getList().get(i).getUp());
                                            content1.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                            content1.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                            content1.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                            content1.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                            content1.setScope(communityPostData.getData().getList().get(i).isScope());
                                            content1.setTab(communityPostData.getData().getList().get(i).getTab());
                                            content1.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                            content1.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                            content1.setTop(communityPostData.getData().getList().get(i).isTop());
                                            content1.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                            content1.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                            content1.setUser(communityPostData.getData().getList().get(i).getUser());
                                            content1.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                            content1.setView(communityPostData.getData().getList().get(i).getView());
                                            // Every field of the original post is copied into the
                                            // new bean before it replaces the original. Any field
                                            // added to the post type must be copied in all three
                                            // branches, or it is lost for posts with images.
                                            communityPostData.getData().getList().set(i,content1);
                                        }else if(list.size()==2){//2张图
                                            CommunityPostData.DataBean.ContentBean2 content1=new CommunityPostData.DataBean.ContentBean2();
                                            content1.setImageList(list);
                                            content1.setContent(communityPostData.getData().getList().get(i).getContent());
                                            content1.setGood(communityPostData.getData().getList().get(i).isGood());
                                            content1.setId(communityPostData.getData().getList().get(i).getId());
                                            content1.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                            content1.setUp(communityPostData.getData().getList().get(i).getUp());
                                            content1.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                            content1.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                            content1.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                            content1.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                            content1.setScope(communityPostData.getData().getList().get(i).isScope());
                                            content1.setTab(communityPostData.getData().getList().get(i).getTab());
                                            content1.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                            content1.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                            content1.setTop(communityPostData.getData().getList().get(i).isTop());
                                            content1.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                            content1.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                            content1.setUser(communityPostData.getData().getList().get(i).getUser());
                                            content1.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                            content1.setView(communityPostData.getData().getList().get(i).getView());
                                            communityPostData.getData().getList().set(i,content1);
                                        }else if(list.size()==3){
                                            CommunityPostData.DataBean.ContentBean3 content1=new CommunityPostData.DataBean.ContentBean3();
                                            content1.setImageList(list);
                                            content1.setContent(communityPostData.getData().getList().get(i).getContent());
                                            content1.setGood(communityPostData.getData().getList().get(i).isGood());
                                            content1.setId(communityPostData.getData().getList().get(i).getId());
                                            content1.setInTime(communityPostData.getData().getList().get(i).getInTime());
                                            content1.setUp(communityPostData.getData().getList().get(i).getUp());
                                            content1.setLabelId(communityPostData.getData().getList().get(i).getLabelId());
                                            content1.setLastReplyTime(communityPostData.getData().getList().get(i).getLastReplyTime());
                                            content1.setTopicLock(communityPostData.getData().getList().get(i).isTopicLock());
                                            content1.setModifyTime(communityPostData.getData().getList().get(i).getModifyTime());
                                            content1.setScope(communityPostData.getData().getList().get(i).isScope());
                                            content1.setTab(communityPostData.getData().getList().get(i).getTab());
                                            content1.setReplyCount(communityPostData.getData().getList().get(i).getReplyCount());
                                            content1.setTitle(communityPostData.getData().getList().get(i).getTitle());
                                            content1.setTop(communityPostData.getData().getList().get(i).isTop());
                                            content1.setSectionId(communityPostData.getData().getList().get(i).getSectionId());
                                            content1.setUpIds(communityPostData.getData().getList().get(i).getUpIds());
                                            content1.setUser(communityPostData.getData().getList().get(i).getUser());
                                            content1.setWhetherUp(communityPostData.getData().getList().get(i).isWhetherUp());
                                            content1.setView(communityPostData.getData().getList().get(i).getView());
                                            communityPostData.getData().getList().set(i,content1);
                                        }
                                    }
                                }
                            }
                            // The whole list, whether converted or not, is delivered as soon as
                            // the data object exists. This means a null or empty list inside it is
                            // passed on as it is.
                            if(communityPostData!=null&&communityPostData.getData()!=null&&mView!=null&&mView.get()!=null){
                                mView.get().showPostList(communityPostData.getData().getList());
                            }
                        }
                    }
                } catch (IOException e) {
                    // Read and parse errors are only printed here. The view receives no error and
                    // no data.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error_msg) {
                // Only the exact "超时了" message triggers showErr; every other failure is dropped
                // without telling the view.
                if(error_msg.equals("超时了")){
                    if(mView!=null&&mView.get()!=null){
                        mView.get().showErr();
                    }

                }
            }
        });
    }
    /**
     * Sends a like action through CommunityManager. The result bean is not inspected, and the
     * caller's i is passed back unchanged to postUpResult once any result arrives.
     */
    @Override
    public void postUp(int id, int i) {
        CommunityManager.getInstance().postUp(id, CommunityManager.POST_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean postUpResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().postUpResult(i);
                }
            }
        });
    }


    /**
     * This is the same path as postUp but with POST_CANCEL_UP, and it reports through
     * postCancelResult with the caller's i passed back.
     */
    @Override
    public void postCancelUp(int id, int i){
        CommunityManager.getInstance().postUp(id, CommunityManager.POST_CANCEL_UP, new CommunityManager.IPostHandleResultListener() {
            @Override
            public void postUpResult(PostUpResultBean postUpResultBean) {
                if (mView != null && mView.get() != null) {
                    mView.get().postCancelResult(i);
                }
            }
        });
    }
    /**
     * Loads the essential items for a type and shows a fixed slice of them. Failures surface only
     * on timeout.
     */
    @Override
    public void getEssentialPregnancyData(int type) {
      Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getEssentialPregnancy(type);
      HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
          @Override
          public void onSuccess(ResponseBody s) {
              try {
                  String jsonData = s.string().trim();
                  if (!TextUtils.isEmpty(jsonData)) {
                      JSONObject object = new JSONObject(jsonData);
                      // As with the post list, either "0" or "200" is treated as success.
                      if ((object != null && object.optString("code").equals("0"))||object.optString("code").equals("200")) {
                          EssentialPregnancyBean essentialPregnancyBean = GsonHelper.json2Bean(jsonData, EssentialPregnancyBean.class);
                          if(mView != null && mView.get() != null && essentialPregnancyBean.getData() != null&&!essentialPregnancyBean.getData().isEmpty()){
                              // The view gets data only when there are more than four entries, and
                              // then it gets indexes 1 to 3. For example, six entries produce the
                              // second, third and fourth. With four or fewer entries the view
                              // receives nothing.
                              if(essentialPregnancyBean.getData().size()>4){
                                  List<EssentialPregnancyBean.DataBean> mlist=essentialPregnancyBean.getData().subList(1,4);
                                  mView.get().showEssentialPregnancyData(mlist);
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

          @Override
          public void onFail(String error_msg) {
              if(error_msg.equals("超时了")){
                if(mView != null && mView.get() != null){
                    mView.get().showErr();
                }
              }
          }
      });
    }

    /**
     * Loads all prenatal reminders and shows the single entry chosen by the week. An empty
     * startTime stops the method before the request is made.
     */
    @Override
    public void getPrenatalRemindData(String startTime,int Week) {
        if(TextUtils.isEmpty(startTime)){
            return;
        }
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getPrenataRemind();
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody s) {
                try {
                    String jsonData = s.string().trim();
                    if (!TextUtils.isEmpty(jsonData)) {
                        JSONObject object = new JSONObject(jsonData);
                        // Unlike the other handlers, only code "0" is accepted here, so a "200"
                        // response shows nothing.
                        if (object != null && object.optString("code").equals("0")) {
                            PrenatalRemindData prenatalRemindData = GsonHelper.json2Bean(jsonData, PrenatalRemindData.class);
                            if(mView != null && mView.get() != null && prenatalRemindData.getData() != null&&!prenatalRemindData.getData().isEmpty()){
                                // The slice runs from getRemindPosition(Week) minus 1 to
                                // getRemindPosition(Week), so the position is treated as 1-based.
                                // For example, a position of 3 yields a one-element list holding
                                // index 2.
                                mView.get().prenatalRemindData(prenatalRemindData.getData().subList(CradleHelper.getRemindPosition(Week)-1,CradleHelper.getRemindPosition(Week)));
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

    /**
     * Fetches coupon details by id and shows them only when the picture URL is non-empty. Failures
     * are ignored.
     */
    @Override
    public void getCoupon(int id) {
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getCoupon(id);
        HttpHelper.requestHttp(call, CouponInfo.class, new OnResonseListener<CouponInfo>() {
            @Override
            public void onSuccess(CouponInfo couponInfo) {
                // A coupon without a picture URL is treated as nothing to show, and the view is
                // left untouched.
                if(TextUtils.isEmpty(couponInfo.getPicUrl())){

                }else{
                    if (mView != null && mView.get() != null) {
                        mView.get().showCoupon(couponInfo);
                    }
                }
            }

            @Override
            public void onFail(String error_msg) {

            }
        });
    }

    /**
     * Claims the coupon with the given id. The view is told only about success, and a failure is
     * only logged.
     */
    @Override
    public void receiveCoupon(int id) {
        Call<ResponseBody> call = RetrofitManager.getInstance().getHttpApiService().getReceiveCoupon(id);
        HttpHelper.requestDefaultHttp(call, new OnResonseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody s) {
                try {
                    String jsonData = s.string().trim();
                    if (!TextUtils.isEmpty(jsonData)) {
                        if (!TextUtils.isEmpty(jsonData)) {
                            JSONObject object = new JSONObject(jsonData);
                            // Success here means a code of "0" or "200". Any other code gives no
                            // callback to the view at all.
                            if ((object != null && object.optString("code").equals("0"))||object.optString("code").equals("200")) {
                                if(mView != null && mView.get() != null){
                                    mView.get().receiveSuccess();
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

            @Override
            public void onFail(String error_msg) {
                // A failed claim is written to the log only, so the view gets no failure signal
                // for it.
                LogUtil.e("zhongp", "onFail: 领取失败。。。");
            }
        });
    }

    /**
     * Looks up product details by a password string, and an empty string returns early. Unlike the
     * other methods, this one reaches the view through isViewAttached and getView, and it reports
     * failure through recommendFail.
     */
    @Override
    public void getRecommendCommodityInfo(String passWord) {
        if(TextUtils.isEmpty(passWord)){
            return;
        }
        Call<HttpResponse> call = RetrofitManager.getInstance().getHttpApiService().getFindtbkgoodsbytkl(passWord);
        HttpHelper.requestHttp(call, CommodityDetailsBean.class, new OnResonseListener<CommodityDetailsBean>() {
            @Override
            public void onSuccess(CommodityDetailsBean commodityDetailsBean) {
                // The bean is passed to recommendResult without a null check. Whether a null
                // result is acceptable is left to the view.
                if (isViewAttached()) {
                    getView().recommendResult(commodityDetailsBean);
                }
            }

            @Override
            public void onFail(String error_msg) {
                if (isViewAttached()) {
                    getView().recommendFail();
                }
            }
        });
    }

}
