package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.widget.web.JSHandle;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community (J32-J41), run from the launcher as the signed-in mother 13800000002 (id 2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityJobsTest extends OnServer {
    /** The follow button's text, padded to the width of "取消关注". */
    private static final String FOLLOW = "\u3000关注\u3000";
    private final Launcher launcher = new Launcher();

    /** When the last test ended: CommunityManager's 2 s between likes and follows runs on across tests. */
    private static long lastEnded;

    @Before
    public void freshState() throws IOException {
        freshServer();
    }

    @After
    public void ended() {
        lastEnded = System.currentTimeMillis();
    }

    /** J32: the feed by tab, newest first and paged, and a like on a card that the server keeps. */
    @Test
    public void feedByTabPagedWithLikes() throws Exception {
        Activity main = community();
        assertEquals(Arrays.asList("孕期交流", "饮食营养", "育儿经验"), texts(main.findViewById(R.id.rv_list_post)));
        List<String> texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.indexOf("孕期失眠怎么破") < texts.indexOf("产检时间表"));
        RecyclerView list = listOf(main, "孕期失眠怎么破");
        list.scrollToPosition(8);
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(main).toString(), Launcher.visibleTexts(main).contains("孕中期腰酸怎么办"));
        list.scrollToPosition(0);
        launcher.follow(500);

        row(main, "孕期失眠怎么破").findViewById(R.id.tv_up).performClick();
        launcher.follow(500);
        assertEquals("1", ((TextView) row(main, "孕期失眠怎么破").findViewById(R.id.tv_up)).getText().toString());

        tap(main, "精华帖");
        launcher.follow(1000);
        System.out.println("PAGER " + ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem() + Server.requests());
        texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("产检时间表", "待产包清单分享", "孕期补钙的三个误区")));
        assertFalse(texts.toString(), texts.contains("孕期失眠怎么破"));

        tap(main, "我的圈");
        launcher.follow(1000);
        texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕期失眠怎么破", "产检时间表", "第一次胎动好神奇")));
        assertFalse(texts.toString(), texts.contains("宝宝夜醒多"));
        assertEquals("1", ((TextView) row(main, "孕期失眠怎么破").findViewById(R.id.tv_up)).getText().toString());
    }

    /** J34: a post's page, its comments once the page has its height, and the reactions on it. */
    @Test
    public void postDetailsAndReactions() throws Exception {
        tap(community(), "孕期补钙的三个误区");
        Activity post = launcher.follow(2000);
        List<String> texts = Launcher.visibleTexts(post);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("饮食营养", "王医生", "取消关注", "吃得对，宝宝壮", FOLLOW)));
        pageLoaded(post);
        assertEquals("0", commentLikes(post, "原来骨头汤补钙不行，涨知识了").getText().toString());
        commentLikes(post, "原来骨头汤补钙不行，涨知识了").performClick();
        launcher.follow(500);
        assertEquals("1", commentLikes(post, "原来骨头汤补钙不行，涨知识了").getText().toString());

        post.findViewById(R.id.iv_collection).performClick();
        launcher.follow(500);
        assertEquals("收藏帖子成功", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.iv_up).performClick();
        launcher.follow(500);
        assertEquals(R.mipmap.community_icon_thumbs_up_selected_yes,
                shadowOf(((ImageView) post.findViewById(R.id.iv_up)).getDrawable()).getCreatedFromResId());

        post.findViewById(R.id.ll_circle).performClick();
        Activity circle = launcher.follow(1000);
        afterThrottle();
        tap(circle, FOLLOW);
        launcher.follow(500);
        assertEquals("关注圈子成功", ShadowToast.getTextOfLatestToast());
        circle.onBackPressed();
        launcher.follow(500);
        assertEquals("取消关注", ((TextView) post.findViewById(R.id.tv_follow)).getText().toString());
        afterThrottle();
        post.findViewById(R.id.tv_collect).performClick();
        launcher.follow(500);
        assertEquals(FOLLOW, ((TextView) post.findViewById(R.id.tv_collect)).getText().toString());

        post.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(500);
        Launcher.dialogViewWithText("举报").performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(500);
        Launcher.dialogViewWithText("只看楼主").performClick();
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(post).contains("暂无评论，快来抢沙发吧"));

        post.onBackPressed();
        Activity main = launcher.follow(1000);
        assertEquals("1", ((TextView) row(main, "孕期补钙的三个误区").findViewById(R.id.tv_up)).getText().toString());
    }

    /** J35: a comment with an @ of a followed user, and a reply to a comment; both show on the post. */
    @Test
    public void commentWithMentionAndReply() throws Exception {
        tap(community(), "产检时间表");
        Activity post = launcher.follow(2000);
        pageLoaded(post);
        post.findViewById(R.id.re_comment).performClick();
        Activity comment = launcher.follow(1000);
        comment.findViewById(R.id.common_title_right_view).performClick();
        assertEquals("评论回复不能为空", ShadowToast.getTextOfLatestToast());
        comment.findViewById(R.id.iv_at).performClick();
        Activity at = launcher.follow(1000);
        assertEquals(Arrays.asList("王医生"), names(at));
        tap(at, "王医生");
        launcher.follow(1000);
        TextView edit = comment.findViewById(R.id.ed_content);
        edit.append("请问第一次产检要空腹吗");
        comment.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
        List<String> texts = Launcher.visibleTexts(post);
        assertTrue(texts.toString(), texts.contains("@王医生 请问第一次产检要空腹吗"));

        row(post, "@王医生 请问第一次产检要空腹吗").findViewById(R.id.tv_comment_reply).performClick();
        comment = launcher.follow(1000);
        ((TextView) comment.findViewById(R.id.ed_content)).append("要空腹");
        comment.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(1000);
        texts = Launcher.visibleTexts(post);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("要空腹", "@小米妈妈")));
    }

    /** J33: a circle's posts by tab, and following it; the grid opens it followed after, and 我的圈 has its posts. */
    @Test
    public void circlePostsAndFollowing() throws Exception {
        Activity main = community();
        tap(main, "饮食营养");
        Activity circle = launcher.follow(2000);
        List<String> texts = Launcher.visibleTexts(circle);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("饮食营养", "吃得对，宝宝壮", FOLLOW, "孕晚期的加餐", "孕期补钙的三个误区")));
        assertFalse(texts.toString(), texts.contains("产检时间表"));
        tap(circle, "精华帖");
        launcher.follow(1000);
        texts = Launcher.visibleTexts(circle);
        assertTrue(texts.toString(), texts.contains("孕期补钙的三个误区") && !texts.contains("孕晚期的加餐"));
        tap(circle, FOLLOW);
        launcher.follow(500);
        assertEquals("关注圈子成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Launcher.visibleTexts(circle).contains("取消关注"));

        circle.onBackPressed();
        launcher.follow(500);
        tap(main, "饮食营养");
        assertTrue(Launcher.visibleTexts(launcher.follow(2000)).contains("取消关注"));
        launcher.top().onBackPressed();
        launcher.follow(500);
        tap(main, "我的圈");
        launcher.follow(1000);
        texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕晚期的加餐", "产检时间表")));
    }

    /** J38: the video grid, a video's player, and following its author there. */
    @Test
    public void videosAndFollowingTheAuthor() throws Exception {
        Activity main = community();
        tap(main, "趣视频");
        launcher.follow(1000);
        List<String> texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.indexOf("给宝宝的第一首歌") < texts.indexOf("孕妇瑜伽五分钟"));
        tap(main, "孕妇瑜伽五分钟");
        Activity player = launcher.follow(1000);
        assertEquals(CommunityVideoPlayerActivity.class, player.getClass());
        assertTrue(Launcher.visibleTexts(player).containsAll(Arrays.asList("糖糖妈妈", "孕妇瑜伽五分钟", "关注")));
        tap(player, "关注");
        launcher.follow(500);
        assertFalse(Launcher.visibleTexts(player).contains("关注"));
        player.findViewById(R.id.iv_head).performClick();
        Activity user = launcher.follow(2000);
        assertTrue(Launcher.visibleTexts(user).contains("取消关注"));
    }

    /** J40: another mother's page: header, counts, her posts, replies and videos, and following her. */
    @Test
    public void userProfileAndFollowing() throws Exception {
        Activity main = community();
        row(main, "孕期失眠怎么破").findViewById(R.id.cl_user_info).performClick();
        Activity user = launcher.follow(2000);
        assertEquals(CommunityUserInfoActivity.class, user.getClass());
        List<String> texts = Launcher.visibleTexts(user);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("糖糖妈妈", "lv.3", "孕21周3天", "关注", "230",
                "孕期失眠怎么破", "孕晚期的加餐", "待产包清单分享")));
        assertEquals("1", ((TextView) user.findViewById(R.id.tv_fens_num)).getText().toString());
        tap(user, "回复的消息");
        launcher.follow(1000);
        assertTrue(Launcher.visibleTexts(user).contains("谢谢，我去买一个"));
        tap(user, "发布的视频");
        launcher.follow(1000);
        assertTrue(Launcher.visibleTexts(user).contains("300"));
        assertTrue(Server.requests().contains("GET /newApi/api/nutrition/pybbsTopicVideo/page?pageNum=2&pageSize=8&userId=1801"));

        user.findViewById(R.id.tv_follow).performClick();
        launcher.follow(500);
        assertEquals("取消关注", ((TextView) user.findViewById(R.id.tv_follow)).getText().toString());
        tap(user, "回复的消息");
        launcher.follow(1000);
        tap(user, "原来骨头汤补钙不行，涨知识了");
        Activity post = launcher.follow(1000);
        afterThrottle();
        post.findViewById(R.id.tv_collect).performClick();
        launcher.follow(500);
        post.onBackPressed();
        launcher.follow(500);
        assertEquals("取消关注", ((TextView) user.findViewById(R.id.tv_follow)).getText().toString());
        user.findViewById(R.id.tv_fens_num).performClick();
        Activity fans = launcher.follow(1000);
        assertEquals(Arrays.asList("小米妈妈", "豆豆妈"), names(fans));
    }

    /** J41: my fans, following one back, and my following list with unfollowing there. */
    @Test
    public void fansFollowBackAndFollowing() throws Exception {
        Activity main = community();
        tap(main, "我的");
        launcher.follow(1000);
        main.findViewById(R.id.tv_fens).performClick();
        Activity fans = launcher.follow(1000);
        assertEquals(Arrays.asList("糖糖妈妈"), names(fans));
        assertTrue(Launcher.visibleTexts(fans).contains(FOLLOW));
        tap(fans, FOLLOW);
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(fans) + " " + Server.requests(), Launcher.visibleTexts(fans).contains("取消关注"));
        afterThrottle();
        tap(fans, "取消关注");
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(fans) + " " + Server.requests(), Launcher.visibleTexts(fans).contains(FOLLOW));
        afterThrottle();
        tap(fans, FOLLOW);
        launcher.follow(500);

        fans.onBackPressed();
        launcher.follow(500);
        main.findViewById(R.id.tv_follow).performClick();
        Activity following = launcher.follow(1000);
        assertEquals(Arrays.asList("糖糖妈妈", "王医生"), names(following));
        tap(following, "糖糖妈妈");
        assertEquals(CommunityUserInfoActivity.class, launcher.follow(1000).getClass());
    }

    private Activity community() throws IOException, InterruptedException {
        login("13800000002");
        Activity main = launcher.launch(8000);
        for (int i = 0; i < 3 && !(main instanceof MainActivity); i++) {
            if (Launcher.viewWithText(main, "跳过") != null) {
                tap(main, "跳过");
            }
            main = launcher.follow(3000);
        }
        tap(main, "交流圈");
        launcher.follow(3000);
        Thread.sleep(Math.max(0, lastEnded + 2000 - System.currentTimeMillis()));
        return main;
    }

    /** The page the post's WebView shows has loaded and its script reports a height, as the WebView would. */
    private void pageLoaded(Activity post) {
        WebView web = find(post.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:stub.resize("));
        ((JSHandle) shadowOf(web).getJavascriptInterface("stub")).resize(300);
        launcher.follow(1000);
    }

    /** CommunityManager takes one like or follow per 2 s of the clock. */
    private static void afterThrottle() throws InterruptedException {
        Thread.sleep(2000);
    }

    private static TextView commentLikes(Activity post, String comment) {
        return row(post, comment).findViewById(R.id.tv_comment_up);
    }

    /** The texts of the items of a list, in order. */
    private static List<String> texts(View list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View item = ((ViewGroup) list).getChildAt(i);
            TextView text = item instanceof TextView ? (TextView) item : find(item, TextView.class);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static List<String> names(Activity a) {
        List<String> names = new java.util.ArrayList<>();
        RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_nick_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(Activity a, String text) {
        View v = Launcher.viewWithText(a, text);
        assertNotNull(text + " not in " + Launcher.visibleTexts(a), v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static RecyclerView listOf(Activity a, String text) {
        return (RecyclerView) row(a, text).getParent();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(Activity a, String text) {
        View v = Launcher.viewWithText(a, text);
        assertNotNull(text + " not in " + Launcher.visibleTexts(a), v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
