/*
 * Central launcher for the app's screens. Each public static method asks the target activity's own
 * Instance or sInstance factory for an Intent and starts it from the given Context. It then calls
 * setJumpActivityInAnim, which swaps the default transition for the common_anim_act_web_in /
 * common_anim_act_keep pair when that Context is an Activity. Nothing is stored between calls, so
 * the methods can run in any order from any screen. Web navigation goes through a chain of
 * doJumpToWeb overloads that fill in defaults until one overload does the work, and a few
 * launchers use startActivityForResult so the caller gets a result back.
 */
package di.com.myapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.BbsUserInfo;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.bean.PostCommentData;
import di.com.myapplication.mode.bean.PostDetailsBean;
import di.com.myapplication.mode.bean.ShareBean;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.ui.activity.AboutActivity;
import di.com.myapplication.ui.activity.AddWeightRecordActivity;
import di.com.myapplication.ui.activity.AppInfoActivity;
import di.com.myapplication.ui.activity.AuthorLoginActivity;
import di.com.myapplication.ui.activity.BuyUniversalActivity;
import di.com.myapplication.ui.activity.CommodityActivity;
import di.com.myapplication.ui.activity.CommodityDetailsActivity;
import di.com.myapplication.ui.activity.CommodityMoreActivity;
import di.com.myapplication.ui.activity.CommoditySearchsActivity;
import di.com.myapplication.ui.activity.CommunityCircleActivity;
import di.com.myapplication.ui.activity.CommunityCircleDetailsActivity;
import di.com.myapplication.ui.activity.CommunityCircleListActivity;
import di.com.myapplication.ui.activity.CommunityCommentActivity;
import di.com.myapplication.ui.activity.CommunityCommentAtActivity;
import di.com.myapplication.ui.activity.CommunityPostDetailsActivity;
import di.com.myapplication.ui.activity.CommunityReleasePostActivity;
import di.com.myapplication.ui.activity.CommunitySearchActivity;
import di.com.myapplication.ui.activity.CommunitySearchCircleMoreActivity;
import di.com.myapplication.ui.activity.CommunitySearchUserMoreActivity;
import di.com.myapplication.ui.activity.CommunitySendVideoActivity;
import di.com.myapplication.ui.activity.CommunityUserInfoActivity;
import di.com.myapplication.ui.activity.CommunityVideoPlayerActivity;
import di.com.myapplication.ui.activity.DetectionRecordActivity;
import di.com.myapplication.ui.activity.DietTabooActivity;
import di.com.myapplication.ui.activity.DietaryNutritionActivity;
import di.com.myapplication.ui.activity.DieteticDropsActivity;
import di.com.myapplication.ui.activity.DoctorDetailsActivity;
import di.com.myapplication.ui.activity.ExpertClassActivity;
import di.com.myapplication.ui.activity.FeedbackActivity;
import di.com.myapplication.ui.activity.FensActivity;
import di.com.myapplication.ui.activity.FetalEducationMusicActivity;
import di.com.myapplication.ui.activity.FoodDetailActivity;
import di.com.myapplication.ui.activity.FoodIdentificationActivity;
import di.com.myapplication.ui.activity.FoodSearchActivity;
import di.com.myapplication.ui.activity.FullTextSearchActivity;
import di.com.myapplication.ui.activity.FullTextSearchLookAtMoreActivity;
import di.com.myapplication.ui.activity.GuideActivity;
import di.com.myapplication.ui.activity.HelpFeedbackActivity;
import di.com.myapplication.ui.activity.LoginActivity;
import di.com.myapplication.ui.activity.MedicalRecordsBeforeActivity;
import di.com.myapplication.ui.activity.MedicalRecordsBeforeDetailsActivity;
import di.com.myapplication.ui.activity.MyCollectActivity;
import di.com.myapplication.ui.activity.MyFollowActivity;
import di.com.myapplication.ui.activity.MyMessageNotificationActivity;
import di.com.myapplication.ui.activity.MyReplyPostActivity;
import di.com.myapplication.ui.activity.MySendPostActivity;
import di.com.myapplication.ui.activity.MyVideoActivity;
import di.com.myapplication.ui.activity.NewLoginActivity;
import di.com.myapplication.ui.activity.PerfectUserInfoActivity;
import di.com.myapplication.ui.activity.PersonalDataActivity;
import di.com.myapplication.ui.activity.PictureActivity;
import di.com.myapplication.ui.activity.PregnancyWikiTagsActivity;
import di.com.myapplication.ui.activity.PregnancyWikiTagsSearchActivity;
import di.com.myapplication.ui.activity.PrenatalRemindActivity;
import di.com.myapplication.ui.activity.PrenatalRemindDetailActivity;
import di.com.myapplication.ui.activity.QrCodeActivity;
import di.com.myapplication.ui.activity.RecipesActivity;
import di.com.myapplication.ui.activity.RecordTestActivity;
import di.com.myapplication.ui.activity.RecordingActivity;
import di.com.myapplication.ui.activity.RqCodeScanActivity;
import di.com.myapplication.ui.activity.SecretBooksActivity;
import di.com.myapplication.ui.activity.SettingActivity;
import di.com.myapplication.ui.activity.TeacherIntroduceActivity;
import di.com.myapplication.ui.activity.TestActivity;
import di.com.myapplication.ui.activity.TestActivity2;
import di.com.myapplication.ui.activity.UpdatePersonalDataActivity;
import di.com.myapplication.ui.activity.WalletActivity;
import di.com.myapplication.ui.activity.WalletCashWithdrawalActivity;
import di.com.myapplication.ui.activity.WalletCashWithdrawalResultActivity;
import di.com.myapplication.ui.activity.WebViewActivity;
import di.com.myapplication.ui.activity.WebViewVideoActivity;
import di.com.myapplication.ui.activity.WeightRecordActivity;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance; every
 * jump is a one-shot call whose effect lives entirely in the started Intent and the pending
 * transition.
 */
