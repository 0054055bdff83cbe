/*
 * Holds the request paths and page addresses that the app uses for its HTTP calls and in-app web
 * pages, as string constants plus static builder methods. Most host constants end in a slash, and
 * the API path constants are relative, so a caller joins a host with a path. The builder methods
 * return absolute addresses of web front-end pages whose route sits after a '#'. They append
 * caller values unchanged and, in several cases, the current account uid read through getUid. The
 * class keeps no state of its own: every value is either constant or computed at call time from
 * the arguments and the account lookup.
 */
package di.com.myapplication.mode.http.api;

import android.text.TextUtils;

import di.com.myapplication.manager.AccountManager;

/**
 * Every member is static, so callers use the class without an instance; an instance would carry no
 * data.
 */
public class UrlManager {
    /**
     * Plain-http base host; its trailing slash lets a relative path constant follow it directly
     * without doubling or dropping a separator.
     */
    public final static String TEST_HOST_URL = "http://test.reader-host.example/";
    /**
     * Production API host with no path of its own. When resolved as a relative reference against
     * it, a path lands at the same place whether or not it starts with a slash.
     */
    public final static String ZYYL_HOST_URL = "https://app.maternity-app.example/";
    /**
     * Development web front-end root on a non-default port over plain http; the trailing slash
     * keeps an appended route inside the newFront directory.
     */
    public final static String ZYYL_HTML_DEV_URL = "http://dev.maternity-app.example:8081/newFront/";
    /**
     * Same value as ZYYL_HTML_DEV_URL, so switching between the two changes nothing.
     */
    public final static String ZYYL_HTML_URL_URL = "http://dev.maternity-app.example:8081/newFront/";
    /**
     * Production web front-end root. The builder methods below hard-code this same prefix instead
     * of reading the constant, so changing it here does not move their addresses.
     */
    public final static String ZYYL_HTML_APP_URL = "https://app.maternity-app.example/newFront/";
    /**
     * Same value as ZYYL_HTML_APP_URL.
     */
    public final static String ZYYL_HTML_URL = "https://app.maternity-app.example/newFront/";
    //测试域名
    public final static String ZYYL_HOST_URL_TEST = "http://192.168.199.110:8084/front?";

    /**
     * Paths under back/ name scripts ending in .php, while the newApi and zyylApi paths are
     * extensionless routes; all of them need a host in front.
     */
    public final static String TEST_USER_INFO_URL = "back/registFlag.php";
    // 登录支付宝宝宝
    public final static String ZYYL_REGISTER_URL = "back/register/mobileRegist.php";
    // 用户信息
    public final static String ZYYL_USER_INFO_URL = "newApi/api/nutrition/user/findUserInfo";
    //宝宝币信息
    public final static String ZYYL__USERACCOUNT_FIND_USER_ACCOUN_TINFO = "newApi/api/nutrition/userAccount/findUserAccountInfo";

