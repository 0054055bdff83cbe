/*
 * Declares the app's HTTP endpoints as Retrofit service methods, and Retrofit builds the
 * implementation. Each method returns an unstarted Call, which can run only once, through
 * execute() or enqueue(). Paths are built from the compile-time constants in Api, which is what
 * lets them appear inside annotations. Methods typed Call<HttpResponse> depend on a converter to
 * map the reply into the shared wrapper. Methods typed Call<ResponseBody> return the raw body,
 * which the caller reads and must close. A few methods also send a Domain-Name header that carries
 * a key from Api.
 */
package di.com.myapplication.mode.http.api;

import di.com.myapplication.mode.http.response.HttpResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HttpServiceApi {
    /**
     * Takes no parameters, so this is a bare GET whose reply is parsed into the HttpResponse
     * wrapper rather than returned raw.
     */
    @GET(Api.APP_COMMON_PATH+"nutrition/tbkGoods/findGoods2")
    Call<HttpResponse> getFindGoods();

    // 验证码登录
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/getCaptcha")
    Call<HttpResponse> getCaptchaLogin(@Field("mobile") String mobile);

    @GET(Api.APP_COMMON_PATH+"nutrition/article/getExpertClassByCode")
    Call<HttpResponse> getExpertClassByCode(@Query("code") String code);

    /**
     * Query keys are sent exactly as written, so this call uses lowercase "pagesize" beside
     * "page", not the "pageSize" that most other list calls use. Both ints are primitives and are
     * always present, even when they are 0.
     */
    @GET(Api.APP_COMMON_PATH+"nutrition/tbkGoods/query")
    Call<HttpResponse> getSearchQuery(@Query("keyword") String keyword, @Query("pagesize") int pagesize, @Query("page") int page);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/mobileRegOrLogin")
    Call<HttpResponse> getMobileRegOrLogin(@Field("captchaId") String captchaId, @Field("captchaCode") String captchaCode, @Field("mobile") String mobile);

    /**
     * Posts nickname, avatar and openid as one form body to the wxOpenidRegOrLogin endpoint; a
     * null field is dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/wxOpenidRegOrLogin")
    Call<HttpResponse> getLoginUserInfo(@Field("nickname") String nickname, @Field("avatar") String avatar, @Field("openid") String openid);

    /**
     * Returns the raw ResponseBody, so the caller parses the reply itself and must close the body
     * to release the connection.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/mobileBindWxOpenid")
    Call<ResponseBody> getMobileBindOpinid(@Field("openid") String openid);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/unbindWxOpenid")
    Call<ResponseBody> getOpenidUnBindMobite(@Field("uid") String uid, @Field("openid") String openid);

    /**
     * All four values travel in one form body; a null captchaId or captchaCode is omitted rather
     * than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/wxOpenidBindMobile")
    Call<ResponseBody> getOpinidBindMobile(@Field("openid") String openid, @Field("captchaId") String captchaId, @Field("captchaCode") String captchaCode, @Field("mobile") String mobile);

    //获取微信access_token
    @Headers("Domain-Name:" + Api.WECHAT_DOMAIN_NAME)
    @GET("sns/oauth2/access_token?")
    Call<ResponseBody> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String autoCode);

    /**
     * Sent with the header "Domain-Name: weChat" on a relative path. The grant_type value comes
     * from the parameter named refresh_token and the refresh_token value from the one named token,
     * so arguments must be passed in the order (appid, grant type, refresh token).
     */
    @Headers("Domain-Name:" + Api.WECHAT_DOMAIN_NAME)
    @GET("sns/oauth2/refresh_token?")
    Call<ResponseBody> getRefreshToken(@Query("appid") String appid, @Query("grant_type") String refresh_token, @Query("refresh_token") String token);

    /**
     * Uses the same weChat Domain-Name header as the token calls, with access_token and openid
     * both placed in the query string.
     */
    @Headers("Domain-Name:" + Api.WECHAT_DOMAIN_NAME)
    @GET("sns/userinfo?")
    Call<ResponseBody> getWxUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * Tagged with the "sina" Domain-Name header; the path "2/users/show.json" has no leading "/",
     * so it is appended to whatever base it resolves against.
     */
    @Headers("Domain-Name:" + Api.SINA_DOMAIN_NAME)
    @GET("2/users/show.json")
    Call<ResponseBody> getSinaUserInfo(@Query("access_token") String access_token, @Query("uid") String uid);


    /**
     * Writes the zyylApi segment literally instead of using Api.NEW_DEV_PATH, so changing that
     * constant does not move this endpoint.
     */
    @GET("/zyylApi/api/items/yanxuan/idx")
    Call<ResponseBody> getStoreData();

    @GET("/" + Api.NEW_DEV_PATH + "api/config/startPageList")
    Call<ResponseBody> getStartPage();

    /**
     * This endpoint pages with "pageSize" and "pageNumber", while most endpoints under
     * APP_COMMON_PATH use "pageNum", so the key has to match the server path being called.
     */
    @GET("/" + Api.NEW_DEV_PATH + "api/order/rebatePage")
    Call<HttpResponse> getTbkRebateOrderPageincome(@Query("pageSize") int pagesize, @Query("pageNumber") int pageNumber);

    /**
     * There is no leading "/", so this resolves beneath the base URL path rather than at the host
     * root. A null rebateStatus or pageNumber is omitted from the query, while pagesize is always
     * sent.
     */
    @GET(Api.NEW_DEV_PATH + "api/order/orderPage")
    Call<HttpResponse> getTbkEbateordetPage(@Query("level") String level, @Query("rebateStatus") Integer rebateStatus, @Query("pageNumber") Integer pageNumber, @Query("pageSize") int pagesize);

    /**
     * rebateStatus is an Integer and is dropped when null, while pageSize and pageNum are
     * primitives and always sent. For example, ("u1", null, 10, 1) gives
     * ?uid=u1&pageSize=10&pageNum=1.
     */
    @GET(Api.APP_COMMON_PATH + "nutrition/tbkRebateOrder/pageParentOrder")
    Call<HttpResponse> getTbkEbateordetPageParentOrder(@Query("uid") String uid, @Query("rebateStatus") Integer rebateStatus, @Query("pageSize") int pagesize, @Query("pageNum") int pageNum);

    /**
     * Has no leading "/", so it resolves under the base URL's path. The first int, named page,
     * fills "pageSize", and the second fills "pageNumber".
     */
    @GET(Api.NEW_DEV_PATH + "api/items/yanxuan/itemHotPage")
    Call<HttpResponse> getTabHotPage(@Query("pageSize") int page, @Query("pageNumber") int pageNumber);

    /**
     * Shares the api/user/info endpoint with getBbsUserInfo; this method sends targetUserId as a
     * String and that one sends it as an int.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/info")
    Call<HttpResponse> getCommunityUserInfo(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/config/appShareInfo")
    Call<HttpResponse> getBannerShare(@Field("type") String type, @Field("resourceId") String resourceId);

    /**
     * amount is a String, so the server receives whatever text the caller supplies, including its
     * number of decimal places.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/userAccount/withdraw")
    Call<ResponseBody> getWithdRaw(@Field("alipay") String alipay, @Field("name") String name, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/shareQr")
    Call<HttpResponse> getShareQrCode(@Field("type") String type);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/attentionDelete")
    Call<HttpResponse> getCollectDeleteUser(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/attentionSave")
    Call<HttpResponse> getCollectAddUser(@Field("targetUserId") String targetUserId);

    /**
     * attentionList and fansList take the same three parameters; a null targetUserId is left out
     * of the query.
     */
    @GET("/" + Api.NEW_DEV_PATH + "api/user/attentionList")
    Call<HttpResponse> getFollowListUrl(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber, @Query("targetUserId") String targetUserId);

    @GET("/" + Api.NEW_DEV_PATH + "api/user/fansList")
    Call<HttpResponse> getFensList(@Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber, @Query("targetUserId") String targetUserId);

    //获取经纬度，设置坐标
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/login")
    Call<HttpResponse> getLatLng(@Field("lat") double lat, @Field("lng") double lng);

    /**
     * The int is sent as its decimal text, so 42 becomes targetUserId=42, the same form body that
     * getCommunityUserInfo("42") produces.
     */
    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/info")
    Call<HttpResponse> getBbsUserInfo(@Field("targetUserId") int targetUserId);


    /**
     * Uses APP_COMMON_PATH_NO_API, so the URL has "newApi/" without "api/". The Java names differ
     * from the query keys: appKey fills "para" and offset fills "pagesize".
     */
    @GET(Api.APP_COMMON_PATH_NO_API + "exclude/selectTbkGoodsByGJZ")
    Call<HttpResponse> getSelectTbkGoodByGJZ(@Query("para") String appKey, @Query("page") int page, @Query("pagesize") int offset, @Query("sort") String sort);

    /**
     * The int parameter named nice becomes the couponId query value.
     */
    @GET(Api.APP_COMMON_PATH+"nutrition/tbkRebateOrder/setCoupon")
    Call<ResponseBody> getReceiveCoupon(@Query("couponId") int nice);

    @GET(Api.APP_COMMON_PATH+"nutrition/tbkRebateOrder/getCoupon")
    Call<HttpResponse> getCoupon(@Query("type") int type);

    @GET(Api.APP_COMMON_PATH+"nutrition/tbkRebateOrder/updateReadStatus")
    Call<ResponseBody> updateOrderStatus();

    /**
     * Calls the same itemInfoAndBindPid endpoint as getCommodityDetails with the same single
     * "para" query; only the Java parameter name and the method name differ.
     */
    @GET("/" + Api.NEW_DEV_PATH + "api/tbk/itemInfoAndBindPid")
    Call<HttpResponse> getFindtbkgoodsbytkl(@Query("para") String url);

    @GET("/" + Api.NEW_DEV_PATH + "api/tbk/itemInfoAndBindPid")
    Call<HttpResponse> getCommodityDetails(@Query("para") String para);

    //banner接口
    @GET(Api.APP_COMMON_PATH+"bbs/pybbsBanner/bannerList")
    Call<HttpResponse> getBannerList();

    //账户流水
    @GET(Api.APP_COMMON_PATH)
    Call<HttpResponse> getWalletOrderList();

    /**
     * 根据关键字查询商品信息
     *
     * @param para  关键字
     * @param page  当前页
     * @param sort  排序
     */
    @Headers("Domain-Name:" + Api.APP_TAOBAOKES)
    @GET("super")
    Call<ResponseBody> getCommodityMoreList(@Query("vekey") String vekey, @Query("para") String para, @Query("page") int page, @Query("sort") String sort);

    //账单明细接口
    @GET(Api.APP_COMMON_PATH)
    Call<HttpResponse> getBillDetails();


    /**
     * APP_PATH holds the same "newApi/api/" value as APP_COMMON_PATH, so these article calls share
     * the other calls' prefix. pageSize and pageNum are always sent, and a null module or type is
     * omitted.
     */
    @GET(Api.APP_PATH+"nutrition/article/page")
    Call<HttpResponse> getArticleList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("module") String module,
                                      @Query("type") String type);

    @GET(Api.APP_PATH+"nutrition/article/findById")
    Call<HttpResponse> getArticleById(@Query("id") String articleId);


    //拿取当前最近孕产信息的
    @GET(Api.DEV_PATH_NO_API + "pregnancyRecord/getNearPregnancyRecord.php")
    Call<HttpResponse> getNearpregnancyRecordinfo(@Query("uid") int uid);

    //修改 孕产 信息的方法
    @GET(Api.DEV_PATH_NO_API + "pregnancyRecord/addOrUpdatePregnancyRecord.php")
    Call<ResponseBody> orupdatePregnancyRecord(@QueryMap Map<String, String> map);

    /**
     * getTestData and getTestData1 send an identical GET to registFlag.php under the "back/"
     * prefix.
     */
    @GET(Api.DEV_PATH_NO_API + "registFlag.php")
    Call<ResponseBody> getTestData();

    @GET(Api.DEV_PATH_NO_API + "registFlag.php")
    Call<ResponseBody> getTestData1();

    //热搜词
    @GET(Api.APP_COMMON_PATH + "nutrition/tbkGoods/hotSearchWords")
    Call<ResponseBody> getHotSearchWords();

    //搜索饮食
    @GET(Api.APP_COMMON_PATH + "nutrition/userDiet/findCookBookLike")
    Call<ResponseBody> getSearchFoodList(@Query("dishName") String dishName);

    //广播列表
    @GET(Api.APP_COMMON_PATH + "nutrition/yx/broadcastList")
    Call<ResponseBody> getBroadCastList();

    //社区帖子列表
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/getIndexTopicPage")
    Call<ResponseBody> getCommunityList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("tab") String tab);

    //个人帖子列表
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/findUserTopicList")
    Call<ResponseBody> getUserTopics(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("targetUid") String userid);

    //个人收藏帖子列表
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/findUserCollectTopicList")
    Call<ResponseBody> getUserCollects(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("targetUid") String userid);

    //个人回复列表
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsReply/findReplyByUser")
    Call<HttpResponse> getUserReplies(@Query("targetUid") String targetUid, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    //圈子帖子列表
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/findTopicBySection")
    Call<ResponseBody> getCirclePostDetailsList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("tab") String tab, @Query("section") String module);

    //根据帖子id获取帖子作者回复id
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsReply/findReplyByTopic")
    Call<ResponseBody> getTopicAuthorReplyList(@Query("topicId") int topicId, @Query("p") int page, @Query("onlyAuthor") String onlyAuthor);

    //添加帖子图片的对象存储地址
    @GET(Api.APP_COMMON_PATH + "upload/uploadFile")
    Call<ResponseBody> uploadHeadImgUrl(@QueryMap Map<String,String> map);

    //举报
    @GET("api/complaint/save")
    Call<ResponseBody> getReport(@Query("topicId") int replyId);

    //文章web地址

    @GET("topic/app/")
    Call<ResponseBody> getTopicWeb(@Query("articleId") int articleId);

    //帖子详情
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/findById")
    Call<HttpResponse> getTopicDetail(@Query("id") int id);

    //拆分修改 帖子详情和帖子数据
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsReply/findReplyByTopic")
    Call<HttpResponse> getTopicReplyList(@Query("onlyAuthorUid") String onlyAuthorUid, @Query("topicId") int topicId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    //标签列表
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsSection/findSectionList")
    Call<ResponseBody> getSectionList(@Query("label") String label);

    //是否已签到
    @GET(Api.APP_COMMON_PATH + "nutrition/pybbsAttendance/isSignIn")
    Call<HttpResponse> getIsSignIn();

    //每日签到
    @POST(Api.APP_COMMON_PATH + "nutrition/pybbsAttendance/signIn")
    Call<HttpResponse> getSignIn();

    //搜索圈子列表
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsSection/searchLikeSection")
    Call<HttpResponse> getSearchSectionList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("sectionName") String sectionName);

    /**
     * A null imgs or labels is dropped from the form body, so the server receives no such key at
     * all rather than an empty one.
     */
    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsTopic/saveTopic")
    Call<HttpResponse> getPostSend(@Field("title") String title, @Field("text") String text, @Field("imgs") String imgs, @Field("tab") String tab, @Field("labels") String labels);

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "nutrition/userDiet/deleteDiet")
    Call<ResponseBody> getDeleteUserDiet(@Field("id") String id);

    /**
     * uid, page and pageSize are ints and always sent. createDate is a String passed through
     * unchanged, so the caller decides its date format.
     */
    @GET(Api.APP_COMMON_PATH + "nutrition/userDiet/page")
    Call<HttpResponse> getDietList(@Query("uid") int uid, @Query("createDate") String createDate, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET(Api.APP_COMMON_PATH + "nutrition/userMessage/page")
    Call<HttpResponse> getUserMessage(@Query("uid") String uid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET(Api.APP_COMMON_PATH + "nutrition/weightRecord/page")
    Call<HttpResponse> getWeightList(@Query("uid") String uid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET(Api.APP_COMMON_PATH + "nutrition/weightRecord/getWeekChangeList")
    Call<ResponseBody> getWeightChangeList();

    @GET(Api.APP_COMMON_PATH + "nutrition/weightRecord/weigthWeek")
    Call<ResponseBody> getWeigthWeek();

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "nutrition/weightRecord/delete")
    Call<ResponseBody> deleteWeightRecord(@Field("id") int id);

    /**
     * weight is an int, so a fractional weight cannot be sent as it is. gestationalWeeks and
     * recordDate are Strings sent exactly as given.
     */
    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "nutrition/weightRecord/saveOrUpdate")
    Call<ResponseBody> saveOrUpdateWeightRecord(@Field("uid") String uid, @Field("gestationalWeeks") String gestationalWeeks, @Field("recordDate") String recordDate, @Field("weight") int weight);

    @GET(Api.APP_COMMON_PATH + "nutrition/article/getExpertClassList")
    Call<ResponseBody> getExpertClassList();

    @FormUrlEncoded
    @POST("/" + Api.NEW_DEV_PATH + "api/user/update")
    Call<ResponseBody> updateUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsCollectSection/collectSection")
    Call<ResponseBody> getCollectAddSection(@Field("sectionId") String sectionId);

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsCollectSection/deleteCollectSection")
    Call<ResponseBody> getCollectDeleteSection(@Field("sectionId") String sectionId);


    @GET(Api.APP_COMMON_PATH + "nutrition/article/getRandomTaboo")
    Call<ResponseBody> getRandomTaboo();

    @GET(Api.APP_COMMON_PATH + "nutrition/article/getPregnancyWikiTags")
    Call<ResponseBody> getPregnancyWikiTags();

    @GET(Api.APP_COMMON_PATH + "nutrition/checkRecord/checkList")
    Call<ResponseBody> getPrenataRemind();

    /**
     * num is a primitive int and is always sent, so 0 goes out as num=0.
     */
    @GET(Api.APP_COMMON_PATH + "nutrition/checkRecord/getInspectionInfo")
    Call<HttpResponse> getPrenataRemindDetails(@Query("num") int num);

    @GET(Api.APP_COMMON_PATH + "nutrition/article/getRandomMusic")
    Call<HttpResponse> getMusicList();

    @GET(Api.APP_COMMON_PATH + "nutrition/article/getMusicList")
    Call<ResponseBody> getFetalEducationMusicList();

    @GET(Api.APP_COMMON_PATH + "nutrition/pybbsTopicClass/findById")
    Call<HttpResponse> getClassDetails(@Query("id") String id);

    @GET(Api.APP_COMMON_PATH + "nutrition/pybbsTopicClass/findTeacherById")
    Call<HttpResponse> getTeacherList(@Query("teacherId") String teacherId);

    /**
     * topicId is an int and always sent. parentId and atUserIds are Strings, and passing null for
     * either leaves that key out of the form body.
     */
    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsReply/saveReply")
    Call<ResponseBody> getReplySave(@Field("topicId") int id, @Field("content") String content, @Field("imgs") String imgs, @Field("parentId") String parentId, @Field("atUserIds") String atUserIds);

    /**
     * replyUp and replyCancelUp take the same replyId and differ only in path; getPostUp and
     * getPostCancelUp follow the same pattern with topicId.
     */
    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsReply/replyUp")
    Call<HttpResponse> getReplyUp(@Field("replyId") int id);

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsReply/replyCancelUp")
    Call<HttpResponse> getReplyCancelUp(@Field("replyId") int id);

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsTopic/up")
    Call<HttpResponse> getPostUp(@Field("topicId") int id);

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsTopic/cancelUp")
    Call<HttpResponse> getPostCancelUp(@Field("topicId") int id);

    /**
     * The collect and delete-collect calls return the raw body, unlike the like and unlike calls
     * above, which return HttpResponse.
     */
    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsCollect/collectTopic")
    Call<ResponseBody> getReplyCollectAddTopic(@Field("topicId") int id);

    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "bbs/pybbsCollect/deleteCollectTopic")
    Call<ResponseBody> getReplyCollectDeleteTopic(@Field("topicId") int id);

    //圈子搜索
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/searchTopic")
    Call<ResponseBody> getSearchTopicList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("searchText") String searchText);

    /**
     * All four values are Strings in one form body, and a null labelId or videoImg is omitted
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST(Api.APP_COMMON_PATH + "nutrition/pybbsTopicVideo/save")
    Call<ResponseBody> getTopicVideoSave(@Field("title") String title, @Field("videoImg") String videoImg, @Field("videoUrl") String videoUrl, @Field("labelId") String labelId);

    @POST(Api.APP_COMMON_PATH + "nutrition/userDiet/aiDistinguish")
    Call<ResponseBody> uploadImage(@Query("base64") String urlType, @Query("contentType") String contentType, @Query("fileName") String fileName);

    /**
     * Uses the same pageNum and pageSize keys as getMyVideoList; userId is dropped from the query
     * when null.
     */
    @GET(Api.APP_COMMON_PATH + "nutrition/pybbsTopicVideo/page")
    Call<HttpResponse> getVideoList(@Query("pageNum") int page, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET(Api.APP_COMMON_PATH + "nutrition/pybbsTopicVideo/myPage")
    Call<HttpResponse> getMyVideoList(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * APP_PATH resolves to "newApi/api/" here too; the parameter named page fills "pageNum".
     */
    @GET(Api.APP_PATH+"bbs/pybbsNotification/notificationList")
    Call<HttpResponse> getNotifyList(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    //获取账户信息
    @GET(Api.APP_COMMON_PATH + "nutrition/userAccount/findUserAccountInfo")
    Call<HttpResponse> getAccountInfo();
    //获取必需品
    @GET(Api.APP_COMMON_PATH + "nutrition/tbkGoods/findPropaganda")
    Call<ResponseBody> getEssentialPregnancy(@Query("parentId") int parentId);

    //获取首页索引信息
    @GET(Api.APP_COMMON_PATH + "nutrition/article/indexArticle")
    Call<HttpResponse> getIndexInfo(@Query("week") String week,@Query("day") String day);

    //获取首页搜索数据
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/searchIndex")
    Call<HttpResponse> getIndexSearchList(@Query("searchText") String searchText);

    //获取首页搜索更多数据
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsTopic/searchIndexByType")
    Call<ResponseBody> getIndexSearchListMore(@Query("pageNum") int pageNum,@Query("pageSize") int pageSize,@Query("searchText") String searchText,@Query("searchType") int searchType);

    //获取用户信息
    @GET(Api.APP_COMMON_PATH + "nutrition/user/findUserInfo")
    Call<HttpResponse> getUserInfo(@Query("tokenuid") int tokenuid);

    //获取用户搜索数据
    @GET(Api.APP_COMMON_PATH + "nutrition/user/searchUserByLike")
    Call<HttpResponse> getSearchUserList(@Query("pageSize") int pageSize,@Query("pageNum") int pageNum,@Query("nickName") String nickName);

    //获取用户收藏的用户
    @GET(Api.APP_COMMON_PATH + "bbs/pybbsCollectUser/findCollectUserByLikeNickName")
    Call<HttpResponse> getUserCollectListByUserId(@Query("pageSize") int pageSize,@Query("pageNum") int pageNum,@Query("nickName") String nickName);

    //今日食谱
    @GET(Api.APP_COMMON_PATH+"nutrition/userDiet/findRecipeRand")
    Call<HttpResponse> getToDayRecipes(@Query("energyK") String energyK);
}
