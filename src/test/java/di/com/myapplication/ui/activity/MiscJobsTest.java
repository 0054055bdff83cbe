package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import di.com.myapplication.Launcher;
import di.com.myapplication.R;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.api.UrlManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages with their bridge and share, the hidden app-info screen, opening the app from a link. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest extends UserSteps {

    /** The store's 品牌榜 page: each shop's best seller, one opened in the app; the list shared to Moments. */
    @Test
    public void hotListPageOpensItsGoodsAndShares() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        tap(main, "中优严选");
        app.follow(1000);
        tap(main, "品牌榜");
        Activity web = app.follow(500);
        assertEquals(base() + "newFront/#/active/HotListPage/PPB", loaded(web));
        String page = browse(web);
        assertEquals(Arrays.asList("婴儿湿巾 手口专用 80抽10包", "防溢乳垫 一次性 100片", "孕妇托腹打底裤 可调节", "孕妇叶酸片 孕早期备孕 90片",
                "孕妇钙片 碳酸钙D3 孕中晚期", "婴儿护臀膏 新生儿 30g"), all(page, "<h2>([^<]*)</h2>"));
        assertTrue(page.contains("券后￥59.00 约返￥5.31"));
        follow(web, page, "防溢乳垫 一次性 100片");
        Activity goods = app.follow(1000);
        assertEquals(CommodityDetailsActivity.class, goods.getClass());
        untilShown(goods, "防溢乳垫 一次性 100片");
        goods.finish();

        SendMessageToWX.Req sent = shareToWeChat(app, web.findViewById(R.id.common_title_right_view), "朋友圈");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("品牌榜", sent.message.title);
        assertEquals("孕婴大牌销量榜", sent.message.description);
        assertEquals(base() + "newFront/#/active/HotListPage/PPB", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        web.finish();

        tap(main, "巨实惠");
        web = app.follow(500);
        assertEquals(base() + "newFront/#/active/HotListPage/BY9.9", loaded(web));
        assertEquals("婴儿护臀膏 新生儿 30g", all(browse(web), "<h2>([^<]*)</h2>").get(0));
    }

    /** A nutrition article titled by its page; shared to QQ and Weibo, whose answers show; its class opens from it. */
    @Test
    public void articlePageSharesAndOpensItsClass() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = dietTab(app);
        assertTrue(scrolledTo(main, listOf(main.findViewById(R.id.view_line_chart)), "孕中期每天需要多少蛋白质"));
        tap(main, "孕中期每天需要多少蛋白质");
        Activity web = app.follow(500);
        assertTrue(Launcher.visibleTexts(web).contains("孕期营养"));
        String page = browse(web);
        assertTrue(Launcher.visibleTexts(web).contains("孕中期每天需要多少蛋白质"));

        share(app, web.findViewById(R.id.common_title_right_view), "QQ");
        app.follow(500);
        Intent qq = app.systemAsked.get(app.systemAsked.size() - 1);
        assertEquals("孕中期每天需要多少蛋白质", qq.getStringExtra("title"));
        assertEquals("孕中期起每天增加15克蛋白质", qq.getStringExtra("summary"));
        assertEquals(UrlManager.getShareUrl("2", "501"), qq.getStringExtra("targetUrl"));
        shadowOf(web).receiveResult(qq, Activity.RESULT_OK, new Intent());
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        share(app, web.findViewById(R.id.common_title_right_view), "微博");
        app.follow(500);
        assertEquals(UrlManager.getShareUrl("2", "501"), app.systemAsked.get(app.systemAsked.size() - 1).getStringExtra("actionUrl"));
        web.startActivity(new Intent(web, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").putExtra("_weibo_resp_errcode", 0));
        app.follow(500);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        follow(web, page, "相关课程：孕中期营养怎么吃");
        assertEquals(base() + "newFront/#/home/expertClassDetail/701", classPage(app.follow(1000)));
    }

    /** The Diet tab's nutritionist page (no share): its QR code saved to the photos, then the page closes itself. */
    @Test
    public void nutritionistPageSavesItsCodeAndCloses() throws Exception {
        Launcher app = signedIn("13800000002");
        click(dietTab(app).findViewById(R.id.banner_view));
        Activity web = app.follow(500);
        assertEquals(base() + "newFront/#/profile/NutritionGuidance/", loaded(web));
        String page = browse(web);
        assertTrue(Launcher.visibleTexts(web).contains("营养指导"));
        assertEquals(null, ((TextView) web.findViewById(R.id.common_title_right_view)).getCompoundDrawables()[0]);
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/zyyl/image/xiaoyou_qr.png");
        follow(web, page, "保存二维码");
        untilToast("保存成功!");
        assertTrue(saved.length() > 0);
        follow(web, page, "返回");
        assertTrue(web.isFinishing());
    }

    /**
     * The bridge: the food entry's picture hides the title bar and shows it again; the user's uid and token go
     * to the app's own page only when it asks with data or for "token", and never to another site's; an unknown
     * postBack does nothing.
     */
    @Test
    public void bridgeTogglesTheTitleBarAndHandsTheTokenWhenAsked() throws Exception {
        Launcher app = signedIn("13800000002");
        tap(DietJobsTest.openDiary(app), "小米粥");
        Activity entry = app.follow(500);
        String page = browse(entry);
        View bar = entry.findViewById(R.id.common_title_view);
        follow(entry, page, "查看大图");
        assertEquals(View.GONE, bar.getVisibility());
        follow(entry, page, "关闭大图");
        assertEquals(View.VISIBLE, bar.getVisibility());

        WebView web = entry.findViewById(R.id.inner_web_view);
        Object bridge = shadowOf(web).getJavascriptInterface("stub");
        String token = AccountManager.getInstance().getToken();
        assertTrue(!token.isEmpty());
        String before = loaded(entry);
        shadowOf(web).getWebViewClient().onPageStarted(web, before, null);
        assertEquals("", call(bridge, "getTakeToken", ""));
        assertEquals("2," + token, call(bridge, "getTakeToken", "token"));
        for (String asked : new String[]{"", "{}", "{\"fun\":\"share\"}"}) {
            call(bridge, "jsClient", asked);
            assertEquals(before, loaded(entry));
        }
        call(bridge, "jsClient", "{\"fun\":\"token\"}");
        assertEquals("javascript:takeToToken('" + token + "','2')", loaded(entry));
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/newFront/", null);
        assertEquals("", call(bridge, "getTakeToken", "token"));
        web.loadUrl("https://elsewhere.example/newFront/");
        call(bridge, "jsClient", "{\"fun\":\"token\"}");
        assertEquals("https://elsewhere.example/newFront/", loaded(entry));
        call(bridge, "postBack", "5");
        assertTrue(!entry.isFinishing());
    }

    /** Nine quick taps on the selected bottom tab open the app's info: its rows. */
    @Test
    public void nineQuickTapsOnTheTabShowTheAppInfo() throws Exception {
        Launcher app = signedIn("13800000002");
        reselect(app.top(), 9);
        Activity info = app.follow(500);
        assertEquals(AppInfoActivity.class, info.getClass());
        assertEquals(Arrays.asList("UID", "2", "version", "1.0", "package", "di.com.myapplication", "debug", "false", "channel",
                "version_code", "1", "环境地址", "https://app.example/", "web地址", "https://app.example/newFront/"),
                rowsOf((RecyclerView) info.findViewById(R.id.rv_list)));
    }

    /** The count: eight quick taps, or nine with a pause, open nothing. */
    @Test
    public void fewerOrSlowerTapsOpenNothing() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        reselect(main, 8);
        app.follow(1000);
        Thread.sleep(1000);
        reselect(main, 1);
        assertEquals(main, app.follow(500));
    }

    /** A link to the app opens it at what it names: type 2 a knowledge article (once), 1 a post, another a class. */
    @Test
    public void linkOpensTheArticlePostOrClassItNames() throws Exception {
        signedIn("13800000002");
        Launcher app = new Launcher();
        Activity article = app.open(new Intent(Intent.ACTION_VIEW, Uri.parse("zyyl://open?type=2&id=522")), 8000);
        assertEquals(base() + "newFront/#/home/articleDetail/522", loaded(article));
        assertTrue(Launcher.visibleTexts(article).contains("今日知识"));
        article.finish();
        Activity main = app.follow(500);
        tap(main, HomeJobsTest.day(-1));
        untilShown(main, "孕14周1天");
        assertEquals(main, app.follow(1000));

        Activity post = link("zyyl://open?type=1&id=1822");
        assertEquals(CommunityPostDetailsActivity.class, post.getClass());
        untilShown(post, "王医生");
        assertEquals(base() + "newFront/#/home/expertClassDetail/701", classPage(link("zyyl://open?type=3&id=701")));
    }

    /** The share refused: an article the server no longer has (here opened from a link) offers no share menu. */
    @Test
    public void goneArticleOffersNoShare() throws Exception {
        signedIn("13800000002");
        Activity article = link("zyyl://open?type=2&id=599");
        click(article.findViewById(R.id.common_title_right_view));
        new Launcher().follow(500);
        assertTrue(Launcher.dialogViewWithText("QQ") == null);
        assertEquals(1, asked("article/findById?id=599").size());
    }

    /** Taps the selected bottom tab (摇篮) so many times in quick succession. */
    private static void reselect(Activity main, int times) {
        for (int i = 0; i < times; i++) {
            tap(main, "摇篮");
        }
    }

    /** The address of the class screen's page (below its player). */
    private static String classPage(Activity lesson) {
        assertEquals(WebViewVideoActivity.class, lesson.getClass());
        return shadowOf((WebView) ((ViewGroup) lesson.findViewById(R.id.ll_web_content)).getChildAt(0)).getLastLoadedUrl();
    }

    /** The app opened from a link, as the system starts it: the screen it ends on. */
    private static Activity link(String uri) {
        return new Launcher().open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 8000);
    }

    /**
     * What the web view's browser does with the address it was given: the web app's shell routes "#/" to its page,
     * whose title it reports; the page.
     */
    private static String browse(Activity screen) throws Exception {
        String page = DietJobsTest.page(screen);
        Matcher title = Pattern.compile("<title>([^<]*)</title>").matcher(page);
        assertTrue(page, title.find());
        WebView web = screen.findViewById(R.id.inner_web_view);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
        return page;
    }

    /** The user taps the page's link that shows the text: the browser makes the link's call on the app's "stub" bridge. */
    private static void follow(Activity screen, String page, String text) throws Exception {
        Matcher link = Pattern.compile("<a href=\"javascript:stub\\.(\\w+)\\('([^']*)'\\)\">(.*?)</a>").matcher(page);
        while (link.find()) {
            if (link.group(3).replaceAll("<[^>]*>", "").contains(text)) {
                call(shadowOf((WebView) screen.findViewById(R.id.inner_web_view)).getJavascriptInterface("stub"), link.group(1), link.group(2));
                return;
            }
        }
        throw new AssertionError("no link " + text + " in " + page);
    }

    private static Object call(Object bridge, String method, String argument) throws Exception {
        return bridge.getClass().getMethod(method, String.class).invoke(bridge, argument);
    }

    private static List<String> all(String page, String regex) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(page);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }
}