    //用户钱包提现
    public final static String ZYYL_USERACCOUNT_WITHDRAW = "/zyylApi/api/userAccount/withdraw";
    //APP版本信息、开屏、banner图信息
    public final static String ZYYL_STARTPAGE = "/zyylApi/api/config/startPageList";
    //我的分享二维码
    public final static String ZYYL_QR_CODE_SHARE = "/zyylApi/api/user/shareQr";
    //APP分享信息
    public final static String ZYYL_BANNER_SHARE = "/zyylApi/api/config/appShareInfo";
    // 设置用户信息
    public final static String ZYYL_SETTINGS_USERINFO_URL = "/zyylApi/api/user/update";
    // 今日食谱
    public final static String ZYYL_TODAY_RECIPES_URL = "newApi/api/nutrition/userDiet/findRecipeRand";
    // 本周食谱
    public final static String ZYYL_RECIPE_URL = "back/recipe/getRecipe.php";
    /**
     * Random-music path in the back/ family; ZYYL_ARTICLE_BYID further down is a newApi route with
     * the same getRandomMusic ending.
     */
    public final static String ZYYL_RANDOMMUSIC_URL = "back/admin/getRandomMusic.php";
    // 上传服务器
    public final static String ZYYL_UPLOAD_IMG_URL = "back/upload/uploadImgUrl.php";
    // 上传头像
    public final static String ZYYL_UPLOAD_HEADIMG_URL = "newApi/api/upload/uploadFile";
    // 查询最新生育能力状态
    public final static String ZYYL_NEARTREATMENT_URL = "back/treatment/getNearTreatment.php";
    // 生育能力
    public final static String ZYYL_TREATMENT_INFO_URL = "back/treatment/getTreatmentInfo.php";
    // 用户消息列表
    public final static String ZYYL_USERMESSAGE_LIST_URL = "back/perInfo/getUserMessageList.php";
    // 新用户消息列表
    public final static String ZYYL_USERMESSAGE_PAGE = "newApi/api/nutrition/userMessage/page";
    // 查询最新产检状态
    public final static String ZYYL_NEARPREGNANCY_RECORD_URL = "back/pregnancyRecord/getNearPregnancyRecord.php";
    // 新增或修改产检记录
    public final static String ZYYL_ORUPDATE_PREGNANCY_RECORD_URL = "back/pregnancyRecord/addOrUpdatePregnancyRecord.php";
    // 食谱列表
    public final static String ZYYL_USERDIETLIST_URL = "newApi/api/nutrition/userDiet/page";
    // 今日食谱存入
    public final static String ZYYL_COOKBOOKLIKE_URL = "newApi/api/nutrition/userDiet/findCookBookLike";
    //删除食谱存入
    public final static String ZYYL_DELETE_USERDIET = "newApi/api/nutrition/userDiet/deleteDiet";
    // AI识别图片食物
    public final static String ZYYL_PHOTOAI_URL = "newApi/api/nutrition/userDiet/aiDistinguish";
    /**
     * Plain-http private-network host with an explicit port, ending in a slash so relative paths
     * can follow it.
     */
    public static final String LOCAL_WSJ = "http://192.168.199.110:8001/";
    //正式
    public static String getBabyContentUrl(String week) {
        // Appends the week text unchanged after the babyChange route, so week "12" gives an
        // address ending in #/home/babyChange/12. The value sits in the fragment, so the web page
        // reads it and the server never sees it as a path.
        return "https://app.maternity-app.example/newFront/#/home/babyChange/" + week;
    }
    /**
     * Same shape as getBabyContentUrl but on the momChange route; a null week is concatenated as
     * the text null.
     */
    public static String getMMContentUrl(String week) {
        return "https://app.maternity-app.example/newFront/#/home/momChange/" + week;
    }
    /**
     * Appends the id after articleDetail/ without encoding, so an id containing '/' or '#' would
     * change the route the page sees.
     */
    public static String getDetailContentUrl(String id) {
        return "https://app.maternity-app.example/newFront/#/home/articleDetail/" + id;
    }
    /**
     * Reads the uid at call time through getUid, so the address reflects whichever account is
     * current. With tab "2", uid "u1" and date "d", the route ends in searchAddFood/2/u1/d.
     */
    public static String getAddDishesUrl(String tab, String date) {
        return "https://app.maternity-app.example/newFront/#/tools/dietRecord/searchAddFood/" + tab + "/" + getUid() + "/" + date;
    }

    /**
     * Asks the AccountManager singleton on each call. If the result is null, Java string
     * concatenation puts the text null into every route that embeds it.
     */
    public static String getUid() {
        return AccountManager.getInstance().getUid();
    }
    /**
     * Orders the segments as id, energy value, then uid, unlike getAddDishesUrl where the uid sits
     * between tab and date. For example, id "7", energy "350" and uid "u1" give
     * foodDetail/7/350/u1.
     */
    public static String getAddDishesDetailsUrl(String id,String totalEnergyKCal) {
        return "https://app.maternity-app.example/newFront/#/tools/dietRecord/foodDetail/" + id+ "/" +totalEnergyKCal+"/"+getUid();
    }

