/*
 * Profile-tab tests drive the app as a user would: a test account is signed in, labels are tapped,
 * `Launcher.follow` moves to whatever activity is now on top, and the result is checked on screen
 * and again on the server through `me()`, `asked()` or the app's own Retrofit service. The helpers
 * at the end serve the tests above them. `my()` selects the tab and returns the main activity
 * itself, and `launched()` starts the app anew with the stored login. `withdrawal()` reaches the
 * form through the balance popup, `page()` checks a web route, and `shownList()`/`find()` pick out
 * the one `rv_list` that is actually visible. Some state outlives a test: the `wechat.*` system
 * properties, which are cleared in `finally` blocks, and the running count of WeChat shares, which
 * each test reads before sharing.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.R;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.util.CleanUtils;
import di.com.myapplication.widget.SwitchButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My" (the profile summary, personal data, wallet, sign-in, messages, bookmarks, own posts, QR, settings, feedback, help). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyJobsTest extends UserSteps {

    /** The mother's header (name, week, grade, counts, wallet dot, sign-in) and rows; points open the level page. */
    @Test
    public void profileSummary() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = my(app);
        // The first 17 visible texts are compared in the order `visibleTexts` returns them, so
        // adding a text above the rows or reordering the header fails this check even if every
        // value is right.
        assertEquals(Arrays.asList("小米妈妈", "lv.1", "14周2天", "签到", "1", "关注", "1", "粉丝", "45", "积分", "消息", "钱包",
                "我的收藏", "我的回复", "我的帖子", "我的视频", "设置"), Launcher.visibleTexts(main).subList(0, 17));
        assertTrue(main.findViewById(R.id.view_notify_bubble_wallet).isShown());
        // The QR icon must stay hidden for this mother account; `doctorQrCodeAndShare` checks that
        // it shows for the doctor account.
        assertFalse(main.findViewById(R.id.iv_rq_code).isShown());
        tap(main, "积分");
        Activity web = app.follow(500);
        // The expected address is the server root from `base()` plus a hash route, and it is
        // compared whole, trailing slash included.
        assertEquals(base() + "newFront/#/profile/levelDescription/", loaded(web));
        assertTrue(Launcher.visibleTexts(web).contains("等级说明"));
        assertTrue(DietJobsTest.page(web).contains("每100积分升一级"));
    }

    /** The sign-in gives its points once a day; signed in, a new start shows it so and a second tap is refused. */
    @Test
    public void dailySignIn() throws Exception {
        Launcher app = signedIn("13800000002");
        tap(my(app), "签到");
        // The header showed 45 points, so the promised +5 is confirmed below as a server score of
        // 50.
        untilToast("签到成功，积分+5，累计签到1天");
        assertTrue(Launcher.visibleTexts(app.top()).contains("已签到"));
        assertEquals(50, me().get("score").getAsInt());

        // A fresh `Launcher` holds no screen state, so "已签到" here must come from what the server
        // reports for the stored login.
        Activity main = my(launched());
        untilShown(main, "已签到");
        // Clearing the toast history lets the null check below prove that the second tap raised no
        // toast at all, not merely a different one.
        ShadowToast.reset();
        tap(main, "已签到");
        app.follow(500);
        // Two sign-in POSTs means the second tap still reached the server and was refused there;
        // the score staying at 50 shows no points were added twice.
        assertEquals(2, asked("POST /newApi/api/nutrition/pybbsAttendance/signIn").size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(50, me().get("score").getAsInt());
    }

    /** The balance, frozen and today's savings, the income list paged; opening clears the wallet dot; orders by state. */
    @Test
    public void walletEarningsAndOrders() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = my(app);
        tap(main, "钱包");
        Activity wallet = app.follow(1000);
        // These are the balance, the frozen amount and today's savings, in the wallet header.
        assertTrue(Launcher.visibleTexts(wallet).containsAll(Arrays.asList("￥8.6", "￥0.0", "￥0.6")));
        RecyclerView income = wallet.findViewById(R.id.rv_list);
        List<String> rows = rowsOf(income);
        // Texts 0–3 belong to the header, so the first income row is texts 4–7: title, time, state
        // and amount.
        assertEquals(Arrays.asList("妊娠纹按摩油", DietJobsTest.day(0) + " 09:05:00", "待结算", "+0.6"), rows.subList(4, 8));
        // The list must grow to 12 rows before a later income entry can be expected among them.
        untilRows(income, 12);
        assertTrue(rowsOf(income).containsAll(Arrays.asList("孕妇叶酸片 90粒", "+3.20")));
        // `main` is still under the wallet, so the dot can be checked there while the wallet is
        // open; the server count confirms that opening the wallet cleared it.
        assertFalse(main.findViewById(R.id.view_notify_bubble_wallet).isShown());
        assertEquals(0, me().get("unreadOrderCount").getAsInt());

        tap(wallet, "订单");
        app.follow(500);
        // Each order tab has its own `rv_list`, so the visible one is looked up again after every
        // tab change.
        RecyclerView all = shownList(wallet);
        untilRows(all, 9);
        // This first scroll reaches the end of the nine loaded rows and only starts the next page;
        // it is not asserted, because TB1001 is not loaded yet.
        scrolledTo(wallet, all, "订单号： TB1001");
        untilRows(all, 10);
        // Once the tenth row has arrived, a second scroll must find TB1001.
        assertTrue(scrolledTo(wallet, all, "订单号： TB1001"));
        tap(wallet, "已结算");
        app.follow(500);
        List<String> settled = rowsOf(shownList(wallet));
        // Each order takes six texts, so 24 texts is four settled orders, which the next line
        // names.
        assertEquals(4, settled.size() / 6);
        assertTrue(settled.containsAll(Arrays.asList("订单号： TB1008", "订单号： TB1004", "订单号： TB1002", "订单号： TB1001")));
    }

    /** For a doctor: the A/B switch; B lists the orders of the mothers she referred, by state. */
    @Test
    public void doctorSeesReferredOrders() throws Exception {
        Launcher app = signedIn("13800000001");
        tap(my(app), "钱包");
        Activity wallet = app.follow(1000);
        tap(wallet, "订单");
        // The doctor has no orders of her own on the default side; the "B" side holds the referred
        // mothers' orders.
        untilShown(wallet, "暂无订单，快去下单吧");
        tap(wallet, "B");
        app.follow(500);
        List<String> rows = rowsOf(shownList(wallet));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("孕妇袜", "孕妇奶粉")));
        tap(wallet, "已付款");
        app.follow(500);
        rows = rowsOf(shownList(wallet));
        // The "已付款" filter keeps the paid item and drops the other, which the previous list had
        // shown together.
        assertTrue(rows.toString(), rows.contains("孕妇袜") && !rows.contains("孕妇奶粉"));
    }

    /** A balance of millions keeps its cents, on the wallet and on the withdrawal form. */
    @Test
    public void largeBalanceKeepsItsCents() throws Exception {
        Launcher app = signedIn("13800001803");
        tap(my(app), "钱包");
        Activity wallet = app.follow(1000);
        untilShown(wallet, "￥6017005.2");
        // The form offers the whole-yuan part as the amount and shows the full balance with its
        // cents; the same pattern gives "￥8" for a balance of 8.6 in `withdrawToAlipay`.
        assertTrue(Launcher.visibleTexts(withdrawal(app, wallet)).containsAll(Arrays.asList("￥6017005", "当前余额：￥6017005.2")));
    }

    /** Alipay, the name and account checks, the request lowers the balance and the result shows; a stale second one is refused. */
    @Test
    public void withdrawToAlipay() throws Exception {
        Launcher app = signedIn("13800000002");
        tap(my(app), "钱包");
        Activity wallet = app.follow(1000);
        Activity form = withdrawal(app, wallet);
        assertTrue(Launcher.visibleTexts(form).containsAll(Arrays.asList("￥8", "当前余额：￥8.6")));
        tap(form, "申请提现");
        // The name is checked before the account, and each refused tap leaves the form open, so
        // the fields can be filled one at a time.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.ed_name)).setText("李小米");
        tap(form, "申请提现");
        assertEquals("账户不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.ed_account)).setText("xiaomi@example.com");
        tap(form, "申请提现");
        Activity done = app.follow(1000);
        assertEquals(WalletCashWithdrawalResultActivity.class, done.getClass());
        assertTrue(form.isFinishing());
        // Read straight from the server: withdrawing 8 of 8.6 leaves 0.6 usable and moves 8 to
        // frozen.
        JsonObject account = RetrofitManager.getInstance().getHttpApiService().getAccountInfo().execute().body().getData().getAsJsonObject();
        assertEquals(0.6, account.get("accountUsable").getAsDouble(), 1e-9);
        assertEquals(8, account.get("accountFreeze").getAsDouble(), 1e-9);
        tap(done, "返回钱包");

        form = withdrawal(app, app.follow(500));
        ((TextView) form.findViewById(R.id.ed_name)).setText("李小米");
        ((TextView) form.findViewById(R.id.ed_account)).setText("xiaomi@example.com");
        tap(form, "申请提现");
        // The form stays on top, yet a second withdraw POST is counted, so the server refuses this
        // request rather than the form blocking it.
        assertEquals(form, app.follow(1000));
        assertEquals(2, asked("POST /zyylApi/api/userAccount/withdraw").size());
    }

    /** Under ¥5: the tips dialog, whose button goes shopping: home on the store tab. */
    @Test
    public void underFiveTheTipsGoShopping() throws Exception {
        Launcher app = signedIn("13800000001");
        tap(my(app), "钱包");
        Activity wallet = app.follow(1000);
        untilShown(wallet, "￥0.0");
        tap(wallet, "可提现金额");
        // Both arguments are the same text; the first finds the dialog and the second is the
        // button to tap in it.
        tapInDialog("去逛逛", "去逛逛");
        Activity home = app.follow(1000);
        assertTrue(wallet.isFinishing());
        assertEquals(MainActivity.class, home.getClass());
        // "品牌榜" only appears on the store tab, so it shows that home opened there.
        assertTrue(Launcher.visibleTexts(home).toString(), Launcher.visibleTexts(home).contains("品牌榜"));
    }

    /**
     * The avatar picked from the album and cropped (the gallery and crop apps answer as they would) and uploaded,
     * the nickname edited, the last period picked three months back; saved, the server keeps all three, "我的" shows the
     * new week and the home screen asks for its content.
     */
    @Test
    public void editPersonalDataAndAvatar() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = my(app);
        // `shown` returns the `iv_head` view that is on screen inside the decor view, and that
        // view is clicked.
        shown(main.getWindow().getDecorView(), R.id.iv_head).performClick();
        Activity data = app.follow(500);
        click(data.findViewById(R.id.iv_head));
        tapInDialog("选择图片", "选择图片");
        // The permission has to be granted before the album intent is started; `follow(100)` lets
        // that intent reach `systemAsked`.
        answerPermission(app, data, true);
        app.follow(100);
        // The pick intent is removed so that later checks on the last system request do not pick
        // it up again.
        Intent pick = app.systemAsked.remove(app.systemAsked.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(data.getCacheDir(), "album.jpg");
        // A 300-pixel photo is written where the album's answer points.
        DietJobsTest.photo(data, Uri.fromFile(album), 300);
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries no data, so the cropped image is written to the `output` Uri
        // that the app put on the crop intent.
        DietJobsTest.photo(data, (Uri) crop.getParcelableExtra("output"), 150);
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, new Intent());
        untilToast("更换头像成功！");

        tap(data, "小米妈妈");
        Activity edit = app.follow(500);
        ((TextView) edit.findViewById(R.id.edit_update_personal_data)).setText("小米的妈妈");
        tap(edit, "保存");
        app.follow(500);
        assertTrue(Launcher.visibleTexts(data).contains("小米的妈妈"));

        // The last-period row shows the date 100 days back, so that date text is the label tapped.
        tap(data, DietJobsTest.day(-100));
        NumberPicker year = data.findViewById(R.id.year);
        NumberPicker month = data.findViewById(R.id.month);
        NumberPicker day = data.findViewById(R.id.day);
        // Going back three months: months 4–12 simply drop by 3, while January–March go back one
        // year and forward 9; for example, February moves to November of the previous year.
        if (month.getValue() > 3) {
            turn(month, -3);
        } else {
            turn(year, -1);
            turn(month, 9);
        }
        // The date is built from what the pickers actually show after turning, so any adjustment
        // the pickers make to the day is also in the expected value.
        LocalDate lmp = LocalDate.of(year.getValue(), month.getValue(), day.getValue());
        tap(data, "确定");
        app.follow(300);
        String picked = lmp.toString();
        long days = ChronoUnit.DAYS.between(lmp, LocalDate.now());
        // For example, 92 days gives 13周1天.
        String week = days / 7 + "周" + days % 7 + "天";
        assertTrue(Launcher.visibleTexts(data).containsAll(Arrays.asList(picked, week)));

        tap(data, "保存");
        untilToast("更新个人信息成功！");
        app.follow(1000);
        assertTrue(data.isFinishing());
        JsonObject saved = me();
        assertEquals("小米的妈妈", saved.get("nickname").getAsString());
        assertEquals(picked, saved.get("lastMenstruation").getAsString());
        HttpURLConnection avatar = (HttpURLConnection) new URL(saved.get("avatar").getAsString()).openConnection();
        assertEquals(200, avatar.getResponseCode());
        assertEquals("image/jpeg", avatar.getContentType());
        assertTrue(Launcher.visibleTexts(main).containsAll(Arrays.asList("小米的妈妈", week)));
        // After saving, the home screen asks for articles of the new week: `days / 7`, with the
        // query as the app builds it.
        assertEquals(1, asked("GET /newApi/api/nutrition/article/indexArticle?week=" + days / 7 + "&").size());
    }

    /** The checks: an empty value, a nickname over 15 characters; a mobile another account holds and a weight that is no whole number are refused by the server. */
    @Test
    public void personalDataChecksAndRefusal() throws Exception {
        Launcher app = signedIn("13800000002");
        shown(my(app).getWindow().getDecorView(), R.id.iv_head).performClick();
        Activity data = app.follow(500);
        tap(data, "小米妈妈");
        Activity edit = app.follow(500);
        TextView field = edit.findViewById(R.id.edit_update_personal_data);
        field.setText("");
        tap(edit, "保存");
        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        // This is 16 characters, one over the 15-character limit in the message.
        field.setText("一二三四五六七八九十一二三四五六");
        tap(edit, "保存");
        assertEquals("昵称不能超过15个字，请您重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        edit.finish();

        tap(data, "13800000002");
        edit = app.follow(500);
        ((TextView) edit.findViewById(R.id.edit_update_personal_data)).setText("13800000001");
        tap(edit, "保存");
        app.follow(500);
        tap(data, "保存");
        untilToast("该手机号已绑定其他账号");
        assertFalse(data.isFinishing());
        assertEquals("13800000002", me().get("mobile").getAsString());

        tap(data, "52");
        edit = app.follow(500);
        ((TextView) edit.findViewById(R.id.edit_update_personal_data)).setText("52.5");
        tap(edit, "保存");
        app.follow(500);
        Thread.sleep(1000); // the save button takes one press a second
        tap(data, "保存");
        // The server's message is shown as the toast, and the stored weight stays at the whole
        // number 52.
        untilToast("参数 weight 应为整数");
        assertEquals(52, me().get("weight").getAsInt());
    }

    /** A push lights the message dot; the centre lists the doctor's notifications newest first and clears the dot. */
    @Test
    public void messagesAndNotifications() throws Exception {
        Launcher app = signedIn("13800000001");
        Activity main = my(app);
        // The dot is looked up within the row around the "消息" label.
        View dot = ((View) Launcher.viewWithText(main, "消息").getParent()).findViewById(R.id.view_notify_bubble);
        assertFalse(dot.isShown());
        push("NOTIFICATION_RECEIVED");
        // This gives the main screen time to handle the push before the dot is checked.
        app.follow(100);
        assertTrue(dot.isShown());
        tap(main, "消息");
        Activity centre = app.follow(1000);
        assertEquals(MyMessageNotificationActivity.class, centre.getClass());
        List<String> texts = Launcher.visibleTexts(centre);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("糖糖妈妈", "赞了你的帖子", "孕期补钙的三个误区", "小米妈妈", "关注了你")));
        // Newest first: the like appears above the follow.
        assertTrue(texts.indexOf("糖糖妈妈") < texts.indexOf("小米妈妈"));
        tap(centre, "通知");
        app.follow(500);
        assertTrue(Launcher.visibleTexts(centre).contains("暂无消息，快去互动吧"));
        centre.finish();
        app.follow(500);
        // After the centre closes, the dot on the main screen is checked again and must be off.
        assertFalse(dot.isShown());
    }

    /** A post bookmarked in the community shows under "我的收藏" and opens. */
    @Test
    public void bookmarkedPosts() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        tap(main, "交流圈");
        app.follow(1000);
        tap(main, "孕期补钙的三个误区");
        Activity post = app.follow(1000);
        post.findViewById(R.id.iv_collection).performClick();
        untilToast("收藏帖子成功");
        post.finish();
        tap(my(app), "我的收藏");
        Activity collects = app.follow(1000);
        assertTrue(Launcher.visibleTexts(collects).toString(), Launcher.visibleTexts(collects).contains("孕期补钙的三个误区"));
        tap(collects, "孕期补钙的三个误区");
        assertEquals(CommunityPostDetailsActivity.class, app.follow(1000).getClass());
    }

    /** A mother's own posts, replies and videos, each list newest first, a post and a video opening. */
    @Test
    public void myPostsRepliesAndVideos() throws Exception {
        Launcher app = signedIn("13800001801");
        Activity main = my(app);
        tap(main, "我的帖子");
        Activity posts = app.follow(1000);
        List<String> texts = Launcher.visibleTexts(posts);
        // Each post takes six texts, so the titles sit at texts 4, 10, 16 and 22, and the last
        // text is the end-of-list marker.
        assertEquals(Arrays.asList("孕期失眠怎么破", "孕晚期的加餐", "待产包清单分享", "孕中期腰酸怎么办", "没有更多了"), Arrays.asList(
                texts.get(4), texts.get(10), texts.get(16), texts.get(22), texts.get(texts.size() - 1)));
        tap(posts, "孕期失眠怎么破");
        assertEquals(CommunityPostDetailsActivity.class, app.follow(1000).getClass());
        // The post detail is closed first, so the next `follow` lands on the main screen and not
        // on the list.
        app.top().finish();
        posts.finish();

        tap(main, "我的回复");
        Activity replies = app.follow(1000);
        texts = Launcher.visibleTexts(replies);
        assertEquals(Arrays.asList("回复了王医生创作的帖子孕期补钙的三个误区", "原来骨头汤补钙不行，涨知识了"), texts.subList(2, 4));
        assertEquals(Arrays.asList("回复了豆豆妈的评论试试孕妇枕，我用了好很多", "谢谢，我去买一个"), texts.subList(5, 7));
        replies.finish();

        tap(main, "我的视频");
        Activity videos = app.follow(1000);
        // The whole screen is these four texts, and "300" is the item that is tapped to open the
        // player.
        assertEquals(Arrays.asList("返回", "我的视频", "300", "没有更多了"), Launcher.visibleTexts(videos));
        tap(videos, "300");
        Activity player = app.follow(1000);
        assertEquals(CommunityVideoPlayerActivity.class, player.getClass());
        assertTrue(Launcher.visibleTexts(player).contains("孕妇瑜伽五分钟"));
    }

    /**
     * The doctor's header (title, no sign-in, the QR icon); her QR page; the share needs the camera and storage,
     * refused it says so, allowed the card goes to WeChat as an image.
     */
    @Test
    public void doctorQrCodeAndShare() throws Exception {
        Launcher app = signedIn("13800000001");
        Activity main = my(app);
        List<String> header = Launcher.visibleTexts(main);
        // The doctor's header has a title and no sign-in button, so her counts start at text 2.
        assertEquals(Arrays.asList("王医生", "主任医师", "0", "关注", "1", "粉丝", "320", "积分"), header.subList(0, 8));
        assertTrue(main.findViewById(R.id.iv_rq_code).isShown());
        main.findViewById(R.id.iv_rq_code).performClick();
        Activity qr = app.follow(500);
        assertEquals(base() + "newFront/#/profile/DoctorQrcode/1", loaded(qr));
        assertTrue(DietJobsTest.page(qr).contains("<h1>王医生</h1><p>主任医师 · 市妇幼保健院</p>"));

        qr.findViewById(R.id.common_title_right_view).performClick();
        app.follow(500);
        // Refusing the permission only raises this toast; the share is then started again, this
        // time with the permission granted.
        answerPermission(app, qr, false);
        assertEquals("您已拒绝了文件读写权限，请打开你的文件读写权限！", ShadowToast.getTextOfLatestToast());
        weChatInstalled();
        // Shares are counted from this point, so shares made earlier in the same process do not
        // affect the +1 check.
        int sent = WXEntryActivity.shared().size();
        qr.findViewById(R.id.common_title_right_view).performClick();
        app.follow(500);
        answerPermission(app, qr, true);
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("王医生", "主任医师"), Arrays.asList(((TextView) card.findViewById(R.id.tv_name)).getText().toString(),
                ((TextView) card.findViewById(R.id.tv_title)).getText().toString()));
        card.findViewById(R.id.tv_wechat).performClick();
        app.follow(1000);
        assertEquals(sent + 1, WXEntryActivity.shared().size());
        // The QR card goes out as an image, not as a web page.
        assertTrue(WXEntryActivity.shared().get(sent).message.mediaObject instanceof WXImageObject);
    }

    /**
     * Push off and on; WeChat bound through its app (its stand-in) and unbound, the server following; the invitation
     * shared to WeChat; the cache's size asked about, from the bin icon too, then cleared.
     */
    @Test
    public void settings() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = my(app);
        tap(main, "设置");
        Activity settings = app.follow(1000);
        settings.findViewById(R.id.switch_button).performClick();
        // Each click flips the push state; it is read back from the push library's static field.
        assertTrue(pushStopped());
        settings.findViewById(R.id.switch_button).performClick();
        assertFalse(pushStopped());

        weChatInstalled();
        // This property names the account used by the WeChat answer; the `finally` clears it so
        // that other tests start without it.
        System.setProperty("wechat.account", "wxid_mum");
        try {
            settings.findViewById(R.id.switch_button_wx).performClick();
            app.follow(1000);
            untilToast("授权成功！");
        } finally {
            System.clearProperty("wechat.account");
        }
        // After authorisation, the server holds the openid for that account; unbinding sets it
        // back to an empty string.
        assertEquals("oWx0000mum", me().get("openid").getAsString());
        settings.findViewById(R.id.switch_button_wx).performClick();
        untilToast("解绑成功!");
        assertEquals("", me().get("openid").getAsString());
        assertFalse(((SwitchButton) settings.findViewById(R.id.switch_button_wx)).isChecked());

        int sent = WXEntryActivity.shared().size();
        tap(settings, "邀请好友");
        app.follow(100);
        click(Launcher.dialogViewWithText("微信"));
        app.follow(1000);
        assertEquals(sent + 1, WXEntryActivity.shared().size());
        // The invitation link is expected to be the app's own string resource.
        assertEquals(settings.getString(R.string.app_third_share_url),
                ((WXWebpageObject) WXEntryActivity.shared().get(sent).message.mediaObject).webpageUrl);

        File cached = new File(settings.getCacheDir(), "page.html");
        // 2048 bytes make the cache non-empty.
        Files.write(cached.toPath(), new byte[2048]);
        settings.findViewById(R.id.iv_delete).performClick();
        // The expected dialog title embeds the size computed by `CleanUtils`, so it is computed
        // the same way rather than written out.
        tapInDialog("确定清除缓存(" + CleanUtils.getCacheSize(settings.getCacheDir()) + ")吗？", "取消");
        // Cancelling must leave the file in place.
        assertTrue(cached.exists());
        tap(settings, "清除缓存");
        tapInDialog("确定清除缓存(" + CleanUtils.getCacheSize(settings.getCacheDir()) + ")吗？", "确定");
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    /** The refusal: WeChat not authorising leaves the switch off and the account unbound. */
    @Test
    public void weChatBindingRefused() throws Exception {
        Launcher app = signedIn("13800000002");
        tap(my(app), "设置");
        Activity settings = app.follow(1000);
        weChatInstalled();
        System.setProperty("wechat.account", "wxid_mum");
        // With "deny" set, authorisation fails, so the switch must stay off and the server keeps
        // no openid.
        System.setProperty("wechat.answer", "deny");
        try {
            settings.findViewById(R.id.switch_button_wx).performClick();
            app.follow(1000);
            untilToast("授权失败");
        } finally {
            System.clearProperty("wechat.account");
            System.clearProperty("wechat.answer");
        }
        assertFalse(((SwitchButton) settings.findViewById(R.id.switch_button_wx)).isChecked());
        assertEquals("", me().get("openid").getAsString());
    }

    /** Whether push is stopped on the device (the push service's stand-in keeps it). */
    private static boolean pushStopped() throws ReflectiveOperationException {
        Field stopped = JPushInterface.class.getDeclaredField("sStopped");
        stopped.setAccessible(true);
        // A null receiver works here because `sStopped` is a static field.
        return stopped.getBoolean(null);
    }

    /**
     * The checks in the code's order (content, date, contact, whose screen checks the mobile), a photo taken in the
     * picker (the camera answers as it would); sent to the replacement at the address the code names, the form clears.
     */
    @Test
    public void sendFeedback() throws Exception {
        Launcher app = signedIn("13800000002");
        tap(my(app), "设置");
        tap(app.follow(1000), "帮助与反馈");
        tap(app.follow(500), "意见反馈");
        Activity feedback = app.follow(500);
        tap(feedback, "提交");
        assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_feedback_content)).setText("记录体重时偶尔闪退");
        tap(feedback, "提交");
        assertEquals("反馈时间不能为空！", ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.cl_time).performClick();
        app.follow(100);
        // Only the current month is offered.
        assertEquals(Arrays.asList(String.valueOf(LocalDate.now().getMonthValue())), textsOf(feedback.findViewById(R.id.month)));
        turn(feedback.findViewById(R.id.day), -1);
        tap(feedback, "确定");
        String day = ((TextView) feedback.findViewById(R.id.tv_time_content)).getText().toString();
        // On the first of a month there is no earlier day within the only month offered, so today
        // is accepted as well as yesterday.
        assertTrue(day, day.equals(LocalDate.now().minusDays(1).toString()) || day.equals(LocalDate.now().toString()));
        tap(feedback, "提交");
        assertEquals("联系方式不能为空！", ShadowToast.getTextOfLatestToast());

        tap(feedback, "联系方式");
        Activity contact = app.follow(500);
        TextView mobile = contact.findViewById(R.id.edit_update_personal_data);
        mobile.setText("1391234567");
        tap(contact, "保存");
        // Ten digits are refused; the eleven-digit number below is accepted and shows on the
        // feedback form.
        assertEquals("输入手机号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        mobile.setText("13912345678");
        tap(contact, "保存");
        app.follow(500);
        assertTrue(Launcher.visibleTexts(feedback).contains("13912345678"));

        GridView grid = feedback.findViewById(R.id.gv_list);
        click(grid.getChildAt(0).findViewById(R.id.iv_item_image));
        Activity picker = app.follow(500);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        // A camera activity is registered so that the image-capture intent resolves on the test
        // device.
        shadowOf(picker.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // As on a device, the public pictures folder is within the external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getParentFile().toPath());
        // The "拍照" label sits inside a grid cell; clicking item 0 of the parent `GridView` is how
        // the tap reaches that cell.
        View cell = (View) Launcher.viewWithText(picker, "拍照").getParent();
        ((GridView) cell.getParent()).performItemClick(cell, 0, 0);
        Intent shot = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The photo is written to the `EXTRA_OUTPUT` Uri the app chose, before the camera's result
        // is delivered.
        DietJobsTest.photo(picker, (Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 200);
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, new Intent());
        app.follow(500);
        // The grid now holds one more cell than before the photo; after a successful submit it
        // goes back to one.
        assertEquals(2, grid.getAdapter().getCount());

        tap(feedback, "提交");
        app.follow(1000);
        untilToast("提交成功");
        List<String> sent = asked("POST /newApi/api/nutrition/userFeedback/saveOrUpdate");
        // Exactly one submit is expected, ending in a 40-character uppercase hex signature and
        // `tokenuid=2`, the signed-in user's uid.
        assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).matches(".*\\?signature=[0-9A-F]{40}&tokenuid=2"));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("", ((TextView) feedback.findViewById(R.id.tv_time_content)).getText().toString());
    }

    /** Help's record page (its other rows open nothing), about's version and its three pages, served by the replacement. */
    @Test
    public void helpAboutAndLegalPages() throws Exception {
        Launcher app = signedIn("13800000002");
        tap(my(app), "设置");
        Activity settings = app.follow(1000);
        tap(settings, "帮助与反馈");
        Activity help = app.follow(500);
        tap(help, "商城说明");
        // "商城说明" opens nothing, so `help` stays on top.
        assertEquals(help, app.follow(500));
        page(app, help, "记录说明", "recordsShow", "体重、产检与饮食记录");
        help.finish();
        tap(settings, "关于我们");
        Activity about = app.follow(500);
        assertTrue(Launcher.visibleTexts(about).containsAll(Arrays.asList("关于示例应用", "1.0")));
        page(app, about, "新功能介绍", "newFunct", "每日签到领积分");
        page(app, about, "用户协议", "userAgreement", "注册即表示您同意");
        page(app, about, "免责声明", "disclaimer", "不能代替医生的诊断");
    }

    /** Taps the row: the web screen opens the replacement's page, which holds the text. */
    private static void page(Launcher app, Activity from, String row, String route, String text) throws Exception {
        tap(from, row);
        Activity web = app.follow(500);
        assertEquals(base() + "newFront/#/profile/" + route + "/", loaded(web));
        assertTrue(DietJobsTest.page(web).contains(text));
        web.finish();
        // The short `follow` after `finish` lets the stack settle back onto `from` before the next
        // row is tapped.
        app.follow(100);
    }

    /** The withdrawal form, from the balance's title and the popup's Alipay row. */
    private static Activity withdrawal(Launcher app, Activity wallet) {
        tap(wallet, "可提现金额");
        app.follow(100);
        // The balance title opens a popup, and its Alipay row leads to the withdrawal form.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cl_aliPay));
        return app.follow(500);
    }

    /** The "我的" tab of the main screen. */
    static Activity my(Launcher app) {
        Activity main = app.top();
        tap(main, "我的");
        app.follow(1000);
        // The tab lives inside the main activity, so that activity is returned rather than a new
        // one.
        return main;
    }

    /** A new start of the app with the stored login. */
    static Launcher launched() {
        Launcher app = new Launcher();
        app.launch(8000);
        return app;
    }

    /** The signed-in user as the server holds her. */
    static JsonObject me() throws Exception {
        // The call runs synchronously on the app's own Retrofit service and returns the `data`
        // object of the reply.
        return RetrofitManager.getInstance().getHttpApiService().getCommunityUserInfo(null).execute().body().getData().getAsJsonObject();
    }

    /** The list of the order tab that shows. */
    private static RecyclerView shownList(Activity activity) {
        return find(activity.getWindow().getDecorView(), R.id.rv_list);
    }

    private static RecyclerView find(View view, int id) {
        // A hidden view hides its whole subtree, so the search skips it.
        if (!view.isShown()) {
            return null;
        }
        // The view must also have a visible rectangle on screen; this leaves out the order pages
        // that are not showing. The search goes depth-first in child order, returns the first
        // match, and returns null if there is none.
        if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
