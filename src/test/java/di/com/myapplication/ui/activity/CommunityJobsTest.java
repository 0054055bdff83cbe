/*
 * Drives the community screens end to end under Robolectric, against the stub Server. Each test
 * resets the server through freshState and reaches the 交流圈 tab through community(). It then acts
 * as a user would: tap finds a view by its visible text, row climbs from a text to its
 * RecyclerView item, and find searches the view tree for the first shown view of a type. After
 * each action it calls launcher.follow and treats the result as the screen now on top. It checks
 * the outcome through visible texts, the latest toast, the intents recorded in
 * launcher.systemAsked, or the request lines in Server.requests().
 */
package di.com.myapplication.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.constants.Constants;
import di.com.myapplication.mode.http.api.UrlManager;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.widget.web.JSHandle;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community, run from the launcher as the signed-in mother 13800000002 (id 2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityJobsTest extends OnServer {
    /** The follow button's text, padded to the width of "取消关注". */
    private static final String FOLLOW = "\u3000关注\u3000";
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Launcher.
     * Screens and recorded systemAsked intents do not carry over from an earlier test.
     */
    private final Launcher launcher = new Launcher();

    /**
     * Runs before every test so the likes, follows, comments and uploads one test makes do not
     * change what the next one sees.
     */
    @Before
    public void freshState() throws IOException {
        freshServer();
    }

    /** The feed by tab, newest first and paged, and a like on a card that the server keeps. */
    @Test
    public void feedByTabPagedWithLikes() throws Exception {
        Activity main = community();
        // The circle grid's first TextView in each child, in child order, must give exactly these
        // three names in this order.
        assertEquals(Arrays.asList("孕期交流", "饮食营养", "育儿经验"), texts(main.findViewById(R.id.rv_list_post)));
        List<String> texts = Launcher.visibleTexts(main);
        // Compares positions in the list of visible texts; the newer post must come before the
        // older one.
        assertTrue(texts.toString(), texts.indexOf("孕期失眠怎么破") < texts.indexOf("产检时间表"));
        RecyclerView list = listOf(main, "孕期失眠怎么破");
        // Scrolling to row 8 brings the list to the point where it asks for the next page, so the
        // later post must then be visible.
        list.scrollToPosition(8);
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(main).toString(), Launcher.visibleTexts(main).contains("孕中期腰酸怎么办"));
        // Row count after page 2 has been loaded once, kept to compare after the pull-down.
        int rows = list.getAdapter().getItemCount();
        list.scrollToPosition(0);
        launcher.follow(500);
        // The pull-down reloads from the first page. Scrolling to row 8 again must fetch page 2
        // once more, ending with the same row count. If page 2 were appended twice, the count
        // would be larger and the assertion would fail.
        pullDown(main);
        launcher.follow(1000);
        list.scrollToPosition(8);
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(main).toString(), Launcher.visibleTexts(main).contains("孕中期腰酸怎么办"));
        assertEquals("page 2 once after the pull-down", rows, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        launcher.follow(500);

        // Like button on the card; after the server answers, its count must read 1.
        row(main, "孕期失眠怎么破").findViewById(R.id.tv_up).performClick();
        launcher.follow(500);
        assertEquals("1", ((TextView) row(main, "孕期失眠怎么破").findViewById(R.id.tv_up)).getText().toString());

        // The 精华帖 tab holds only the posts the server marks as essence; the earlier liked post is
        // not among them.
        tap(main, "精华帖");
        launcher.follow(1000);
        texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("产检时间表", "待产包清单分享", "孕期补钙的三个误区")));
        assertFalse(texts.toString(), texts.contains("孕期失眠怎么破"));

        // 我的圈 shows posts from followed circles only, and the like from the first tab must still
        // read 1 here, so the server kept it.
        tap(main, "我的圈");
        launcher.follow(1000);
        texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕期失眠怎么破", "产检时间表", "第一次胎动好神奇")));
        assertFalse(texts.toString(), texts.contains("宝宝夜醒多"));
        assertEquals("1", ((TextView) row(main, "孕期失眠怎么破").findViewById(R.id.tv_up)).getText().toString());
    }

    /** A post's page, its comments once the page has its height, and the reactions on it. */
    @Test
    public void postDetailsAndReactions() throws Exception {
        tap(community(), "孕期补钙的三个误区");
        Activity post = launcher.follow(2000);
        List<String> texts = Launcher.visibleTexts(post);
        // On this post the author is already followed, so one button reads 取消关注, while the circle
        // is not, so another reads the padded FOLLOW text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("饮食营养", "王医生", "取消关注", "吃得对，宝宝壮", FOLLOW)));
        // The WebView's last loaded URL is the server base plus the newFront detail route with the
        // post id 1822. The base already ends with a slash, so nothing is inserted.
        String page = shadowOf(find(post.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals(System.getProperty(App.SERVER_PROPERTY) + "newFront/#/profile/communityDetail/1822", page);
        // The HTML that DietJobsTest.page returns for that URL must hold the title heading, the
        // author line and the image after the body.
        assertTrue(DietJobsTest.page(page), DietJobsTest.page(page).contains("孕期补钙的三个误区</h1><p>王医生 · ")
                && DietJobsTest.page(page).contains("奶制品和豆制品更好。</p><img src="));
        // Comments show only once the page reports its height, so this must come before any
        // comment row is looked up.
        pageLoaded(post);
        assertEquals("0", commentLikes(post, "原来骨头汤补钙不行，涨知识了").getText().toString());
        commentLikes(post, "原来骨头汤补钙不行，涨知识了").performClick();
        launcher.follow(500);
        assertEquals("1", commentLikes(post, "原来骨头汤补钙不行，涨知识了").getText().toString());

        // Collecting the post gives a toast. Liking it switches iv_up to the selected drawable,
        // checked through the resource id the shadow records.
        post.findViewById(R.id.iv_collection).performClick();
        launcher.follow(500);
        assertEquals("收藏帖子成功", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.iv_up).performClick();
        launcher.follow(500);
        assertEquals(R.mipmap.community_icon_thumbs_up_selected_yes,
                shadowOf(((ImageView) post.findViewById(R.id.iv_up)).getDrawable()).getCreatedFromResId());

        // Follows the circle from the circle's own screen. Back on the post, tv_follow must read
        // 取消关注, so the post refreshes that state when it returns to the front.
        post.findViewById(R.id.ll_circle).performClick();
        Activity circle = launcher.follow(1000);
        // Called before the follow tap that comes right after other clicks in this test.
        afterThrottle();
        tap(circle, FOLLOW);
        launcher.follow(500);
        assertEquals("关注圈子成功", ShadowToast.getTextOfLatestToast());
        circle.onBackPressed();
        launcher.follow(500);
        assertEquals("取消关注", ((TextView) post.findViewById(R.id.tv_follow)).getText().toString());
        afterThrottle();
        // tv_collect is the author's follow button by what these checks show: clicking it turns
        // 取消关注 into the padded FOLLOW text.
        post.findViewById(R.id.tv_collect).performClick();
        launcher.follow(500);
        assertEquals(FOLLOW, ((TextView) post.findViewById(R.id.tv_collect)).getText().toString());

        // The title's right icon opens a menu dialog; 举报 gives a toast at once, with no follow
        // needed.
        post.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(500);
        Launcher.dialogViewWithText("举报").performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(500);
        // 只看楼主 keeps only the author's comments; this post has none from its author, so the
        // empty-comments text shows.
        Launcher.dialogViewWithText("只看楼主").performClick();
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(post).contains("暂无评论，快来抢沙发吧"));

        // Back in the feed, the card's like count must read 1, so the like made on the detail page
        // reached the card.
        post.onBackPressed();
        Activity main = launcher.follow(1000);
        assertEquals("1", ((TextView) row(main, "孕期补钙的三个误区").findViewById(R.id.tv_up)).getText().toString());
    }

    /** A comment with an @ of a followed user, and a reply to a comment; both show on the post. */
    @Test
    public void commentWithMentionAndReply() throws Exception {
        tap(community(), "产检时间表");
        Activity post = launcher.follow(2000);
        pageLoaded(post);
        // The comment button opens a separate screen for writing the comment.
        post.findViewById(R.id.re_comment).performClick();
        Activity comment = launcher.follow(1000);
        // Sending with nothing typed is refused with a toast, and the screen stays open.
        comment.findViewById(R.id.common_title_right_view).performClick();
        assertEquals("评论回复不能为空", ShadowToast.getTextOfLatestToast());
        // The @ list shows only users the mother follows, here just 王医生. Choosing one puts the
        // mention at the front of the text, so the appended words follow it.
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
        // A sent comment closes its screen, and the post page shows the full text with the
        // mention.
        assertTrue(comment.isFinishing());
        List<String> texts = Launcher.visibleTexts(post);
        assertTrue(texts.toString(), texts.contains("@王医生 请问第一次产检要空腹吗"));

        // Reply button on that comment's row, which opens the comment screen again.
        row(post, "@王医生 请问第一次产检要空腹吗").findViewById(R.id.tv_comment_reply).performClick();
        comment = launcher.follow(1000);
        edit = comment.findViewById(R.id.ed_content);
        // A whitespace-only reply is not sent, so the screen must stay open after the send tap.
        edit.append("  ");
        comment.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(1000);
        assertFalse(comment.isFinishing());
        // The reply shows its words together with @小米妈妈, the author of the comment being answered.
        edit.append("要空腹");
        comment.findViewById(R.id.common_title_right_view).performClick();
        launcher.follow(1000);
        texts = Launcher.visibleTexts(post);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("要空腹", "@小米妈妈")));
    }

    /** A circle's posts by tab, and following it; the grid opens it followed after, and 我的圈 has its posts. */
    @Test
    public void circlePostsAndFollowing() throws Exception {
        Activity main = community();
        // Tapping a circle in the grid opens that circle's screen. It holds only that circle's
        // posts, so a post from another circle must be missing.
        tap(main, "饮食营养");
        Activity circle = launcher.follow(2000);
        List<String> texts = Launcher.visibleTexts(circle);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("饮食营养", "吃得对，宝宝壮", FOLLOW, "孕晚期的加餐", "孕期补钙的三个误区")));
        assertFalse(texts.toString(), texts.contains("产检时间表"));
        // The circle's 精华帖 tab keeps the essence post and drops the ordinary one.
        tap(circle, "精华帖");
        launcher.follow(1000);
        texts = Launcher.visibleTexts(circle);
        assertTrue(texts.toString(), texts.contains("孕期补钙的三个误区") && !texts.contains("孕晚期的加餐"));
        tap(circle, FOLLOW);
        launcher.follow(500);
        assertEquals("关注圈子成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Launcher.visibleTexts(circle).contains("取消关注"));

        // Reopening the same circle from the grid must show 取消关注, so the follow was kept by the
        // server and not only on the first screen.
        circle.onBackPressed();
        launcher.follow(500);
        tap(main, "饮食营养");
        assertTrue(Launcher.visibleTexts(launcher.follow(2000)).contains("取消关注"));
        launcher.top().onBackPressed();
        launcher.follow(500);
        // 我的圈 now holds posts from the newly followed circle (孕晚期的加餐) and from a circle followed
        // earlier (产检时间表).
        tap(main, "我的圈");
        launcher.follow(1000);
        texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕晚期的加餐", "产检时间表")));
    }

    /** The post's title, link and first image reach QQ and Weibo, and their answers show; WeChat's once installed, and its answer shows. */
    @Test
    public void sharePost() throws Exception {
        tap(community(), "孕期补钙的三个误区");
        Activity post = launcher.follow(2000);
        // The expected share link for post 1822; every service below must get this same URL.
        String link = UrlManager.getShareUrl("1", "1822");
        share(post, "QQ");
        // The QQ request is the last intent the launcher recorded, and its extras carry the title,
        // summary, link and the post's first image on the server.
        Intent qq = launcher.systemAsked.get(launcher.systemAsked.size() - 1);
        assertEquals("孕期补钙的三个误区", qq.getStringExtra("title"));
        assertEquals("很多准妈妈一味喝骨头汤补钙，其实效果有限，奶制品和豆制品更好。", qq.getStringExtra("summary"));
        assertEquals(link, qq.getStringExtra("targetUrl"));
        assertEquals(System.getProperty(App.SERVER_PROPERTY) + "img/calcium.jpg", qq.getStringExtra("imageUrl"));
        // Hands RESULT_OK back to the post as QQ's answer; the post shows the success toast.
        shadowOf(post).receiveResult(qq, Activity.RESULT_OK, new Intent());
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());

        share(post, "微博");
        Intent weibo = launcher.systemAsked.get(launcher.systemAsked.size() - 1);
        // Weibo gets the title and link joined into one text, and the link again as actionUrl.
        assertEquals("孕期补钙的三个误区" + link, weibo.getStringExtra("text"));
        assertEquals(link, weibo.getStringExtra("actionUrl"));
        // Weibo's answer comes back as a new intent to the post. With FLAG_ACTIVITY_SINGLE_TOP and
        // the post already on top, Android delivers it to the same instance, which is why the post
        // must still be on top. errcode 1 is shown as 取消分享.
        post.startActivity(new Intent(post, CommunityPostDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").putExtra("_weibo_resp_errcode", 1));
        launcher.follow(500);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertEquals(post, launcher.top());

        share(post, "微信");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WeChat installed (its stand-in): the request reaches it and its answer shows.
        SendMessageToWX.Req req = UserSteps.shareToWeChat(launcher, post.findViewById(R.id.common_title_right_view2), "朋友圈");
        // The 朋友圈 choice maps to the timeline scene; the message carries the title, the link as a
        // webpage object, and a thumbnail.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("孕期补钙的三个误区", req.message.title);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
    }

    /** A post with a title, a body and an album photo: the photo is uploaded and kept, the post goes to the chosen circle and opens. */
    @Test
    public void writeAndPublishAPostWithAPhoto() throws Exception {
        Activity main = community();
        // Camera and storage permissions are granted first so the image picker opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity write = writePost(main);
        ((TextView) write.findViewById(R.id.ed_title)).setText("我的待产包");
        ((TextView) write.findViewById(R.id.ed_content)).setText("待产包终于准备好了，分享给大家");
        write.findViewById(R.id.iv_image).performClick();
        launcher.follow(500);
        // The album pick goes out as an ACTION_PICK intent. Its answer is a file URI to a small
        // JPEG written by photo.
        Intent pick = launcher.systemAsked.get(launcher.systemAsked.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(write))));
        launcher.follow(500);

        // The first send starts the image upload. The second send, while the upload is still
        // running, is refused with its own toast and publishes nothing.
        write.findViewById(R.id.common_title_right_view).performClick();
        assertEquals("正在上传图片", ShadowToast.getTextOfLatestToast());
        write.findViewById(R.id.common_title_right_view).performClick();
        assertEquals("图片正在上传中...", ShadowToast.getTextOfLatestToast());
        // Once the upload completes, the circle chooser opens. Choosing 饮食营养 and confirming
        // publishes the post and opens it, and the write screen is finished.
        Activity circles = launcher.follow(1000);
        assertEquals("图片上传完成", ShadowToast.getTextOfLatestToast());
        tap(circles, "饮食营养");
        circles.findViewById(R.id.common_title_right_view).performClick();
        Activity post = launcher.follow(2000);
        assertEquals(CommunityPostDetailsActivity.class, post.getClass());
        assertTrue(write.isFinishing());
        assertTrue(Launcher.visibleTexts(post).containsAll(Arrays.asList("饮食营养", "小米妈妈")));
        String upload = null;
        // Keeps the last upload line. For example, "PUT /app_image/a.jpg" loses its 4-character
        // method prefix and becomes "/app_image/a.jpg".
        for (String request : Server.requests()) {
            upload = request.startsWith("PUT /app_image/") ? request.substring(4) : upload;
        }
        // The leading slash is dropped because the server base already ends with one, so
        // "/app_image/a.jpg" becomes "app_image/a.jpg". The file served back must be a non-empty
        // JPEG.
        HttpURLConnection served = (HttpURLConnection) new URL(System.getProperty(App.SERVER_PROPERTY) + upload.substring(1)).openConnection();
        assertEquals("image/jpeg", served.getContentType());
        assertTrue(served.getContentLength() > 0);

        // The chosen circle's page lists the new post's title and body.
        post.findViewById(R.id.ll_circle).performClick();
        List<String> texts = Launcher.visibleTexts(launcher.follow(2000));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的待产包", "待产包终于准备好了，分享给大家")));
    }

    /** The checks, in the code's order, and the draft: kept on leaving, back on the next opening, gone after 取消. */
    @Test
    public void postChecksAndDraft() throws Exception {
        Activity main = community();
        Activity write = writePost(main);
        TextView title = write.findViewById(R.id.ed_title);
        TextView content = write.findViewById(R.id.ed_content);
        // Each row holds a title, a body and the toast expected when only that row's check fails,
        // in the order the checks run. The long title is 30 characters, over the 25 allowed.
        // "取个名字" is 4 characters, under the 10 required.
        String[][] cases = {{"", "", "标题不能为空"}, {"宝宝取名", "", "内容不能为空"},
                {"这是一个超过了二十五个字的标题这是一个超过了二十五个字的标题", "大家帮忙给宝宝取个名字吧", "标题不能大于25个字"},
                {"宝宝取名", "取个名字", "内容不能小于10个字"}};
        for (String[] c : cases) {
            title.setText(c[0]);
            content.setText(c[1]);
            write.findViewById(R.id.common_title_right_view).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(write.isFinishing());

        // After the last case the title is still 宝宝取名. With a 12-character body both fields pass,
        // and the draft below keeps them.
        content.setText("大家帮忙给宝宝取个名字吧");
        // Leaving with text asks whether to save; 确定 stores the draft and closes the screen.
        write.onBackPressed();
        launcher.follow(500);
        Launcher.dialogViewWithText("确定").performClick();
        launcher.follow(500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
        // The next opening restores both fields. This time 取消 closes without keeping the draft, so
        // the following opening starts empty.
        write = writePost(main);
        assertEquals("宝宝取名", ((TextView) write.findViewById(R.id.ed_title)).getText().toString());
        assertEquals("大家帮忙给宝宝取个名字吧", ((TextView) write.findViewById(R.id.ed_content)).getText().toString());
        write.onBackPressed();
        launcher.follow(500);
        Launcher.dialogViewWithText("取消").performClick();
        launcher.follow(500);
        assertTrue(write.isFinishing());
        write = writePost(main);
        assertEquals("", ((TextView) write.findViewById(R.id.ed_content)).getText().toString());
    }

    /** The video grid, a video's player, and following its author there. */
    @Test
    public void videosAndFollowingTheAuthor() throws Exception {
        Activity main = community();
        tap(main, "趣视频");
        launcher.follow(1000);
        List<String> texts = Launcher.visibleTexts(main);
        // The video grid orders the newer video first, compared by position among the visible
        // texts.
        assertTrue(texts.toString(), texts.indexOf("给宝宝的第一首歌") < texts.indexOf("孕妇瑜伽五分钟"));
        tap(main, "孕妇瑜伽五分钟");
        Activity player = launcher.follow(1000);
        assertEquals(CommunityVideoPlayerActivity.class, player.getClass());
        assertTrue(Launcher.visibleTexts(player).containsAll(Arrays.asList("糖糖妈妈", "孕妇瑜伽五分钟", "关注")));
        // After following the author in the player, the 关注 text must no longer show. Her page,
        // opened from the avatar, shows 取消关注.
        tap(player, "关注");
        launcher.follow(500);
        assertFalse(Launcher.visibleTexts(player).contains("关注"));
        player.findViewById(R.id.iv_head).performClick();
        Activity user = launcher.follow(2000);
        assertTrue(Launcher.visibleTexts(user).contains("取消关注"));
    }

    /** The movie icon opens the recorder, once; the recording gets a title and its cover, is uploaded and is in my videos. */
    @Test
    public void recordAndPublishAVideo() throws Exception {
        Activity main = community();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Opens the "+" menu so the movie icon is reachable.
        main.findViewById(R.id.re_community_menu_close).performClick();
        launcher.follow(500);
        main.findViewById(R.id.iv_movie).performClick();
        Activity recorder = launcher.follow(1000);
        assertEquals(RecordingActivity.class, recorder.getClass());
        tap(recorder, "录制");
        // 11 bytes written to the recording path between 录制 and 停止. The stop step then finds a
        // file there, and the uploaded size must later equal these 11 bytes.
        byte[] video = "a short mp4".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(Constants.VIDEO_PATH)) {
            out.write(video);
        }
        // Gives the metadata retriever a 40×30 frame for that path, used for the video's cover.
        ShadowMediaMetadataRetriever.addFrame(Constants.VIDEO_PATH, 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        tap(recorder, "停止");
        Activity send = launcher.follow(1000);
        assertEquals(CommunitySendVideoActivity.class, send.getClass());
        // An empty title is refused. Once text is set, a second send while the upload runs only
        // gives the in-progress toast. After publishing, 我的视频 opens with the success toast.
        send.findViewById(R.id.common_title_right_view).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) send.findViewById(R.id.ed_content)).setText("宝宝第一次翻身");
        send.findViewById(R.id.common_title_right_view).performClick();
        send.findViewById(R.id.common_title_right_view).performClick();
        assertEquals("正在努力上传中...", ShadowToast.getTextOfLatestToast());
        Activity mine = launcher.follow(2000);
        assertEquals(MyVideoActivity.class, mine.getClass());
        assertEquals("发布成功了", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) mine.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Activity player = launcher.follow(1000);
        assertTrue(Launcher.visibleTexts(player).containsAll(Arrays.asList("宝宝第一次翻身", "小米妈妈")));
        String upload = null;
        // Keeps the last PUT line that ends in .mp4. For example, "PUT /v/a.mp4" loses "PUT /" (5
        // characters) and becomes "v/a.mp4", joined straight to the server base.
        for (String request : Server.requests()) {
            upload = request.startsWith("PUT ") && request.endsWith(".mp4") ? request.substring(5) : upload;
        }
        URLConnection served = new URL(System.getProperty(App.SERVER_PROPERTY) + upload).openConnection();
        assertEquals(video.length, served.getContentLength());

        player.onBackPressed();
        launcher.follow(500);
        // Two backs, from the player and then from 我的视频, return to the main screen.
        mine.onBackPressed();
        assertEquals(MainActivity.class, launcher.follow(500).getClass());
    }

    /** Another mother's page: header, counts, her posts, replies and videos, and following her. */
    @Test
    public void userProfileAndFollowing() throws Exception {
        Activity main = community();
        // cl_user_info is the author block on a feed card, which opens that author's profile.
        row(main, "孕期失眠怎么破").findViewById(R.id.cl_user_info).performClick();
        Activity user = launcher.follow(2000);
        assertEquals(CommunityUserInfoActivity.class, user.getClass());
        List<String> texts = Launcher.visibleTexts(user);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("糖糖妈妈", "lv.3", "孕21周3天", "关注", "230",
                "孕期失眠怎么破", "孕晚期的加餐", "待产包清单分享")));
        // Before following, fans and following each count 1.
        assertEquals("1", ((TextView) user.findViewById(R.id.tv_fens_num)).getText().toString());
        assertEquals("1", ((TextView) user.findViewById(R.id.tv_follow_num)).getText().toString());
        tap(user, "回复的消息");
        launcher.follow(1000);
        assertTrue(Launcher.visibleTexts(user).contains("谢谢，我去买一个"));
        // Switching to the videos tab also fetches page 2 of this user's videos, 8 per page, for
        // user id 1801, as the request line shows.
        tap(user, "发布的视频");
        launcher.follow(1000);
        assertTrue(Launcher.visibleTexts(user).contains("300"));
        assertTrue(Server.requests().contains("GET /newApi/api/nutrition/pybbsTopicVideo/page?pageNum=2&pageSize=8&userId=1801"));

        // Follows her from the profile, and the button turns into 取消关注.
        user.findViewById(R.id.tv_follow).performClick();
        launcher.follow(500);
        assertEquals("取消关注", ((TextView) user.findViewById(R.id.tv_follow)).getText().toString());
        tap(user, "回复的消息");
        launcher.follow(1000);
        // The reply belongs to post 1822 by 王医生, so the follow button clicked on that post acts on
        // 王医生. Her profile must still read 取消关注 afterwards.
        tap(user, "原来骨头汤补钙不行，涨知识了");
        Activity post = launcher.follow(1000);
        afterThrottle();
        post.findViewById(R.id.tv_collect).performClick();
        launcher.follow(500);
        post.onBackPressed();
        launcher.follow(500);
        assertEquals("取消关注", ((TextView) user.findViewById(R.id.tv_follow)).getText().toString());
        // The fans list now holds the mother herself, just added, followed by the earlier fan.
        user.findViewById(R.id.tv_fens_num).performClick();
        Activity fans = launcher.follow(1000);
        assertEquals(Arrays.asList("小米妈妈", "豆豆妈"), names(fans));
    }

    /** My fans, following one back (and unfollowing, from what the row shows), then my following list and a profile from it. */
    @Test
    public void fansFollowBackAndFollowing() throws Exception {
        Activity main = community();
        tap(main, "我的");
        launcher.follow(1000);
        // The mother's fans list from 我的; its one fan is not followed back yet.
        main.findViewById(R.id.tv_fens).performClick();
        Activity fans = launcher.follow(1000);
        assertEquals(Arrays.asList("糖糖妈妈"), names(fans));
        assertTrue(Launcher.visibleTexts(fans).contains(FOLLOW));
        // Follow, unfollow and follow again; each tap flips the row between the two texts, so the
        // fan ends up followed.
        tap(fans, FOLLOW);
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(fans).contains("取消关注"));
        afterThrottle();
        tap(fans, "取消关注");
        launcher.follow(500);
        assertTrue(Launcher.visibleTexts(fans).contains(FOLLOW));
        afterThrottle();
        tap(fans, FOLLOW);
        launcher.follow(500);

        fans.onBackPressed();
        launcher.follow(500);
        // The following list now has the fan just followed back, ahead of the user followed from
        // the start.
        main.findViewById(R.id.tv_follow).performClick();
        Activity following = launcher.follow(1000);
        assertEquals(Arrays.asList("糖糖妈妈", "王医生"), names(following));
        tap(following, "糖糖妈妈");
        assertEquals(CommunityUserInfoActivity.class, launcher.follow(1000).getClass());
    }

    /** A refusal shows the server's words and changes nothing; a feed tab that cannot reach the server says so. */
    @Test
    public void followingOneselfRefusedAndFeedOffline() throws Exception {
        Activity main = community();
        row(main, "孕期失眠怎么破").findViewById(R.id.cl_user_info).performClick();
        // The profile's following count opens her following list. It holds only the mother
        // herself, so following from there means following oneself.
        launcher.follow(1000).findViewById(R.id.tv_follow_num).performClick();
        Activity following = launcher.follow(1000);
        assertEquals(Arrays.asList("小米妈妈"), names(following));
        tap(following, FOLLOW);
        launcher.follow(500);
        // The server refuses with its own words, and the row keeps FOLLOW.
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
        assertTrue(Launcher.visibleTexts(following).contains(FOLLOW));

        // Closes the list and the profile. Then, with the server stopped, a feed tab's load fails
        // and shows the network toast.
        following.finish();
        launcher.top().finish();
        launcher.follow(500);
        Server.stop();
        tap(main, "精华帖");
        launcher.follow(1000);
        assertEquals("网络异常，请稍后在试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in, starts the app and then, for at most 3 rounds, skips the guide if it shows and
     * follows the next screen until it is MainActivity. The 交流圈 tab is tapped on whatever screen
     * that leaves, and it is returned as the main screen.
     */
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
        return main;
    }

    /** The page the post's WebView shows has loaded and its script reports a height, as the WebView would. */
    private void pageLoaded(Activity post) {
        // Reports the page as finished to the WebView's own client, as a WebView would. The client
        // must answer by loading a javascript: URL that calls stub.resize.
        WebView web = find(post.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:stub.resize("));
        ((JSHandle) shadowOf(web).getJavascriptInterface("stub")).resize(300);
        launcher.follow(1000);
    }

    /** A pull-down on the feed, as the refresh layout reports it to its listener. */
    private static void pullDown(Activity main) throws Exception {
        // setRefreshing(true) shows the spinner but does not call the refresh listener. The
        // private mListener is read by reflection and called directly, as a real pull-down would.
        SwipeRefreshLayout layout = find(main.getWindow().getDecorView(), SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static TextView commentLikes(Activity post, String comment) {
        // The comment's like count sits in the row found by the comment text.
        return row(post, comment).findViewById(R.id.tv_comment_up);
    }

    /** The title's share icon, then a service in the share menu. */
    private void share(Activity post, String service) {
        // Opens the share dialog from the title's second right icon, then taps the service by its
        // label.
        post.findViewById(R.id.common_title_right_view2).performClick();
        launcher.follow(500);
        Launcher.dialogViewWithText(service).performClick();
        launcher.follow(500);
    }

    /** The "+" menu's note: the screen to write a post. */
    private Activity writePost(Activity main) {
        // iv_note shows only while the "+" menu is open, so the menu is opened first if needed.
        // This makes the helper usable both on a fresh screen and after returning to it.
        if (!main.findViewById(R.id.iv_note).isShown()) {
            main.findViewById(R.id.re_community_menu_close).performClick();
            launcher.follow(500);
        }
        main.findViewById(R.id.iv_note).performClick();
        return launcher.follow(1000);
    }

    /** A photo in the album: a small JPEG file. */
    private static File photo(Activity a) throws IOException {
        // A 40×30 blank bitmap saved as JPEG at quality 90. The same file name is used each time,
        // so a later call overwrites it.
        File file = new File(a.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The texts of the items of a list, in order. */
    private static List<String> texts(View list) {
        // Reads each attached child: the child itself if it is a TextView, or else the first shown
        // TextView inside it. This gives one text per item in child order.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View item = ((ViewGroup) list).getChildAt(i);
            TextView text = item instanceof TextView ? (TextView) item : find(item, TextView.class);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
        // Rows without a tv_nick_name view, such as other kinds of rows, are skipped, so only user
        // names are listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_nick_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(Activity a, String text) {
        // Starts from the view showing the text and climbs parents until the parent is a
        // RecyclerView. It returns that list item, so the text must sit inside a RecyclerView row.
        View v = Launcher.viewWithText(a, text);
        assertNotNull(text + " not in " + Launcher.visibleTexts(a), v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static RecyclerView listOf(Activity a, String text) {
        // The RecyclerView that holds the row showing this text.
        return (RecyclerView) row(a, text).getParent();
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and pre-order: returns the first match whose whole ancestor chain is
        // visible. A hidden match is passed over, and null comes back when nothing matches.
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
        // Unlike AccountJobsTest's tap, it does not idle the main looper afterwards. Callers here
        // follow it with launcher.follow when they need the result.
        View v = Launcher.viewWithText(a, text);
        assertNotNull(text + " not in " + Launcher.visibleTexts(a), v);
        UserSteps.click(v);
    }
}