    /**
     * Returns a constant query fragment and takes no input, so it tests nothing itself.
     */
    public static String isDishesDetailsUrl() {
        return "tab=foodDetail&id=";
    }
    /**
     * Builds the manual-entry route from the current uid followed by the date, so uid "u1" and
     * date "d" give manualAddFood/u1/d.
     */
    public static String getCustomFoodUrl(String tab, String date) {
        return "https://app.maternity-app.example/newFront/#/tools/dietRecord/manualAddFood/" +  getUid() + "/" + date;
    }
    //用户协议
    public static String getUserAgreementUrl() {
        // This method and the disclaimer, records, new-function and level-description builders
        // take no arguments and return fixed addresses ending in a slash.
        return "https://app.maternity-app.example/newFront/#/profile/userAgreement/";
    }
    //免责声明
    public static String getDisclaimerUrl() {
        return "https://app.maternity-app.example/newFront/#/profile/disclaimer/";
    }

    //病例资料展示
    public static String getLeafletShowUrl() {
        return "https://app.maternity-app.example/newFront/#/profile/recordsShow/";
    }

    //小程序新功能代办事项
    public static String getnewFunctUrl() {
        return "https://app.maternity-app.example/newFront/#/profile/newFunct/";
    }

    //跳转详情
    public static String getPostDetailsUrl(int id) {
        // Concatenation turns the int id into decimal text, so 42 gives communityDetail/42 and a
        // negative id keeps its minus sign.
        return "https://app.maternity-app.example/newFront/#/profile/communityDetail/"+id;
    }