public class ActivityJumpHelper {

    /**
     * Opens the main screen with all three extras empty, which gives the same Intent as calling
     * the four-argument overload with ("", "", "").
     */
    public static void doJumpToHome(Context context) {
        Intent intent = MainActivity.Instance(context, "", "", "");
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Fills only the first slot of MainActivity.Instance, the one the four-argument overload calls
     * type, with bqId; for example doJumpToHome(ctx, "7") builds Instance(ctx, "7", "", "").
     */
    public static void doJumpToHome(Context context, String bqId) {
        Intent intent = MainActivity.Instance(context, bqId, "", "");
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Most general home launcher; the other two overloads call the same factory with empty strings
     * for the values they lack. Nothing is checked here, so null or empty arguments reach
     * MainActivity unchanged.
     */
    public static void doJumpToHome(Context context, String type, String url, String id) {
        Intent intent = MainActivity.Instance(context, type, url, id);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Parameterless launch; when the Context is not an Activity the Intent is still started, only
     * the custom transition is skipped.
     */
    public static void doJumpToGuide(Context context) {
        Intent intent = GuideActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpToLogin(Context context) {
        Intent intent = LoginActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Shortest web entry: title becomes "" and the chain below supplies the rest, ending with the
     * title bar shown, no share button, a null ShareBean, the calling screen kept open and
     * videoColumnId 0.
     */
    public static void doJumpToWeb(Context context, String url) {
        doJumpToWeb(context, url, "");
    }

    /**
     * Adds a caller-supplied title; showTitleView defaults to true on its way to the terminal
     * overload.
     */
    public static void doJumpToWeb(Context context, String url, String title) {
        doJumpToWeb(context, url, title, true);
    }

    /**
     * Lets the caller hide the title bar while isFinishMe and isShowShare default to false and
     * videoColumnId to 0.
     */
    public static void doJumpToWeb(Context context, String url, String title, boolean showTitleView) {
        doJumpToWeb(context, url, title, false, showTitleView, false,0);
    }

    /**
     * The boolean placed before title is what routes a call here instead of the (url, title,
     * showTitleView) form, since Java picks overloads by parameter types; (ctx, url, true, "T")
     * lands here and turns the share button on with the title bar forced visible.
     */
    public static void doJumpToWeb(Context context, String url, boolean isShowShare, String title) {
        doJumpToWeb(context, url, title, false, true, isShowShare,0);
    }

    /**
     * Same as the previous overload except that the caller's videoColumnId, rather than 0, travels
     * on to WebViewActivity.
     */
    public static void doJumpToWeb(Context context, String url, boolean isShowShare, String title,int videoColumnId) {
        doJumpToWeb(context, url, title, false, true, isShowShare,videoColumnId);
    }

    /**
     * Supplies a null ShareBean so the page opens without prepared share data; the next overload
     * only reorders arguments.
     */
    public static void doJumpToWeb(Context context, String url, String title, boolean isFinishMe, boolean showTitleView, boolean isShowShare,int videoColumnId) {
        doJumpToWeb(context, url, title, isFinishMe, showTitleView, isShowShare, null,videoColumnId);
    }

    /**
     * Moves ShareBean ahead of isShowShare to match the terminal overload. A boolean slot cannot
     * take null and a ShareBean slot cannot take a primitive boolean, so a call site never matches
     * both eight-argument signatures at once.
     */
    public static void doJumpToWeb(Context context, String url, String title, boolean isFinishMe, boolean showTitleView, boolean isShowShare, ShareBean shareBean,int videoColumnId) {
        doJumpToWeb(context, url, title, isFinishMe, showTitleView, shareBean, isShowShare,videoColumnId);
    }

    /**
     * Terminal overload where every doJumpToWeb call ends.
     */
    public static void doJumpToWeb(Context context, String url, String title, boolean isFinishMe, boolean showTitleView, ShareBean shareBean, boolean isShowShare,int videoColumnId) {
        // TextUtils.isEmpty is true for both null and "", so either value skips the launch and the
        // transition override entirely.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = WebViewActivity.Instance(context, url, title, showTitleView, shareBean, isShowShare,videoColumnId);
            context.startActivity(intent);
            setJumpActivityInAnim(context);
        }
        // Runs even when no page was opened, so isFinishMe can close the caller with nothing
        // started; a Context that is not an Activity has nothing to finish and is ignored.
        if (isFinishMe && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    /**
     * overridePendingTransition only affects the transition that directly follows a startActivity
     * or finish call, which is why each launcher calls this straight after starting its Intent.
     * The new screen enters with common_anim_act_web_in while the current one holds still with
     * common_anim_act_keep. Plain Contexts such as an application context have no window
     * transition to override and are skipped.
     */
    private static void setJumpActivityInAnim(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.common_anim_act_web_in, R.anim.common_anim_act_keep);
        }
    }

    //设置Activity关闭的动画
    public static void webActFinish(Activity act) {
        // Mirror of the opening pair: the screen being returned to uses the keep animation and the
        // closing one plays common_act_native_out. The closing activity has to call this right
        // after its own finish() for the override to apply.
        act.overridePendingTransition(R.anim.common_anim_act_keep, R.anim.common_act_native_out);
    }



    /**
     * musicId is forwarded unchecked, so an empty or null id still opens the music screen.
     */
    public static void doJumpPlayMusic(Context context, String musicId) {
        Intent intent = FetalEducationMusicActivity.Instance(context, musicId);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpRecipesActivity(Context context) {
        Intent intent = RecipesActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * data is handed to PrenatalRemindActivity as-is; no emptiness check happens here.
     */
    public static void doJumpPrenatalRemindActivity(Context context, String data) {
        Intent intent = PrenatalRemindActivity.Instance(context, data);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * id, year and title are forwarded in that order to the detail screen's factory without
     * validation.
     */
    public static void doJumpPrenatalRemindDetailActivity(Context context, String id, int year, String title) {
        Intent intent = PrenatalRemindDetailActivity.Instance(context, id, year, title);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpDieteticDropsActivity(Context context) {
        Intent intent = DieteticDropsActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Quietly does nothing when mealTime is null or empty: no screen, no transition and no error
     * reach the caller, so FoodSearchActivity is only ever opened with a meal time.
     */
    public static void doJumpFoodSearchActivity(Context context, String mealTime) {
        if (!TextUtils.isEmpty(mealTime)) {
            Intent intent = FoodSearchActivity.Instance(context, mealTime);
            context.startActivity(intent);
            setJumpActivityInAnim(context);
        }
    }

    /**
     * The jump needs both url and name to be non-empty; time has no check and may reach
     * FoodDetailActivity empty or null.
     */
    public static void doJumpFoodDetailsActivity(Context context, String url, String name, String time) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            Intent intent = FoodDetailActivity.Instance(context, url, name, time);
            context.startActivity(intent);
            setJumpActivityInAnim(context);
        }
    }

    /**
     * Unlike the food search and food details jumps, this one starts the screen even when url or
     * mealTime is empty.
     */
    public static void doJumpFoodIdentificationActivity(Context context, String url, String mealTime) {
        Intent intent = FoodIdentificationActivity.Instance(context, url, mealTime);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Short form that sends a null time flag through the four-argument overload, so
     * PictureActivity starts without one.
     */
    public static void doJumpPictureActivity(Context context, boolean carmear, int type) {
        doJumpPictureActivity(context, carmear, null, type);
    }

    /**
     * carmear, mTimeFlag and type go to PictureActivity.Instance in the same order they arrive.
     */
    public static void doJumpPictureActivity(Context context, boolean carmear, String mTimeFlag, int type) {
        Intent intent = PictureActivity.Instance(context, carmear, mTimeFlag, type);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpPersonalDataActivity(Context context) {
        Intent intent = PersonalDataActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Takes an Activity because startActivityForResult is an Activity method. type serves twice,
     * as a value handed to the edit screen and as the request code, so onActivityResult sees the
     * number that was passed in. Android returns a result only for request codes of zero or more,
     * so a negative type opens the screen with no result.
     */
    public static void doJumpUpdatePersonalDataActivity(Activity context, int type, String title, String content) {
        Intent intent = UpdatePersonalDataActivity.Instance(context, type, title, content);
        context.startActivityForResult(intent, type);
        setJumpActivityInAnim(context);
    }

    /**
     * Plain launch of the settings screen with the shared transition.
     */
    public static void doJumpSettingActivity(Context context) {
        Intent intent = SettingActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpAboutActivity(Context context) {
        Intent intent = AboutActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpHelpFeedBackActivity(Context context) {
        Intent intent = HelpFeedbackActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpFeedBackActivity(Context context) {
        Intent intent = FeedbackActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }


    /**
     * Parameterless launch; the Intent comes entirely from RecordTestActivity's factory.
     */
    public static void doJumpRecordTestActivity(Context context) {
        Intent intent = RecordTestActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Opens the scanning screen with nothing passed in; any scan result is handled by that screen,
     * not returned here.
     */
    public static void doJumpRqCodeScanActivity(Context context) {
        Intent intent = RqCodeScanActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpMedicalRecordsBeforeActivity(Context context) {
        Intent intent = MedicalRecordsBeforeActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpDetectionRecordActivity(Context context) {
        Intent intent = DetectionRecordActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Starts the medical record details screen with no record passed in from this side.
     */
    public static void doJumpDMedicalRecordsBeforeDetailsActivity(Context context) {
        Intent intent = MedicalRecordsBeforeDetailsActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 我的关注页面
    public static void doJumpMyFollowActivity(Context context, String uid) {
        // uid is forwarded without a check; the collection, post, reply and fan jumps below take a
        // uid in the same way.
        Intent intent = MyFollowActivity.Instance(context, uid);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 圈子搜索页面
    public static void doJumpCommunitySearchActivity(Context context) {
        Intent intent = CommunitySearchActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    //圈子页面
    public static void doJumpCommunityCircleActivity(Context context) {
        Intent intent = CommunityCircleActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    /**
     * Forwards the chosen circle item together with its list position, both unchanged, to the
     * details screen.
     */
    public static void doJumpCommunityCircleDetailsActivity(Context context, CircleList.DataBean data, int position) {
        Intent intent = CommunityCircleDetailsActivity.Instance(context, data, position);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 帖子详情
    public static void doJumpCommunityPostDetailsActivity(Activity context, CommunityPostData.DataBean.ListBean data, int position) {
        // Declared with an Activity parameter, so the transition override always applies for this
        // jump.
        Intent intent = CommunityPostDetailsActivity.Instance(context, data, position);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 评论或回复
    public static void doJumpCommunityCommentActivity(Activity context, PostDetailsBean data, PostCommentData.ListBean itemData, int type) {
        // type is not handed to CommunityCommentActivity.Instance; it only becomes the request
        // code delivered back to the caller's onActivityResult. itemData is passed alongside the
        // post data.
        Intent intent = CommunityCommentActivity.Instance(context, data, itemData);
        context.startActivityForResult(intent, type);
        setJumpActivityInAnim(context);
    }

    // 发帖
    public static void doJumpCommunityReleasePostActivity(Activity context) {
        Intent intent = CommunityReleasePostActivity.Instance(context);
        // Fixed request code 89, the same code doJumpCommunityCircleListActivity uses, so a screen
        // that opens both gets results under one code and must separate them by other means.
        context.startActivityForResult(intent, 89);
        setJumpActivityInAnim(context);
    }

    public static void doJumpCommunityCircleListActivity(Activity context, String json, String classroomId, String type) {
        // json, classroomId and type reach the list screen untouched, and its result returns under
        // request code 89.
        Intent intent = CommunityCircleListActivity.Instance(context, json, classroomId, type);
        context.startActivityForResult(intent, 89);
        setJumpActivityInAnim(context);
    }


    // 用户个人信息页面
    public static void doJumpCommunityUserInfoActivity(Context context, CommunityPostData.DataBean.ListBean data,int position) {
        // Accepts any Context, unlike the post details jump, so the transition override applies
        // only when an Activity is passed.
        Intent intent = CommunityUserInfoActivity.Instance(context, data,position);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 我收藏的
    public static void doJumpMyCollectActivity(Context context, String uid) {
        Intent intent = MyCollectActivity.Instance(context, uid);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 我发帖的  我的帖子
    public static void doJumpMySendPostActivity(Context context, String uid) {
        Intent intent = MySendPostActivity.Instance(context, uid);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 我回复的
    public static void doJumpMyReplyPostActivity(Context context, String uid) {
        Intent intent = MyReplyPostActivity.Instance(context, uid);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 粉丝
    public static void doJumpFensActivity(Context context, String uid) {
        Intent intent = FensActivity.Instance(context, uid);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpCommunityCommentAtActivity(Activity context, String searchAT, String cladsId) {
        Intent intent = CommunityCommentAtActivity.Instance(context, searchAT, cladsId);
        // Request code 90 keeps this screen's result apart from the 89 used by the posting and
        // circle list jumps.
        context.startActivityForResult(intent, 90);
        setJumpActivityInAnim(context);
    }

    public static void doJumpMyMessageNotificationActivity(Activity context) {
        // Plain launch; no result is expected from the notification screen.
        Intent intent = MyMessageNotificationActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }


    public static void doJumpSecretBooksActivity(Activity context, String weightStr) {
        // weightStr is passed as text, so any number formatting is up to the caller.
        Intent intent = SecretBooksActivity.Instance(context, weightStr);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpTestActivity(Activity context) {
        Intent intent = TestActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    //   准爸妈去的地方
    public static void doJumpPregnancyWikiTagsActivity(Activity context) {
        Intent intent = PregnancyWikiTagsActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

//    搜索数据
    public static void doJumpPregnancyWikiTagsSearchActivity(Activity context, String searchText) {
        Intent intent = PregnancyWikiTagsSearchActivity.Instance(context, searchText);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpWebViewVideoActivity(Activity context, String url, String videoUrl,String code,String type) {
        // Passes type through to WebViewVideoActivity; the four-argument overload below sends an
        // empty type instead.
        Intent intent = WebViewVideoActivity.Instance(context, url, code,videoUrl,type);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpWebViewVideoActivity(Activity context, String url, String videoUrl,String code) {
        // Same jump as above with type fixed to "", for callers that have no type to give.
        Intent intent = WebViewVideoActivity.Instance(context, url, code,videoUrl,"");
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    //    搜索数据
    public static void doJumpFullTextSearchActivity(Activity context) {
        Intent intent = FullTextSearchActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }


    //    搜索数据
    public static void doJumpFullTextSearchMoreActivity(Activity context,String searchText,int number,int itemType) {
        // searchText, number and itemType are forwarded as given to
        // FullTextSearchLookAtMoreActivity.
        Intent intent = FullTextSearchLookAtMoreActivity.Instance(context,searchText,number,itemType);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }


    // 关注圈子，搜索更多
    public static void doJumpCircleSearchMoreActivity(Activity context,String searchText) {
        // The entered searchText is carried over so the circle results screen starts from the same
        // query.
        Intent intent = CommunitySearchCircleMoreActivity.Instance(context,searchText);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    // 关注用户，搜索更多
    public static void doJumpUserSearchMoreActivity(Activity context,String searchText) {
        // Same pattern as the circle version, with the query going to the user results screen.
        Intent intent = CommunitySearchUserMoreActivity.Instance(context,searchText);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpExpertClassActivity(Activity context) {
        Intent intent = ExpertClassActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }


//    完善资料
    public static void doJumpPerfectUserInfoActivity(Activity context,Account account) {
        // The Account object goes to PerfectUserInfoActivity through its factory; no null check
        // happens here.
        Intent intent = PerfectUserInfoActivity.Instance(context,account);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

//    发送视频
    public static void doJumpSendVideoActivity(Activity context,String url,String imgUrl) {
        // url and imgUrl are forwarded in that order to the send screen without checks.
        Intent intent = CommunitySendVideoActivity.Instance(context,url,imgUrl);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }


//    视频详情
    public static void doJumpCommunityVideoPlayerActivity(Activity context,VideoDetailBean data) {
        // The whole VideoDetailBean is handed to the player screen's factory.
        Intent intent = CommunityVideoPlayerActivity.Instance(context,data);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }


//    我的视频
    public static void doJumpMyVideoActivity(Activity context) {
        Intent intent = MyVideoActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

//    录视频
    public static void doJumpRecordActivity(Activity context) {
        // Parameterless launch of the recording screen.
        Intent intent = RecordingActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

//    老师介绍
    public static void doJumpTeacherIntroduceActivity(Activity context,String teacherId) {
        // teacherId is forwarded unchecked, so an empty id still opens the screen.
        Intent intent = TeacherIntroduceActivity.Instance(context,teacherId);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

    public static void doJumpAppInfoActivity(Activity context) {
        // The one launcher here that does not call setJumpActivityInAnim, so AppInfoActivity opens
        // with the system's default transition.
        Intent intent = AppInfoActivity.Instance(context);
        context.startActivity(intent);
    }


//    营养
    public static void doJumpDietaryNutritionActivity(Activity context) {
        Intent intent = DietaryNutritionActivity.Instance(context);
        context.startActivity(intent);
        setJumpActivityInAnim(context);
    }

//    测试
    public static void doJumpTestActivity2(Activity activity) {
        Intent intent = TestActivity2.Instance(activity);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    //   跳转商品介绍辣么页面
    public static void doJumpCommodityActivity(Activity activity,int platform,int goodsState) {
        // platform and goodsState are both ints passed straight to CommodityActivity.Instance.
        Intent intent = CommodityActivity.Instance(activity,platform,goodsState);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    //   跳转体重页面
    public static void doJumpWeightActivity(Activity activity,String weightText) {
        // weightText is passed through as a string for WeightRecordActivity.
        Intent intent = WeightRecordActivity.Instance(activity,weightText);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    //   跳转体重记录页面
    public static void doJumpAddRecordActivity(Activity activity,String inputData) {
        // inputData is passed through as a string for AddWeightRecordActivity.
        Intent intent = AddWeightRecordActivity.Instance(activity,inputData);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    public static void doJumpDietbooActivity(Activity activity) {
        Intent intent = DietTabooActivity.Instance(activity);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    //   切换更多商品页面
    public static void doJumpCommodityMoreActivity(Activity activity,String url) {
        // url goes to CommodityMoreActivity as given, with no emptiness check here, unlike the web
        // jumps.
        Intent intent = CommodityMoreActivity.Instance(activity,url);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    //   商品详情
    public static void doJumpCommodityDetailsActivity(Activity activity,String id,String type,int goodsState) {
        // id, type and goodsState are forwarded in that order to the product details factory.
        Intent intent = CommodityDetailsActivity.Instance(activity,id,type,goodsState);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    //  跳转到钱包
    public static void doJumpWalletActivity(Activity activity) {
        // Gets its Intent from WalletActivity.sInstance; the login, author login and doctor jumps
        // below use sInstance factories as well.
        Intent intent = WalletActivity.sInstance(activity);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    //    跳转到登录页  新版本
    public static void doJumpNewLoginActivity(Activity activity,String url,String data) {
        // url and data are forwarded without checks to NewLoginActivity.sInstance.
        Intent intent = NewLoginActivity.sInstance(activity,url,data);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    public static void doJumpLoginActhorActivity(Activity activity) {
        // Parameterless launch through AuthorLoginActivity.sInstance.
        Intent intent = AuthorLoginActivity.sInstance(activity);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    public static void doJumpDoctorDetailsActivity(Activity activity,BbsUserInfo bbsUserInfo) {
        // The BbsUserInfo object is handed to the doctor details screen without a null check.
        Intent intent = DoctorDetailsActivity.sInstance(activity,bbsUserInfo);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }


    //    跳转到搜索页面
    public static void doJumpCommoditySearchActivity(Activity activity) {
        // The search screen starts with an empty query string, since "" is passed as its only
        // argument.
        Intent intent = CommoditySearchsActivity.Instance(activity,"");
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

//    提现页面
    public static void doJumpWalletCashWithdrawalActivity(Activity activity,double v) {
        // The withdrawal amount is passed as a double without rounding or range checks here.
        Intent intent = WalletCashWithdrawalActivity.Instance(activity,v);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

//    提现结果页面
    public static void doJumpWalletCashWithDrawalResult(Activity activity) {
        Intent intent = WalletCashWithdrawalResultActivity.Instance(activity);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }


//    生成二维码
    public static void doJumpQrCodeActivity(Activity activity) {
        // Parameterless launch of the QR code screen.
        Intent intent = QrCodeActivity.Instance(activity);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }

    public static void doJumpBuyUniversalActivity(Activity activity) {
        // Parameterless launch of BuyUniversalActivity with the shared transition.
        Intent intent = BuyUniversalActivity.Instance(activity);
        activity.startActivity(intent);
        setJumpActivityInAnim(activity);
    }
}
