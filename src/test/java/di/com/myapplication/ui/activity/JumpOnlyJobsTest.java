/*
 * Robolectric tests that open screens reachable only through ActivityJumpHelper, starting from a
 * signed-in main screen. Each test drives a screen by tapping texts, typing searches and feeding
 * results back from system pickers, then walks forward with the activity that app.follow returns.
 * Assertions cover which activity is on top, the latest toast, the signed-in account and the
 * requests the stub server recorded. The sign-in tests set system properties named for QQ, Weibo
 * and WeChat before tapping, and the @After method clears them and the static WeChat API so no
 * setting carries into the next test.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.weibo.SSOActivity;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;
import com.tencent.open.agent.AgentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.R;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.ActivityJumpHelper;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that only their ActivityJumpHelper method opens, opened from the signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class JumpOnlyJobsTest extends UserSteps {
    /** The follow button's text, padded to the width of "取消关注". */
    private static final String FOLLOW = "\u3000关注\u3000";

    /**
     * Runs after every test, pass or fail.
     */
    @After
    public void signedOutOfTheServices() throws ReflectiveOperationException {
        // System properties live for the whole JVM, so every key any test here sets must be in
        // this list, or it stays set for the tests that run later.
        for (String key : new String[]{"qq.account", "qq.answer", "weibo.account", "wechat.account"}) {
            System.clearProperty(key);
        }
        // The app keeps one WeChat API per process, made on the first use; each test here has an application of its own.
        Field api = WeChatShare.class.getDeclaredField("sApi");
        // getDeclaredField finds the field whatever its access, and setAccessible lets the
        // reflective write go through. A renamed field makes getDeclaredField throw, which fails
        // the teardown.
        api.setAccessible(true);
        // The first null is the receiver, which a static field ignores. Writing null means the
        // next use builds a fresh API for the new test's application.
        api.set(null, null);
    }

    /** The older login screen signs in through QQ (a mother known by her QQ), Weibo and WeChat (new mothers). */
    @Test
    public void oldLoginScreenSignsInThroughQqWeiboAndWeChat() throws Exception {
        // The account behind this number has uid 2, as the refusal test's final check and the
        // pre-visit request "uid=2" show.
        Launcher app = signedIn("13800000002");
        // Without these packages the WeChat tap only toasts that the client is missing, as the
        // refusal test checks first.
        install(AgentActivity.packageInfo(), SSOActivity.packageInfo(), WXEntryActivity.packageInfo());
        System.setProperty("qq.account", "qq_lele");
        System.setProperty("weibo.account", "wb_anan");
        System.setProperty("wechat.account", "wxid_lily");
        // The login screen is opened on top of the already signed-in main screen, so each sign-in
        // replaces the current account.
        ActivityJumpHelper.doJumpToLogin(app.top());
        Activity login = app.follow(500);
        tap(login, "QQ登录");
        Activity main = app.follow(2000);
        assertEquals(MainActivity.class, main.getClass());
        // After a sign-in that leads to the main screen, the login activity must finish instead of
        // staying under it.
        assertTrue(login.isFinishing());
        assertEquals("1803", AccountManager.getInstance().getSpUid());

        // The Weibo and WeChat accounts are new to the app, so their sign-ins lead to the profile
        // wizard rather than to the main screen.
        ActivityJumpHelper.doJumpToLogin(main);
        tap(app.follow(500), "微博登录");
        Activity wizard = app.follow(2000);
        assertEquals(PerfectUserInfoActivity.class, wizard.getClass());
        assertEquals("安安孕妈日记", AccountManager.getInstance().getAccount().getNickname());

        ActivityJumpHelper.doJumpToLogin(wizard);
        tap(app.follow(500), "微信登录");
        // The nickname check tells the WeChat sign-in apart from the Weibo one, since both end on
        // the same wizard.
        assertEquals(PerfectUserInfoActivity.class, app.follow(2000).getClass());
        assertEquals("莉莉", AccountManager.getInstance().getAccount().getNickname());
    }

    /** WeChat missing, the user cancelling in QQ, and Weibo not knowing the account: each says so and the login screen stays. */
    @Test
    public void oldLoginScreenRefusals() throws Exception {
        // No package is installed yet, which is the WeChat-missing case.
        Launcher app = signedIn("13800000002");
        ActivityJumpHelper.doJumpToLogin(app.top());
        Activity login = app.follow(500);
        tap(login, "微信登录");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        install(AgentActivity.packageInfo(), SSOActivity.packageInfo());
        // With this answer the QQ entry cancels, so the login screen must stay on top with a
        // failure toast.
        System.setProperty("qq.answer", "cancel");
        tap(login, "QQ登录");
        assertEquals(login, app.follow(1000));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the next "授权失败" check can only pass on a toast from Weibo, not
        // on the one QQ left.
        ShadowToast.reset();
        System.setProperty("weibo.account", "wb_nobody");
        tap(login, "微博登录");
        assertEquals(login, app.follow(1000));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // Neither refused sign-in may replace the account that was signed in at the start.
        assertEquals("2", AccountManager.getInstance().getSpUid());
    }

    /** The body-composition hub opens the pre-visit records; the first asks the server for the latest record. */
    @Test
    public void bodyCompositionHubAndPreVisitRecords() throws Exception {
        Launcher app = signedIn("13800000002");
        ActivityJumpHelper.doJumpRecordTestActivity(app.top());
        Activity hub = app.follow(500);
        assertTrue(Launcher.visibleTexts(hub).containsAll(Arrays.asList("体成分检测", "扫一扫", "诊前记录", "检测记录")));
        tap(hub, "诊前记录");
        Activity records = app.follow(500);
        // subList(1, 8) skips the first visible text and takes the next seven: the heading and six
        // section entries.
        assertEquals(Arrays.asList("诊前记录", "主诉与症状", "既往病史", "实验室检查", "饮食习惯", "生活习惯", "运动调查"),
                Launcher.visibleTexts(records).subList(1, 8));
        tap(records, "既往病史");
        // Only the symptoms entry opens a details screen; tapping the history entry leaves the
        // records screen on top.
        assertEquals(records, app.follow(500));
        tap(records, "主诉与症状");
        assertEquals(MedicalRecordsBeforeDetailsActivity.class, app.follow(500).getClass());
        // Exactly one request for the latest record, made once the details screen opens.
        assertEquals(1, asked("getNearPregnancyRecord.php?uid=2").size());
    }

    /** The screens without content of their own open and go back. */
    @Test
    public void emptyScreensOpen() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        ActivityJumpHelper.doJumpDetectionRecordActivity(main);
        Activity detection = app.follow(500);
        assertEquals(DetectionRecordActivity.class, detection.getClass());
        // Backing out first leaves main on top, so the scan screen is also launched from main.
        detection.onBackPressed();
        ActivityJumpHelper.doJumpRqCodeScanActivity(main);
        assertEquals(RqCodeScanActivity.class, app.follow(500).getClass());
    }

    /** The recommended circles and the followed ones, followed and unfollowed from the directory. */
    @Test
    public void circleDirectoryWithFollowToggles() throws Exception {
        Launcher app = signedIn("13800000002");
        ActivityJumpHelper.doJumpCommunityCircleActivity(app.top());
        Activity circles = app.follow(1000);
        List<String> texts = Launcher.visibleTexts(circles);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("圈子", "推荐的", "我关注的", "孕期交流", "饮食营养", "育儿经验")));
        // The recommended list holds only the circles named above, and 产后恢复 is not among them.
        assertFalse(texts.contains("产后恢复"));
        // 孕期交流 starts out already followed, so it is the one that gets unfollowed below.
        assertEquals("取消关注", follow(circles, "孕期交流").getText().toString());
        click(follow(circles, "饮食营养"));
        app.follow(500);
        assertEquals("关注圈子成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消关注", follow(circles, "饮食营养").getText().toString());
        afterThrottle();
        click(follow(circles, "孕期交流"));
        app.follow(500);
        assertEquals("取消关注圈子成功", ShadowToast.getTextOfLatestToast());
        // After unfollowing, the button reads FOLLOW, with its padding spaces; a plain "关注" would
        // not match.
        assertEquals(FOLLOW, follow(circles, "孕期交流").getText().toString());

        tap(circles, "我关注的");
        app.follow(1000);
        texts = Launcher.visibleTexts(circles);
        // The followed tab must show both toggles: 饮食营养, just followed, in, and 孕期交流, just
        // unfollowed, out.
        assertTrue(texts.toString(), texts.contains("饮食营养") && !texts.contains("孕期交流"));
        tap(circles, "饮食营养");
        Activity circle = app.follow(1000);
        assertEquals(CommunityCircleDetailsActivity.class, circle.getClass());
        assertTrue(Launcher.visibleTexts(circle).contains("吃得对，宝宝壮"));
    }

    /** Posts, users and circles by a part of their titles or names; a post opens; users and circles followed from the results, oneself refused. */
    @Test
    public void communitySearchFindsPostsUsersAndCircles() throws Exception {
        Launcher app = signedIn("13800000002");
        ActivityJumpHelper.doJumpCommunitySearchActivity(app.top());
        Activity search = app.follow(500);
        search(search, "补钙");
        app.follow(500);
        // The visible texts go in as the message so that a failure shows what the search listed.
        assertTrue(Launcher.visibleTexts(search).toString(), Launcher.visibleTexts(search).contains("孕期补钙的三个误区"));
        assertFalse(Launcher.visibleTexts(search).contains("孕中期腰酸怎么办"));
        tap(search, "孕期补钙的三个误区");
        assertEquals(CommunityPostDetailsActivity.class, app.follow(1000).getClass());
        // Finishing the post details puts the search screen back on top before the tabs are
        // tapped.
        app.top().finish();
        app.follow(300);

        tap(search, "用户");
        search(search, "妈妈");
        app.follow(500);
        List<String> texts = Launcher.visibleTexts(search);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小米妈妈", "糖糖妈妈", "小雨妈妈")));
        // 豆豆妈 holds only one "妈", so the match is on the whole keyword, not on its single
        // characters.
        assertFalse(texts.contains("豆豆妈"));
        click(follow(search, "糖糖妈妈"));
        app.follow(500);
        assertEquals("取消关注", follow(search, "糖糖妈妈").getText().toString());
        afterThrottle();
        click(follow(search, "小米妈妈"));
        app.follow(500);
        // 小米妈妈 is the signed-in user: the follow is refused with a toast and the button keeps
        // FOLLOW.
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
        assertEquals(FOLLOW, follow(search, "小米妈妈").getText().toString());

        tap(search, "圈子");
        app.follow(500);
        // Before any keyword the circle tab shows this empty-state text.
        assertTrue(Launcher.visibleTexts(search).contains("暂无圈子，请关注圈子"));
        search(search, "营养");
        app.follow(500);
        assertEquals(FOLLOW, follow(search, "饮食营养").getText().toString());
        afterThrottle();
        click(follow(search, "饮食营养"));
        app.follow(500);
        assertEquals("取消关注", follow(search, "饮食营养").getText().toString());
        tap(search, "饮食营养");
        assertTrue(Launcher.visibleTexts(app.follow(1000)).containsAll(Arrays.asList("吃得对，宝宝壮", "取消关注")));
    }

    /** A keyword's goods page by page, a second keyword's alone; a blank keyword sends nothing; a goods page opens. */
    @Test
    public void goodsSearchPagesAndSearchesAgain() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        main.startActivity(CommoditySearchActivity.sInstance(main));
        Activity search = app.follow(500);
        // Counting the requests first lets the blank search prove it sent nothing; "  " shows that
        // a keyword of spaces alone counts as blank.
        int sent = Server.requests().size();
        search(search, "  ");
        app.follow(300);
        assertEquals(sent, Server.requests().size());
        search(search, "孕晚期");
        RecyclerView list = search.findViewById(R.id.rv_list);
        app.follow(500);
        // Each scroll toward the end is expected to load another page, so one search plus two
        // scrolls gives three keyword requests and 11 rows.
        list.scrollToPosition(8);
        app.follow(500);
        list.scrollToPosition(10);
        app.follow(500);
        assertEquals(11, list.getAdapter().getItemCount());
        // The message lists every goods query, showing what was sent when the count is off.
        assertEquals(asked("tbkGoods/query?").toString(), 3, asked("keyword=%E5%AD%95%E6%99%9A%E6%9C%9F").size());
        search(search, "吸奶器");
        app.follow(500);
        // A new keyword replaces the rows instead of adding its goods after the old ones.
        assertEquals(Arrays.asList("电动吸奶器 双边静音"), titles(list));
        tap(search, "电动吸奶器 双边静音");
        assertEquals(CommodityDetailsActivity.class, app.follow(1000).getClass());
    }

    /** The taboo articles once each, one opened; the nutrition articles under their heading. */
    @Test
    public void dietTaboosAndNutritionArticles() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = dietTab(app);
        ActivityJumpHelper.doJumpDietbooActivity(main);
        Activity taboos = app.follow(1000);
        RecyclerView list = taboos.findViewById(R.id.rv_list);
        // Each taboo article appears once, in this order, with no row repeated.
        assertEquals(Arrays.asList("孕期能吃螃蟹吗", "孕妈要少喝咖啡", "生鱼片要忌口"), titles(list));
        tap(taboos, "孕妈要少喝咖啡");
        Activity web = app.follow(500);
        // The tapped article loads a detail page under base(); the message prints the loaded
        // address.
        assertTrue(loaded(web), loaded(web).startsWith(base() + "newFront/#/home/articleDetail/512"));
        web.finish();
        // Both screens are finished so the nutrition screen opens from main with nothing left
        // above it.
        taboos.finish();
        app.follow(300);

        ActivityJumpHelper.doJumpDietaryNutritionActivity(main);
        Activity nutrition = app.follow(1000);
        List<String> texts = Launcher.visibleTexts(nutrition);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕期营养", "孕中期每天需要多少蛋白质", "补钙的最佳时机", "孕妈怎么吃铁更好吸收")));
        // The list has one row more than its four articles, so one is taken off before comparing.
        assertEquals(4, ((RecyclerView) nutrition.findViewById(R.id.rv_list)).getAdapter().getItemCount() - 1);
    }

    /** An album photo, cropped, goes to food recognition with the day; a cancelled pick closes the screen. */
    @Test
    public void pickAndCropAPicture() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = dietTab(app);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ActivityJumpHelper.doJumpPictureActivity(main, false, today, 103);
        Activity picture = app.follow(500);
        // Removing the newest recorded intent takes the pick request and leaves the end of the
        // list for the crop request that follows.
        Intent pick = app.systemAsked.remove(app.systemAsked.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/album.jpg");
        photo.getParentFile().mkdirs();
        // A real 400x300 JPEG on external storage gives the pick result a file that can be read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult sends the answer to the picture screen as the result of the pick intent it
        // launched.
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.follow(300);
        Intent crop = app.systemAsked.remove(app.systemAsked.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop asks for a 150-pixel width, matched by the 150x150 bitmap returned below.
        assertEquals(150, crop.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(picture).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Activity found = app.follow(1000);
        assertEquals(FoodIdentificationActivity.class, found.getClass());
        assertTrue(picture.isFinishing());
        // The picture screen finishes after one recognition request and leaves the food screen on
        // top.
        assertEquals(1, asked("aiDistinguish").size());

        found.finish();
        ActivityJumpHelper.doJumpPictureActivity(main, false, today, 103);
        picture = app.follow(500);
        // A cancelled pick carries no data; the picture screen then closes and main is back on
        // top.
        shadowOf(picture).receiveResult(app.systemAsked.remove(app.systemAsked.size() - 1), Activity.RESULT_CANCELED, null);
        assertEquals(main, app.follow(500));
    }

    /** These apps on the device (the stand-ins of QQ, Weibo and WeChat in stubs/java). */
    private static void install(PackageInfo... apps) {
        // Registering each package with the shadow package manager makes it look installed to the
        // app.
        for (PackageInfo app : apps) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
    }

    /** The follow button in the row that shows the text. */
    private static TextView follow(Activity a, String text) {
        View row = Launcher.viewWithText(a, text);
        // A missing text fails here with the screen's visible texts, instead of a null pointer
        // further down.
        assertTrue(text + " not in " + Launcher.visibleTexts(a), row != null);
        // The walk climbs from the text view to the view whose parent is the RecyclerView, which
        // is the whole row. The text must sit inside a list row for the walk to end there.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_follow);
    }

    /** Types the text into the search field and presses the keyboard's search key. */
    private static void search(Activity a, String text) {
        EditText field = a.findViewById(R.id.et_search);
        field.setText(text);
        // Calling onEditorAction with the search action runs the field's action handling, as the
        // keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The titles of the list's rows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows that are not laid out have no view holder and are skipped, so only bound rows
            // count; the tall screen set by @Config lets more rows bind at once.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView title = row == null ? null : (TextView) row.itemView.findViewById(R.id.tv_title);
            // Rows without a title view, such as a heading row, add nothing to the list.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