    /**
     * Returns false for null or empty input before contains runs, so callers may pass null.
     * Otherwise it looks anywhere in the string for the topic/app/ fragment that
     * BBS_ZYYL_TOPIC_APP also holds.
     */
    public static boolean isPostDetailsUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("topic/app/");
    }
    //等级优惠说明
    public static String getIntegralUrl() {
        return "https://app.maternity-app.example/newFront/#/profile/levelDescription/";
    }

    //隐秘导图详情
    public static String getSecretBookUrl(String id) {
        // Appends the id unencoded after secretDetail/.
        return "https://app.maternity-app.example/newFront/#/profile/secretDetail/"+id;
    }

    //Bultrasoun提醒
    public static String getBultrasounUrl() {
        // The route's last segment is the current uid, read through getUid when the method is
        // called.
        return "https://app.maternity-app.example/newFront/#/tools/bexceedRead/"+getUid();
    }

    //第三方服务列表
    public static String getPregnancyService() {
        return "https://app.maternity-app.example/newFront/#/tools/thirdService";
    }

    //育儿指导详情
    public static String getExpertClassUrl(String id) {
        // Detail route for one item, identified by the id appended after expertClassDetail/;
        // getExpertListUrl returns the matching list page.
        return "https://app.maternity-app.example/newFront/#/home/expertClassDetail/"+id;
    }

    //育儿指导列表
    public static String getExpertListUrl() {
        return "https://app.maternity-app.example/newFront//#/home/expertClass";
    }
    //胎头图片
    public static String getCradleHeadUrl() {
        // Static image on a media host. The path is already percent-encoded, so use it as is and
        // don't encode it again.
        return "https://media.maternity-app.example/app_image/index/img_home_header%403x.png";
    }

    //支付成功并支付宝宝成功跳转分享页面
    public static String getShareUrl(String nutritionUserId, String tab) {
        // Takes the user id as an argument instead of calling getUid, so the page can name any
        // user the caller chooses; id "5" and tab "1" give sharePage/5/1.
        return "https://app.maternity-app.example/newFront/#/profile/sharePage/"+nutritionUserId+"/"+tab;
    }

    //周体重变化
    public static String getWeightChangeUrl(String nutritionUserId, String today) {
        // Also takes the user id from the caller; the second segment is the day text passed as
        // today.
        return "https://app.maternity-app.example/newFront/#/tools/weightChange/"+nutritionUserId+"/"+today;
    }

    //APP营养推荐
    public static String getAppRecommendUrl() {
        return "https://app.maternity-app.example/newFront/#/profile/NutritionGuidance/";
    }
    /**
     * Unlike the other builders, puts the id into a query parameter on an external shop host
     * instead of into a front-end route.
     */
    public static String getCommodityDetailsPageUrl(String id) {
        return "https://mdetail.tmall.com/templates/pages/desc?id="+id;
    }

    //添加微信
    public static String getAddWeChart() {
        return "https://app.maternity-app.example/newFront/#/profile/addWeChart";
    }
    //分享二维码
    public static String getDoctorQrCodeUrl(String uid) {
        // Uses the uid passed in, not getUid, so the caller decides whose code page is built.
        return "https://app.maternity-app.example/newFront/#/profile/DoctorQrcode/"+uid;
    }

    //分享随便看看的小视频
    public static String getCommonityShareUrl(String topicId) {
        // Appends the topic id after ShareProducePage/ without encoding.
        return "https://app.maternity-app.example/newFront/#/profile/ShareProducePage/"+topicId;
    }

    //播放小视频
    public static String getPlayVideo() {
        // Plain-http media file address whose file name is already percent-encoded; pass it to a
        // player unchanged.
        return "http://media.maternity-app.example/app_image/store/video/%E6%96%B0%E6%89%8B%E6%8C%87%E5%8D%97-%E7%BB%88%E6%9E%81%E7%89%88.m4v";
    }
    //运营活动
    public static String getCommunityType(String type) {
        // The type text picks the list on the HotListPage route, so type "3" gives HotListPage/3.
        return "https://app.maternity-app.example/newFront/#/active/HotListPage/"+type;
    }

    /**
     * Relative path ending in .json; it carries no host here, so one must be joined in front of
     * it.
     */
    public static final String SINA_GET_USER_INFO = "2/users/show.json";

    // 首页文章列表
    public final static String ZYYL_INDEX_NEW_URL = "newApi/api/nutrition/article/indexArticle";
    // 意见反馈
    public final static String ZYYL_ADD_FEEDBACK_URL = "newApi/api/nutrition/userFeedback/saveOrUpdate";

    /**
     * Captcha, login and binding paths share the /zyylApi/api/user/ prefix with a leading slash.
     * Resolved as a relative reference, that slash replaces any path already on the base, such as
     * the /front? part of ZYYL_HOST_URL_TEST.
     */
    public final static String ZYYL_CAPTCHA_LOGIN = "/zyylApi/api/user/getCaptcha";
    // 登录
    public final static String ZYYL_LAT_LNG_URL="/zyylApi/api/user/login";
    public final static String ZYYL_MOBILE_REGOR_LOGIN = "/zyylApi/api/user/mobileRegOrLogin";
    public final static String ZYYL_MOBILE_BIND_OPENID = "/zyylApi/api/user/mobileBindWxOpenid";
    public final static String ZYYL_OPENID_BIND_MOBITE= "/zyylApi/api/user/wxOpenidBindMobile";
    public final static String ZYYL_ZYYL_OPENID_UNBIND_MOBITE= "/zyylApi/api/user/unbindWxOpenid";
    /**
     * ZYYL_LOGIN_URL holds the openid register-or-login path, while ZYYL_LAT_LNG_URL above holds
     * the plain login path; go by the values, not the constant names.
     */
    public final static String ZYYL_LOGIN_URL="/zyylApi/api/user/wxOpenidRegOrLogin";
    // 赚钱列表
    public final static String ZYYL_NEW_TBKREBATEORDER_PAGEINCOME = "/zyylApi/api/order/rebatePage";
    // 订单列表
    public final static String ZYYL_NEW_TBKREBATEORDER_PAGE = "zyylApi/api/order/orderPage";
    // 优惠券领取
    public final static String ZYYL_GET_COUPON = "newApi/api/nutrition/tbkRebateOrder/getCoupon";
    //  再次购买领取优惠券
    public final static String ZYYL_RECEIVE_COUPON = "newApi/api/nutrition/tbkRebateOrder/setCoupon";
    // 账单列表
    public final static String ZYYL_TBKREBATEORDER_PAGE = "newApi/api/nutrition/tbkRebateOrder/page";
    // 账单详情
    public final static String ZYYL_NUTRITION_BILL_DETAILS = "newApi/api/";
    //  周变化详情分组列表
    public final static String ZYYL_NUTRITION_GETWEEKCHANGELIST = "newApi/api/nutrition/weightRecord/getWeekChangeList";
    //  钱包账单列表
    public final static String ZYYL_NUTRITION_WALLET_ORDER_LIST = "newApi/api/";
    //  体重变化分页列表
    public final static String ZYYL_WEIGHT_RECORD_CHANGE = "newApi/api/nutrition/weightRecord/page";
    // 热搜词列表
    public final static String ZYYL_NUTRITION_HOT_SEARCHWORDS = "newApi/api/nutrition/tbkGoods/hotSearchWords";
    // 热门搜索列表
    public final static String ZYYL_NUTRITION_TBKGOODS_QUERY = "newApi/api/nutrition/tbkGoods/query";
    // 事件提醒语
    public final static String ZYYL_NUTRITION_TBKGOODS_FINDPROPAGANDA = "newApi/api/nutrition/tbkGoods/findPropaganda";
    // 首页商品列表
    public final static String ZYYL_NUTRITION_TBKGOODS_FINDGOODS = "newApi/api/nutrition/tbkGoods/findGoods2";

    // 商品详情
    public final static String ZYYL_TBK_COMMODITY_DETAILS= "/zyylApi/api/tbk/itemInfoAndBindPid";
    // 预查淘宝口令
    public final static String ZYYL_NUTRITION_TBKGOODS_FINDTBKGOODSBYTKL = "newApi/api/tbkGoods/findTbkGoodsByTKL";
    /**
     * Path on the pybbsTopicClass controller ending in findTeacherById;
     * ZYYL_NUTRITION_CLASS_DETAILS further down uses the same controller with findById.
     */
    public final static String ZYYL_NUTRITION_PYBBSTOPICCLASS = "newApi/api/nutrition/pybbsTopicClass/findTeacherById";
    //  热门搜索列表更多
    public final static String ZYYL_TBK_COMMODITY_MORE = "super";

    //排行
    public final static String ZYYL_TBKGOODS_HOTPAGE = "zyylApi/api/items/yanxuan/itemHotPage";
    // 轮播图曝光接口
    public final static String ZYYL_TAOBAOKE_ORDER_STATUS = "newApi/api/nutrition/tbkRebateOrder/updateReadStatus";
    // 累计收益
    public final static String ZYYL_TBKREBATEORDER_PAGEINCOME =  "newApi/api/nutrition/tbkRebateOrder/pageIncome";
    // 记录详情
    public static final String ZYYL_TBKREBATEORDER_PAGE_PARENTORDER = "newApi/api/nutrition/tbkRebateOrder/pageParentOrder";
    // 签到接口
    public static final String ZYYL_PYBBSATTENDANCE_SIGNIN = "newApi/api/nutrition/pybbsAttendance/signIn";
    // 签到状态
    public static final String ZYYL_PYBBSATTENDANCE_IS_SIGNIN = "newApi/api/nutrition/pybbsAttendance/isSignIn";
    // 搜索index列表
    public static final String ZYYL_SEARCH_INDEX_LIST = "newApi/api/bbs/pybbsTopic/searchIndex";
    // 搜索index列表 更多
    public static final String ZYYL_SEARCH_INDEX_LIST_MORE = "newApi/api/bbs/pybbsTopic/searchIndexByType";
    // 通知
    public static final String ZYYL_NOTIFY_LIST = "newApi/api/bbs/pybbsNotification/notificationList";
    // 孕育百科
    public final static String ZYYL_GET_ARTICLE = "newApi/api/nutrition/article/page";
    // 孕育百科标签
    public final static String ZYYL_PREGNANCY_WIKI_TAGS = "newApi/api/nutrition/article/getPregnancyWikiTags";
    // 孕育通知
    public final static String ZYYL_PRENATA_REMIND_URL = "newApi/api/nutrition/checkRecord/checkList";
    /**
     * Details path paired with ZYYL_PRENATA_REMIND_URL; both sit under nutrition/checkRecord/.
     */
    public final static String ZYYL_PRENATA_REMIND_DETAILS = "newApi/api/nutrition/checkRecord/getInspectionInfo";
    /**
     * Starts with a slash, unlike the neighbouring newApi paths, so under relative resolution it
     * is taken from the host root rather than from a base path.
     */
    public final static String ZYYL_NUTRITION_YX_INDEX = "/zyylApi/api/items/yanxuan/idx";
    public final static String ZYYL_NUTRITION_YX_BROADCASTLIST= "newApi/api/nutrition/yx/broadcastList";
    //专家指导
    public final static String ZYYL_BACK_EXCLUDE_SELECTTBKGOODSBYGJZ = "newApi/exclude/selectTbkGoodsByGJZ";
    public final static String ZYYL_BACK_API_EXPERT_CLASS_LIST = "newApi/api/nutrition/article/getExpertClassList";
    /**
     * Looks up one expert item by code, beside the list path above it on the same article
     * controller.
     */
    public final static String ZYYL_EXPERT_CLASS_BY_ID = "newApi/api/nutrition/article/getExpertClassByCode";
    // 孕育百科详情
    public final static String ZYYL_FIND_BY_ID = "newApi/api/nutrition/article/findById";
    // 今日禁忌
    public final static String ZYYL_NUTRITION_RTICLE_GETRANDOMTABOO = "newApi/api/nutrition/article/getRandomTaboo";
    // 合理饮食类表
    public static final String ZYYL_NUTRITION_CLASS_DETAILS = "newApi/api/nutrition/pybbsTopicClass/findById";
    // 随便看看
    public static final String ZYYL_PYBBS_TOPICVIDEO_MYPAGE = "newApi/api/nutrition/pybbsTopicVideo/myPage";
    /**
     * Page and save paths on the same pybbsTopicVideo controller as the myPage path above; only
     * the last segment differs.
     */
    public static final String ZYYL_PYBBS_TOPIC_VIDEO_PAGE = "newApi/api/nutrition/pybbsTopicVideo/page";
    public static final String ZYYL_PYBBS_TOPIC_VIDEO_SAVE = "newApi/api/nutrition/pybbsTopicVideo/save";
    //wiki背景音乐
    public static final String ZYYL_ARTICLE_BYID = "newApi/api/nutrition/article/getRandomMusic";
    /**
     * Music list on the same article controller as ZYYL_ARTICLE_BYID, which fetches one random
     * track.
     */
    public static final String ZYYL_ARTICLE_MUSIC_LIST = "newApi/api/nutrition/article/getMusicList";

    //体重二次变化
    public static final String ZYYL_NUTRITION_WEIGHTRECORD_DELETE = "newApi/api/nutrition/weightRecord/delete";
    /**
     * Delete, save-or-update and weekly-summary paths share the weightRecord prefix with
     * ZYYL_WEIGHT_RECORD_CHANGE and ZYYL_NUTRITION_GETWEEKCHANGELIST.
     */
    public static final String ZYYL_NUTRITION_WEIGHTRECORD_SAVEORUPDATE = "newApi/api/nutrition/weightRecord/saveOrUpdate";
    public static final String ZYYL_NUTRITION_WEIGHTRECORD_WEIGTHWEEK = "newApi/api/nutrition/weightRecord/weigthWeek";


    //社区版本
    public static final String BBS_ZYYL_TOPIC_DETAIL = "newApi/api/bbs/pybbsTopic/findById";

    // 社区主题列表
    public static final String BBS_ZYYL_COMMUNITY_LIST = "newApi/api/bbs/pybbsTopic/getIndexTopicPage";
    // 文件上传
    public static final String BBS_ZYYL_UPLOAD = "api/upload";
    // 主题发布
    public static final String BBS_ZYYL_TOPIC_SAVE = "newApi/api/bbs/pybbsTopic/saveTopic";
    // 投诉
    public static final String BBS_ZYYL_API_COMPLAINT_SAVE = "api/complaint/save";
    // 栏目主题列表
    public static final String BBS_ZYYL_SECTION_API_PAGE = "newApi/api/bbs/pybbsTopic/findTopicBySection";
    // 栏目列表
    public static final String BBS_ZYYL_GET_SECTION_LIST = "newApi/api/bbs/pybbsSection/findSectionList";
    // 回复
    public static final String BBS_ZYYL_API_REPLY_SAVE = "newApi/api/bbs/pybbsReply/saveReply";
    // 根据主题id获取回复
    public static final String BBS_ZYYL_REPLY_LIST_BY_TOPICID = "newApi/api/bbs/pybbsReply/findReplyByTopic";
    /**
     * Banner list for the community pages, on its own pybbsBanner controller.
     */
    public static final String BBS_ZYYL_BANNER_LIST = "newApi/api/bbs/pybbsBanner/bannerList";

    /**
     * Collect and delete paths come in pairs, one pair for topics and one for sections, each pair
     * on its own controller.
     */
    public static final String BBS_ZYYL_COLLECT_ADD_TOPIC = "newApi/api/bbs/pybbsCollect/collectTopic";
    public static final String BBS_ZYYL_COLLECT_DELETE_TOPIC = "newApi/api/bbs/pybbsCollect/deleteCollectTopic";
    public static final String BBS_ZYYL_COLLECT_ADD_SECTION = "newApi/api/bbs/pybbsCollectSection/collectSection";
    public static final String BBS_ZYYL_COLLECT_DELETE_SECTION = "newApi/api/bbs/pybbsCollectSection/deleteCollectSection";
    //评论收藏
    public static final String BBS_ZYYL_USER_USER_COLLECTS = "newApi/api/bbs/pybbsTopic/findUserCollectTopicList";
    //  点赞
    public static final String BBS_ZYYL_TOPIC_APPUP = "newApi/api/bbs/pybbsTopic/up";
    //  取消点赞
    public static final String BBS_ZYYL_TOPIC_APPCANCELUP = "newApi/api/bbs/pybbsTopic/cancelUp";
    //  评论点赞
    public static final String BBS_ZYYL_REPLY_UP = "newApi/api/bbs/pybbsReply/replyUp";
    //  评论取消点赞
    public static final String BBS_ZYYL_REPLY_CANCEL_UP = "newApi/api/bbs/pybbsReply/replyCancelUp";
    //  查询当前用户收藏列表
    public static final String BBS_ZYYL_GET_USER_COLLECTLIST_BYUSERID = "newApi/api/bbs/pybbsCollectUser/findCollectUserByLikeNickName";
    // 取消用户关注
    public static final String BBS_ZYYL_COKKECT_DELETE_USER = "/zyylApi/api/user/attentionDelete";
    // 新增关注
    public static final String BBS_ZYYL_COLLECT_ADD_USER = "/zyylApi/api/user/attentionSave";
    // 查看用户主题评论关注信息
    public static final String BBS_ZYYL_USER_INFO = "/zyylApi/api/user/info";
    /**
     * Same value as BBS_ZYYL_USER_INFO, so both names reach one endpoint.
     */
    public final static String ZYYL_GET_BBS_USER_INFO_URL = "/zyylApi/api/user/info";
    // 查看用户主题
    public static final String BBS_ZYYL_USER_USER_TOPICS = "newApi/api/bbs/pybbsTopic/findUserTopicList";
    // 查看用户回复
    public static final String BBS_ZYYL_USER_REPLIES = "newApi/api/bbs/pybbsReply/findReplyByUser";
    // 查询当前用户关注的用户列表
    public static final String BBS_ZYYL_COLLECT_FOCUS = "/zyylApi/api/user/attentionList";
    // 查询当前用户粉丝用户列表
    public static final String BBS_ZYYL_USER_FANS = "/zyylApi/api/user/fansList";
    // 根据名称搜索用户
    public static final String BBS_ZYYL_GET_SEARCH_USER = "newApi/api/nutrition/user/searchUserByLike";
    // 根据名称搜索主题
    public static final String BBS_ZYYL_GET_SEARCH_TOPIC = "newApi/api/bbs/pybbsTopic/searchTopic";
    // 根据名称搜索模块
    public static final String BBS_ZYYL_GET_SEARCH_SECTION = "newApi/api/bbs/pybbsSection/searchLikeSection";
    // app端分享地址
    public static final String BBS_ZYYL_TOPIC_APP = "topic/app/";
    // 微信原接口
    public static final String WX_LOGIN_HOST = "https://api.weixin.qq.com/";
    /**
     * The WeChat OAuth paths end with '?', so a query string follows directly with no extra
     * separator; each is relative to WX_LOGIN_HOST.
     */
    public static final String WX_GET_ACCESS_TOKEN = "sns/oauth2/access_token?";
    public static final String WX_REFRESH_TOKEN = "sns/oauth2/refresh_token?";
    /**
     * User-info path on the same host, also ending in '?' so its query parameters follow directly.
     */
    public static final String WX_GET_USER_INFO = "sns/userinfo?";
}
