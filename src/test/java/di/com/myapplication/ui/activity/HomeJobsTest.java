/*
 * Checks the signed-in home tab and the screens it opens, on a 1000 dp tall screen so more of the
 * long scrolling page is laid out at once. Most tests bring a text on screen with onHome, which
 * scrolls the NestedScrollView down in half-screen steps, then tap it and follow to the new
 * activity. Web pages are checked through DietJobsTest.page, and followAppLink replays a page's
 * call into the app's "stub" bridge as its browser would. Shares are read back as the WeChat
 * request the app sends, clipboard and popups through Robolectric's shadows, and state that must
 * last is checked by starting a second Launcher against the same server.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import di.com.myapplication.Launcher;
import di.com.myapplication.R;
import di.com.myapplication.mode.bean.FullTextMoreBean;
import di.com.myapplication.mode.bean.FullTextTagBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the signed-in mother 13800000002 (day 100 of her pregnancy) and what it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeJobsTest extends UserSteps {
    /** The follow buttons' texts: padded to the width of "取消关注". */
    private static final String FOLLOW = "\u3000关注\u3000";
    /**
     * The label of a follow button once its user or circle is followed; follows compares against
     * both labels.
     */
    private static final String UNFOLLOW = "取消关注";

    /** The device plays the tracks and the class videos the server serves (Robolectric's player knows their lengths). */
    @Before
    public void playable() {
        // Registered before each test, since Robolectric's shadow player rejects a source it has
        // no info for.
        for (String media : new String[]{"audio/541.mp3", "audio/542.mp3", "audio/543.mp3", "video/class-701.mp4",
                "video/class-702.mp4", "video/class-703.mp4"}) {
            // Each source lasts 180000 ms (3 minutes) with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base() + media), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    /** Today's week and day with its changes, shortcuts, check, knowledge, fetal education, class, talents, hot posts; then another day. */
    @Test
    public void dashboardForTodayAndAnotherDay() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        // Day 100 of the pregnancy is 14 × 7 + 2, shown as week 14 day 2.
        untilShown(main, "孕14周2天");
        // All these texts must show somewhere while the home tab is scrolled from its top.
        onHome(main, "胎宝宝变化：宝宝会皱眉、做鬼脸，还会吮吸手指", "准妈妈变化：小腹微微隆起，可以换上宽松的衣服",
                "知识库", "聆听", "顺产", "开奶", "孕16周 第2次产检", "产检目的：唐氏筛查，评估染色体异常风险",
                "孕妈睡觉的正确姿势", "孕中期可以适当运动吗", "1.56万", "胎教故事：小熊找妈妈", "妈妈的摇篮曲", "1.28万",
                "孕中期营养怎么吃", "李营养师", "注册营养师", "达人推荐", "孕期营养师", "孕妈热议", "产检时间表");

        // A talent card opens that user's profile.
        Activity talent = fromHome(app, main, "产科医生");
        assertEquals(CommunityUserInfoActivity.class, talent.getClass());
        untilShown(talent, "王医生");
        // Finishing returns to the home tab for the next tap.
        talent.finish();

        // Taps the date strip's label three days back.
        fromHome(app, main, day(-3));
        // 100 − 3 = 97 = 13 × 7 + 6, hence week 13 day 6.
        untilShown(main, "孕13周6天");
        // The cards change with the picked day.
        onHome(main, "胎宝宝变化：宝宝身长约7厘米，手指已经分开了", "孕13周要做NT检查", "胎教故事：月亮船", "摇篮曲");
    }

    /** The week's baby change, today's knowledge (shared to WeChat) and a fetal-education story open as pages. */
    @Test
    public void articlesOpenAsPages() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        Activity web = fromHome(app, main, "胎宝宝变化：宝宝会皱眉、做鬼脸，还会吮吸手指");
        // The baby-change page has week 14 in its address.
        assertEquals(base() + "newFront/#/home/babyChange/14", loaded(web));
        assertTrue(Launcher.visibleTexts(web).contains("胎宝宝变化"));
        // The served page holds that week's change text.
        assertTrue(DietJobsTest.page(web).contains("孕14周胎宝宝变化</h1><p>宝宝会皱眉、做鬼脸，还会吮吸手指"));
        web.finish();

        web = fromHome(app, main, "孕妈睡觉的正确姿势");
        assertEquals(base() + "newFront/#/home/articleDetail/523", loaded(web));
        assertTrue(DietJobsTest.page(web).contains("左侧卧能让胎盘供血更好"));
        // The title bar's right view opens the share sheet; the request sent carries the article's
        // title and its summary as description.
        SendMessageToWX.Req sent = shareToWeChat(app, web.findViewById(R.id.common_title_right_view), "微信");
        assertEquals("孕妈睡觉的正确姿势", sent.message.title);
        assertEquals("左侧卧能让胎盘供血更好", sent.message.description);
        web.finish();

        web = fromHome(app, main, "胎教故事：小熊找妈妈");
        assertEquals(base() + "newFront/#/home/articleDetail/531", loaded(web));
        assertTrue(Launcher.visibleTexts(web).contains("胎教故事"));
    }

    /** The banner's pages: a web page shared with the banner's share text, the goods tab's shop, Taobao with the title copied. */
    @Test
    public void bannersOpenWhereTheirLinksGo() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        // Banner page 0 is clicked only once it is fully on screen.
        click(bannerPage(app, main, 0));
        Activity web = app.follow(500);
        // This banner goes to a plain web address, not a "#/" route.
        assertEquals(base() + "web/home/spring-class", loaded(web));
        assertTrue(Launcher.visibleTexts(web).contains("春季孕妈课堂"));
        SendMessageToWX.Req sent = shareToWeChat(app, web.findViewById(R.id.common_title_right_view), "微信");
        assertEquals("春季孕妈课堂", sent.message.title);
        assertEquals("名医直播，孕期疑问一次讲清", sent.message.description);
        // The shared link is the banner's own page address.
        assertEquals(base() + "web/home/spring-class", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        web.finish();

        click(bannerPage(app, main, 1));
        // The second banner opens the goods tab's shop.
        assertEquals(CommodityActivity.class, app.follow(500).getClass());
        app.top().finish();

        // Gives the package manager an installed shopping app with a launcher filter, so the app
        // can find and start it.
        ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.taobao.Home");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(taobao);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(taobao,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        click(bannerPage(app, main, 2));
        app.follow(500);
        // The last intent the app handed to the system names that component.
        assertEquals(taobao, app.systemAsked.get(app.systemAsked.size() - 1).getComponent());
        // The third banner's goods title is copied to the clipboard.
        assertEquals("孕妇连衣裙 春夏宽松孕妇装", clipboard(main));
    }

    /** The new-user coupon's popup; a tap claims it and opens its goods; claimed, it is not offered again. */
    @Test
    public void couponClaimedFromItsPopup() throws Exception {
        Launcher app = signedIn("13800000002");
        // The coupon popup shows once the home tab has loaded its knowledge section.
        untilShown(app.top(), "孕期知识");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping the popup's image claims the coupon and opens its goods.
        click(popup.getContentView().findViewById(R.id.iv_content));
        Activity goods = app.follow(1000);
        assertEquals(CommodityDetailsActivity.class, goods.getClass());
        untilShown(goods, "孕妇叶酸片 孕早期备孕 90片");
        // The popup closed with the tap.
        assertTrue(!popup.isShowing());

        app.top().finish();
        // A second launch against the same server.
        Launcher again = new Launcher();
        untilShown(again.launch(8000), "孕期知识");
        // Both launches asked for the coupon, 2 requests in all, yet the claimed one is not shown
        // again.
        assertEquals(2, asked("getCoupon").size());
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** A Taobao code copied before opening the app: its goods with price, coupon and rebate, then their page; the clipboard is cleared. */
    @Test
    public void copiedTaobaoCodeShowsItsGoods() throws Exception {
        // The text is copied before sign-in, so the app finds the code when it starts.
        copy("【孕妇叶酸片 孕早期备孕 90片】￥Fs8kQ2mLx7A￥ 复制这条信息，打开手机淘宝");
        Launcher app = signedIn("13800001801");
        PopupWindow popup = recommended(app);
        // The popup shows the goods' title, price and coupon and a details button.
        assertTrue(textsOf(popup.getContentView()).containsAll(Arrays.asList("孕妇叶酸片 孕早期备孕 90片", "￥59.00", "￥10", "查看详情")));
        // After reading the code the app leaves the clipboard text empty.
        assertEquals("", clipboard(app.top()));
        click(find(popup.getContentView(), "查看详情", false));
        untilShown(app.follow(1000), "孕妇叶酸片 孕早期备孕 90片");
        assertEquals(CommodityDetailsActivity.class, app.top().getClass());
    }

    /** The failure: a code the server does not know shows only the copied title, and the popup just closes. */
    @Test
    public void unknownTaobaoCodeShowsItsTitleOnly() throws Exception {
        // A code the server knows no goods for.
        copy("【宝宝安抚奶嘴】￥Zz0000000000￥ 打开手机淘宝");
        Launcher app = signedIn("13800001801");
        PopupWindow popup = recommended(app);
        // Only the bracketed title, a no-rebate message and a close button.
        assertTrue(textsOf(popup.getContentView()).containsAll(Arrays.asList("宝宝安抚奶嘴", "暂无该商品的返利信息", "关闭")));
        click(find(popup.getContentView(), "关闭", false));
        assertTrue(!popup.isShowing());
    }

    /** The hot posts by heat; a like counts on the card and stays on the server; a card opens its post. */
    @Test
    public void hotPostsAndTheirLikes() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        onHome(main, "孕妈热议", "产检时间表");
        RecyclerView posts = main.findViewById(R.id.rv_post_list);
        // The list is ordered by heat, so the first two cards are checked by position.
        assertEquals("产检时间表", text(posts, 0, R.id.tv_title));
        assertEquals("孕期补钙的三个误区", text(posts, 1, R.id.tv_title));
        onHome(main, "孕期失眠怎么破");
        // The like counter on that post's card.
        TextView likes = postRow(main, "孕期失眠怎么破").findViewById(R.id.tv_up);
        assertEquals("0", likes.getText().toString());
        click(likes);
        app.follow(500);
        // The card is looked up again, as the list may have rebound its rows.
        assertEquals("1", ((TextView) postRow(main, "孕期失眠怎么破").findViewById(R.id.tv_up)).getText().toString());

        // A new launch reads the count from the server: still 1.
        Launcher again = new Launcher();
        Activity home = again.launch(8000);
        onHome(home, "孕期失眠怎么破");
        assertEquals("1", ((TextView) postRow(home, "孕期失眠怎么破").findViewById(R.id.tv_up)).getText().toString());
        tap(home, "孕期失眠怎么破");
        // Tapping the card opens its post.
        assertEquals(CommunityPostDetailsActivity.class, again.follow(1000).getClass());
    }

    /** A blank query asks nothing; a word finds each kind, a few of each; users and circles are followed inline, oneself refused. */
    @Test
    public void searchFindsEachKindAndFollowsInline() throws Exception {
        Launcher app = signedIn("13800000002");
        // Two spaces count as blank: no searchIndex request is sent.
        Activity search = openSearch(app, "  ");
        assertEquals(0, asked("searchIndex").size());
        search(app, search, "妈");
        RecyclerView list = search.findViewById(R.id.rv_list);
        // Each kind has a heading, a few items and a closing 查看更多 row; the circle and the users
        // carry a follow button.
        assertEquals(Arrays.asList("文章", "孕妈怎么吃铁更好吸收", "搭配维生素C一起吃", "孕妈要少喝咖啡", "每天咖啡因不超过200毫克",
                "孕妈睡觉的正确姿势", "左侧卧能让胎盘供血更好", "查看更多", "王牌讲堂", "孕妈瑜伽入门", "运动", "查看更多",
                "帖子", "宝宝夜醒多", "三个月的宝宝每晚醒四五次，有没有妈妈有经验？", "待产包清单分享",
                "整理了一份待产包清单，妈妈用品和宝宝用品分开装，供大家参考。", "孕期补钙的三个误区",
                "很多准妈妈一味喝骨头汤补钙，其实效果有限，奶制品和豆制品更好。", "查看更多",
                "圈子", "育儿经验", "新手爸妈互助", FOLLOW, "查看更多", "用户", "小米妈妈", FOLLOW, "糖糖妈妈", FOLLOW, "豆豆妈", FOLLOW,
                "查看更多", "孕期音乐", "妈妈的摇篮曲", "查看更多"), rowsOf(list));

        tapFollow(app, list, "糖糖妈妈");
        tapFollow(app, list, "育儿经验");
        tapFollow(app, list, "小米妈妈");
        // The third tap is on the signed-in user's own row, and the app refuses it with a toast.
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
        // Searching again shows the follow states the server now holds.
        search(app, search, "妈");
        // Four buttons in list order: the circle and the second user followed, oneself and the
        // third user not.
        assertEquals(Arrays.asList(UNFOLLOW, FOLLOW, UNFOLLOW, FOLLOW), follows(list));
    }

    /** The "more" pages: all of one kind with a search box of their own; an article, a post, a class, a circle (followed there), a user and a track open. */
    @Test
    public void searchMorePagesOpenTheirItems() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity search = openSearch(app, "妈");
        // Each kind's page is opened from the search results and finished before the next, so the
        // search screen is on top again.
        Activity more = more(app, search, "文章");
        assertEquals(Arrays.asList("孕妈怎么吃铁更好吸收", "孕妈要少喝咖啡", "孕妈睡觉的正确姿势", "胎教故事：小熊找妈妈"), titles(more));
        tap(more, "胎教故事：小熊找妈妈");
        // An article opens as a page at its id.
        assertEquals(base() + "newFront/#/home/articleDetail/531", loaded(app.follow(500)));
        app.top().finish();
        more.finish();

        more = more(app, search, "帖子");
        tap(more, "待产包清单分享");
        // A post opens showing its author.
        untilShown(app.follow(1000), "糖糖妈妈");
        app.top().finish();
        more.finish();

        more = more(app, search, "王牌讲堂");
        tap(more, "孕妈瑜伽入门");
        Activity lesson = app.follow(500);
        assertEquals(WebViewVideoActivity.class, lesson.getClass());
        // The class page loads its detail address into the web view under the player.
        assertEquals(base() + "newFront/#/home/expertClassDetail/702", shadowOf(webView(lesson)).getLastLoadedUrl());
        lesson.finish();
        more.finish();

        more = more(app, search, "圈子");
        RecyclerView circles = more.findViewById(R.id.rv_list);
        untilShown(more, "育儿经验");
        // Following works on the more page too, and its label changes there.
        tapFollow(app, circles, "育儿经验");
        assertEquals(UNFOLLOW, ((TextView) rowWith(circles, "育儿经验").findViewById(R.id.tv_follow)).getText().toString());
        tap(more, "育儿经验");
        // Tapping the circle's row opens the circle.
        assertEquals(CommunityCircleDetailsActivity.class, app.follow(1000).getClass());
        app.top().finish();
        more.finish();

        more = more(app, search, "用户");
        untilShown(more, "豆豆妈");
        tap(more, "糖糖妈妈");
        // Tapping a user opens that user's profile.
        assertEquals(CommunityUserInfoActivity.class, app.follow(1000).getClass());
        app.top().finish();
        more.finish();

        more = more(app, search, "孕期音乐");
        assertEquals(Arrays.asList("妈妈的摇篮曲"), titles(more));
        // The page's own box narrows the tracks: this word finds two.
        search(app, more, "摇篮");
        assertEquals(Arrays.asList("摇篮曲", "妈妈的摇篮曲"), titles(more));
        tap(more, "摇篮曲");
        // A track opens the music player.
        assertEquals(FetalEducationMusicActivity.class, app.follow(500).getClass());
    }

    /** 王牌讲堂's classes; a class page plays its video under its page and shares; its teacher's link opens the teacher, whose class opens. */
    @Test
    public void expertClassesAndTheirTeacher() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        Activity classes = fromHome(app, main, "王牌讲堂");
        // Each class shows its title and its tags.
        assertEquals(Arrays.asList("孕中期营养怎么吃", "营养 孕中期", "孕妈瑜伽入门", "运动", "坐月子吃什么", "营养 月子"),
                rowsOf((RecyclerView) classes.findViewById(R.id.rv_list)));
        tap(classes, "孕中期营养怎么吃");
        Activity lesson = app.follow(1000);
        WebView page = webView(lesson);
        assertEquals(base() + "newFront/#/home/expertClassDetail/701", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand;
        // the player starts after it.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        app.follow(500);
        // The video plays with the page loaded.
        assertTrue(((IjkVideoView) lesson.findViewById(R.id.player)).isPlaying());
        SendMessageToWX.Req sent = shareToWeChat(app, lesson.findViewById(R.id.iv_share), "微信");
        assertEquals("孕中期营养怎么吃", sent.message.title);
        // The shared description is the teacher's summary.
        assertEquals("专注孕产营养指导十年", sent.message.description);

        // Replays the teacher link on the class page into the app's bridge.
        followAppLink(page);
        Activity teacher = app.follow(1000);
        untilShown(teacher, "李营养师");
        assertTrue(Launcher.visibleTexts(teacher).containsAll(Arrays.asList("专家介绍", "注册营养师", "专注孕产营养指导十年",
                "孕中期营养怎么吃", "坐月子吃什么")));
        tap(teacher, "坐月子吃什么");
        page = webView(app.follow(1000));
        // The teacher's other class opens at id 703.
        assertEquals(base() + "newFront/#/home/expertClassDetail/703", shadowOf(page).getLastLoadedUrl());
    }

    /** 聆听 plays the week's track; pause and play, next, previous, random, and a pick from the list. */
    @Test
    public void fetalEducationMusicPlays() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        Activity music = fromHome(app, main, "聆听");
        untilShown(music, "妈妈的摇篮曲");
        // The pause icon shows while the week's track plays.
        assertEquals(R.mipmap.ic_pause_index_home_fetal_music_xxhdpi, playIcon(music));
        click(music.findViewById(R.id.ib_start_and_pause));
        // Paused, the button shows the play icon.
        assertEquals(R.mipmap.ic_play_index_home_fetal_music_xxhdpi, playIcon(music));
        click(music.findViewById(R.id.ib_start_and_pause));
        assertEquals(R.mipmap.ic_pause_index_home_fetal_music_xxhdpi, playIcon(music));
        click(music.findViewById(R.id.ib_next_song));
        // Next goes to the following track and previous back again.
        untilShown(music, "小星星");
        click(music.findViewById(R.id.ib_last_song));
        untilShown(music, "妈妈的摇篮曲");
        int asked = asked("article/findById").size();
        click(music.findViewById(R.id.ib_next_random));
        app.follow(500);
        // A random pick asks the server for one more article/findById.
        assertEquals(asked + 1, asked("article/findById").size());

        click(music.findViewById(R.id.ib_music_list));
        app.follow(500);
        // Picks a track by its text in the list dialog.
        click(Launcher.dialogViewWithText("摇篮曲"));
        untilShown(music, "摇篮曲");
        // The picked track plays, showing the pause icon.
        assertEquals(R.mipmap.ic_pause_index_home_fetal_music_xxhdpi, playIcon(music));
    }

    /** 知识库's tags; a tag lists the posts about it, which open. */
    @Test
    public void knowledgeBaseByTag() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        Activity tags = fromHome(app, main, "知识库");
        // The knowledge base lists its tags.
        assertTrue(Launcher.visibleTexts(tags).containsAll(Arrays.asList("孕育百科", "腰酸", "补钙", "胎动", "失眠", "待产包", "产检")));
        tap(tags, "补钙");
        Activity posts = app.follow(1000);
        // The tag lists the posts about it.
        untilShown(posts, "孕期补钙的三个误区");
        tap(posts, "孕期补钙的三个误区");
        untilShown(app.follow(1000), "王医生");
        // A post opens its detail screen.
        assertEquals(CommunityPostDetailsActivity.class, app.top().getClass());
    }

    /** 顺产 and 开奶 list their guides, which open as pages. */
    @Test
    public void secretBookGuides() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        Activity books = fromHome(app, main, "顺产");
        assertTrue(Launcher.visibleTexts(books).containsAll(Arrays.asList("顺产秘籍", "顺产前的三项准备", "拉玛泽呼吸法")));
        tap(books, "拉玛泽呼吸法");
        Activity web = app.follow(500);
        // A guide opens as a page at its id.
        assertEquals(base() + "newFront/#/profile/secretDetail/552", loaded(web));
        assertTrue(DietJobsTest.page(web).contains("宫缩时这样呼吸能减轻疼痛"));
        web.finish();
        books.finish();
        books = fromHome(app, main, "开奶");
        assertTrue(Launcher.visibleTexts(books).containsAll(Arrays.asList("开奶秘籍", "产后第一次开奶")));
        // The second book lists its own guides, not the first's.
        assertTrue(!Launcher.visibleTexts(books).contains("拉玛泽呼吸法"));
    }

    /**
     * The resource id the play/pause button's drawable was made from, compared with the two mipmap
     * icons.
     */
    private static int playIcon(Activity music) {
        return shadowOf(((ImageButton) music.findViewById(R.id.ib_start_and_pause)).getDrawable()).getCreatedFromResId();
    }

    /** What the browser does when the page's link to the app is tapped: the call it makes on the app's "stub" bridge. */
    private static void followAppLink(WebView page) throws Exception {
        // The HTML served for the web view's last loaded address, fetched through
        // DietJobsTest.page.
        String html = DietJobsTest.page(shadowOf(page).getLastLoadedUrl());
        // As in browse, only the first stub.name('arg') call is replayed.
        Matcher call = Pattern.compile("stub\\.(\\w+)\\('([^']*)'\\)").matcher(html);
        assertTrue(html, call.find());
        Object bridge = shadowOf(page).getJavascriptInterface("stub");
        // Invoked reflectively on the "stub" interface as a public method taking one String.
        bridge.getClass().getMethod(call.group(1), String.class).invoke(bridge, call.group(2));
    }

    /** The home tab's search bar: the search screen, the query searched. */
    private static Activity openSearch(Launcher app, String query) {
        // The home tab's search bar opens the search screen.
        tap(app.top(), "搜索");
        Activity search = app.follow(500);
        search(app, search, query);
        return search;
    }

    /** Types the query and presses the keyboard's search key. */
    private static void search(Launcher app, Activity screen, String query) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(query);
        // The editor action the keyboard's search key sends; the query is submitted by nothing
        // else.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.follow(500);
    }

    /** The search results' "查看更多" of a kind: its own page. */
    private static Activity more(Launcher app, Activity search, String kind) {
        RecyclerView list = search.findViewById(R.id.rv_list);
        // The adapter's data holds headings, items and more rows as different bean types.
        List<Object> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        int at = 0;
        // Finds the heading whose title is the kind; a kind with no heading runs off the end with
        // IndexOutOfBoundsException.
        while (!(rows.get(at) instanceof FullTextTagBean && kind.equals(((FullTextTagBean) rows.get(at)).getTitle()))) {
            at++;
        }
        // Then the first more row after it, the one closing that kind's group.
        while (!(rows.get(at) instanceof FullTextMoreBean)) {
            at++;
        }
        // Scrolled and laid out first, since findViewHolderForAdapterPosition gives no holder for
        // a row not laid out.
        list.scrollToPosition(at);
        app.follow(100);
        click(list.findViewHolderForAdapterPosition(at).itemView);
        return app.follow(500);
    }

    /** The items' titles on a "more" page. */
    private static List<String> titles(Activity more) {
        // Only rows currently laid out are read.
        List<String> titles = new ArrayList<>();
        RecyclerView list = more.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            TextView name = list.getChildAt(i).findViewById(R.id.tv_music_name);
            // Music rows have tv_music_name instead of tv_title; rows with neither are skipped.
            if (title != null || name != null) {
                titles.add((title != null ? title : name).getText().toString());
            }
        }
        return titles;
    }

    /** The follow buttons' texts, top to bottom. */
    private static List<String> follows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and the looper run, so its holder exists.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            TextView follow = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_follow);
            // Rows without a follow button are skipped, leaving the circles and users.
            if (follow != null) {
                texts.add(follow.getText().toString());
            }
        }
        return texts;
    }

    /** The follow button in the row showing the name, once 2 s have passed since the last (CommunityManager's pause). */
    private static void tapFollow(Launcher app, RecyclerView list, String name) throws InterruptedException {
        // Waits out the pause so the tap is not ignored.
        afterThrottle();
        click(rowWith(list, name).findViewById(R.id.tv_follow));
        app.follow(500);
    }

    /** The row of the list showing the text. */
    private static View rowWith(RecyclerView list, String text) {
        // Walks every position, binding each row by scrolling, until one shows the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (textsOf(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The class page's web view (below its player). */
    private static WebView webView(Activity lesson) {
        // The web view is the first child of the content container.
        return (WebView) ((ViewGroup) lesson.findViewById(R.id.ll_web_content)).getChildAt(0);
    }

    /** The hot post's card on the home tab. */
    private static View postRow(Activity main, String title) {
        View v = Launcher.viewWithText(main, title);
        // Climbs from the text to the list's direct child, the whole card.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The banner's page once it shows whole (it turns on its own). */
    private static View bannerPage(Launcher app, Activity main, int page) {
        // The banner's pager is the RecyclerView that is re_banner's first child.
        RecyclerView pager = (RecyclerView) ((ViewGroup) main.findViewById(R.id.re_banner)).getChildAt(0);
        // Up to 100 tries 100 ms apart, about 10 s of the banner turning.
        for (int i = 0; i < 100; i++) {
            View shown = pager.getLayoutManager().findViewByPosition(page);
            Rect r = new Rect();
            // A page counts as whole when its visible rectangle is as wide as the page.
            if (shown != null && shown.getGlobalVisibleRect(r) && r.width() == shown.getWidth()) {
                return shown;
            }
            app.follow(100);
        }
        throw new AssertionError("banner page " + page + " never shown");
    }

    /** The popup the copied text brings up on the home tab. */
    private static PopupWindow recommended(Launcher app) {
        // The home tab loaded, then 500 ms more for the clipboard check to show its popup.
        untilShown(app.top(), "孕期知识");
        app.follow(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must have a tv_details view, telling it from other popups.
        assertTrue(popup.isShowing() && popup.getContentView().findViewById(R.id.tv_details) != null);
        return popup;
    }

    /** The user copies text (in another app). */
    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", text));
    }

    private static String clipboard(Activity a) {
        // The primary clip's first item, as text.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the text on the home tab, scrolled to: the screen it opens. */
    private static Activity fromHome(Launcher app, Activity main, String text) {
        // The text is brought on screen before it is tapped.
        onHome(main, text);
        tap(main, text);
        return app.follow(1000);
    }

    /** Scrolls the home tab down from its top until each text has shown (the last one stays on the screen). */
    private static void onHome(Activity main, String... texts) {
        // The home tab's scroll view, put back at its top on each call.
        NestedScrollView home = main.findViewById(R.id.sv);
        home.scrollTo(0, 0);
        List<String> missing = new ArrayList<>(Arrays.asList(texts));
        // At most 40 steps, each half the view's height.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            // A text seen once stays off the missing list even after it scrolls away.
            missing.removeAll(Launcher.visibleTexts(main));
            if (missing.isEmpty()) {
                return;
            }
            home.scrollBy(0, home.getHeight() / 2);
        }
        throw new AssertionError("not shown: " + missing);
    }

    /** The date strip's label of the day so many days from today. */
    static String day(int days) {
        // Uses the default time zone, carrying a shift across months.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // The date strip's label form: month and day with their Chinese units.
        return new SimpleDateFormat("MM月dd日").format(c.getTime());
    }
}
