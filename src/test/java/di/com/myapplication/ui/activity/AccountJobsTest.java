package di.com.myapplication.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import di.com.myapplication.Launcher;
import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.ui.MainActivity;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, SMS and WeChat login, binding, profile completion, location, push, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountJobsTest extends OnServer {

    @After
    public void clearSettings() {
        for (String key : new String[]{"wechat.account", "wechat.answer", "baidu.location.latitude", "baidu.location.longitude"}) {
            System.clearProperty(key);
        }
    }

    /** The server's start page and the countdown; a tap opens one screen only, though the countdown and fallback still run out. */
    @Test
    public void splashShowsStartPageAndCountdownAndATapOpensOneScreen() throws Exception {
        Launcher launcher = new Launcher();
        Activity splash = launcher.launch(700);
        assertEquals(FlashActivity.class, splash.getClass());
        until(requested("GET /img/start.png"));
        assertTrue(((TextView) splash.findViewById(R.id.tv_time)).getText().toString().matches("[1-4]"));
        splash.findViewById(R.id.cl_count_down_time).performClick();
        assertEquals(GuideActivity.class, launcher.follow(8000).getClass());

        login("13900000101");
        assertEquals(PerfectUserInfoActivity.class, new Launcher().launch(8000).getClass());
    }

    /** Three pages, "跳过" on the first two, "立即体验" on the last, which goes to the login without a stored one. */
    @Test
    public void guideSwipesThreePagesAndStartsAtTheLogin() {
        Launcher launcher = new Launcher();
        Activity guide = launcher.launch(8000);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page, false);
            assertTrue(texts(guide).contains("跳过") && !texts(guide).contains("立即体验"));
        }
        pager.setCurrentItem(2, false);
        assertTrue(texts(guide).contains("立即体验") && !texts(guide).contains("跳过"));
        tap(guide, "立即体验");
        Activity login = launcher.follow(1000);
        assertEquals(NewLoginActivity.class, login.getClass());
        assertTrue(texts(login).contains("获取验证码"));
    }

    /** The code the server sent logs the seeded mother in; home opens and "我的" shows her account. */
    @Test
    public void smsCodeLoginOpensHomeWithTheAccount() {
        Launcher launcher = new Launcher();
        Activity login = loginScreen(launcher);
        type(login, R.id.mt_mobile_code, "13800000002");
        tap(login, "获取验证码");
        launcher.follow(1000);
        assertTrue(texts(login).toString(), texts(login).contains("59s秒后重新获取"));
        type(login, R.id.mt_verification_code, Server.smsCode("13800000002"));
        press(login, R.id.btn_login);
        Activity main = launcher.follow(3000);
        assertEquals(MainActivity.class, main.getClass());
        tap(main, "我的");
        assertTrue(texts(main).containsAll(Arrays.asList("小米妈妈", "14周2天")));
    }

    /** The checks, first failing one only: empty mobile, empty code, short code, mobile format; then a wrong code's refusal, and the resend after 60 s. */
    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        Launcher launcher = new Launcher();
        Activity login = loginScreen(launcher);
        MaterialEditText mobile = login.findViewById(R.id.mt_mobile_code);
        MaterialEditText code = login.findViewById(R.id.mt_verification_code);
        press(login, R.id.btn_login);
        assertEquals("手机号不能为空", String.valueOf(mobile.getError()));
        type(login, R.id.mt_mobile_code, "12800000000");
        press(login, R.id.btn_login);
        assertEquals("验证码不能为空", String.valueOf(code.getError()));
        type(login, R.id.mt_verification_code, "12345");
        press(login, R.id.btn_login);
        assertEquals("验证输入错误", String.valueOf(code.getError()));
        type(login, R.id.mt_verification_code, "123456");
        int sent = Server.requests().size();
        press(login, R.id.btn_login);
        assertEquals("手机号格式错误", String.valueOf(mobile.getError()));
        tap(login, "获取验证码");
        launcher.follow(500);
        assertEquals(sent, Server.requests().size());

        type(login, R.id.mt_mobile_code, "13900000102");
        tap(login, "获取验证码");
        launcher.follow(500);
        type(login, R.id.mt_verification_code, Server.smsCode("13900000102").equals("000000") ? "111111" : "000000");
        press(login, R.id.btn_login);
        assertEquals(login, launcher.follow(1000));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        launcher.follow(60000);
        assertTrue(texts(login).contains("重新发送"));
    }

    /** A new WeChat account is asked for a phone (again at the next start), binds it, completes the profile and then starts at home. */
    @Test
    public void weChatLoginOfANewAccountAsksForAPhoneAndBindsIt() {
        installWeChat("wxid_mum");
        Launcher launcher = new Launcher();
        Activity login = loginScreen(launcher);
        login.findViewById(R.id.iv_wx_login).performClick();
        Activity bind = launcher.follow(2000);
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        assertNotSame(login, bind);
        assertTrue(texts(bind).contains("绑定手机号"));

        launcher = new Launcher();
        bind = launcher.launch(8000);
        assertTrue(texts(bind).toString(), texts(bind).contains("绑定手机号"));
        type(bind, R.id.mt_mobile_code, "13900000103");
        tap(bind, "获取验证码");
        launcher.follow(500);
        type(bind, R.id.mt_verification_code, Server.smsCode("13900000103"));
        press(bind, R.id.btn_login);
        Activity wizard = launcher.follow(1000);
        assertEquals(PerfectUserInfoActivity.class, wizard.getClass());
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        awaitDate(wizard);
        tap(wizard, "下一步");
        tap(wizard, "下一步");
        tap(wizard, "完成");
        assertEquals(MainActivity.class, launcher.follow(1000).getClass());
        assertEquals(MainActivity.class, new Launcher().launch(8000).getClass());
    }

    /** WeChat missing, the user cancelling in WeChat, a phone that another account holds, and no network. */
    @Test
    public void weChatLoginRefusalsShowTheirMessages() throws Exception {
        Launcher launcher = new Launcher();
        Activity login = loginScreen(launcher);
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        installWeChat("wxid_tom");
        System.setProperty("wechat.answer", "cancel");
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals(login, launcher.follow(1000));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        System.clearProperty("wechat.answer");
        login.findViewById(R.id.iv_wx_login).performClick();
        Activity bind = launcher.follow(1000);
        type(bind, R.id.mt_mobile_code, "13800000001");
        tap(bind, "获取验证码");
        launcher.follow(500);
        type(bind, R.id.mt_verification_code, Server.smsCode("13800000001"));
        press(bind, R.id.btn_login);
        assertEquals(bind, launcher.follow(1000));
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        Server.stop();
        press(bind, R.id.btn_login);
        launcher.follow(1000);
        freshServer();
        assertEquals("超时了", ShadowToast.getTextOfLatestToast());
    }

    /** After a first phone login the user authorises WeChat, which joins that WeChat account to hers. */
    @Test
    public void phoneLoginThenAuthorisingWeChatJoinsTheAccounts() throws Exception {
        installWeChat("wxid_lily");
        Launcher launcher = new Launcher();
        Activity author = phoneLogin(launcher, "13900000104");
        assertEquals(AuthorLoginActivity.class, author.getClass());
        tap(author, "绑定微信");
        assertEquals(PerfectUserInfoActivity.class, launcher.follow(2000).getClass());
        assertEquals("授权成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("oWx000lily", account().get("openid").getAsString());
    }

    /** The last period (the wheel's date), a weight dragged on the ruler and the height are saved; "我的" shows the week. */
    @Test
    public void profileCompletionSavesPeriodWeightHeightAndOpensHome() throws Exception {
        Launcher launcher = new Launcher();
        tap(phoneLogin(launcher, "13900000105"), "暂不绑定");
        Activity wizard = launcher.follow(1000);
        TextView header = awaitDate(wizard);
        String lmp = LocalDate.now().minusDays(21).toString();
        assertEquals(lmp, header.getText().toString());
        tap(wizard, "下一步");
        drag(wizard.findViewById(R.id.rulerView), -960);
        assertEquals("62kg", header.getText().toString());
        tap(wizard, "下一步");
        assertEquals("165cm", header.getText().toString());
        tap(wizard, "完成");
        Activity main = launcher.follow(3000);
        assertEquals(MainActivity.class, main.getClass());
        tap(main, "我的");
        assertTrue(texts(main).toString(), texts(main).contains("3周0天"));
        JsonObject saved = account();
        assertEquals(lmp, saved.get("lastMenstruation").getAsString());
        assertEquals(62, saved.get("weight").getAsInt());
        assertEquals(165, saved.get("height").getAsInt());
    }

    /** The profile wizard with the ruler left alone: the 60kg that the weight step shows is saved. */
    @Test
    public void untouchedWeightSavesTheShownDefault() throws Exception {
        Launcher launcher = new Launcher();
        tap(phoneLogin(launcher, "13900000106"), "暂不绑定");
        Activity wizard = launcher.follow(1000);
        TextView header = awaitDate(wizard);
        tap(wizard, "下一步");
        assertEquals("60kg", header.getText().toString());
        tap(wizard, "下一步");
        tap(wizard, "完成");
        launcher.follow(3000);
        assertEquals(60, account().get("weight").getAsInt());
    }

    /** A refused location permission is told; once granted, the location stand-in's fix reaches the server. */
    @Test
    public void homeReportsTheLocationOnceAllowed() throws Exception {
        System.setProperty("baidu.location.latitude", "22.54");
        System.setProperty("baidu.location.longitude", "114.06");
        new Launcher().launch(8000);
        login("13800000002");
        Activity main = new Launcher().launch(8000);
        Fragment asking = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            asking = f instanceof RxPermissions.ResultFragment ? f : asking;
        }
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您已拒绝了定位相关权限，请打开你的定位相关权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(account().has("lat"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        new Launcher().launch(8000);
        JsonObject saved = account();
        assertEquals(22.54, saved.get("lat").getAsDouble(), 1e-9);
        assertEquals(114.06, saved.get("lng").getAsDouble(), 1e-9);
    }

    /** A notification lights the red dots; opened, it shows the message centre, from the foreground and from the background alike. */
    @Test
    public void pushNotificationLightsTheDotsAndOpensTheMessages() throws Exception {
        new Launcher().launch(8000);
        login("13800000002");
        Launcher launcher = new Launcher();
        Activity main = launcher.launch(8000);
        assertEquals(0, dots(main.getWindow().getDecorView()));
        UserSteps.push("NOTIFICATION_RECEIVED");
        launcher.follow(100);
        assertEquals(2, dots(main.getWindow().getDecorView()));

        UserSteps.push("NOTIFICATION_OPENED");
        Activity messages = launcher.follow(1000);
        assertEquals(MyMessageNotificationActivity.class, messages.getClass());
        launcher.home();
        UserSteps.push("NOTIFICATION_OPENED");
        Activity again = launcher.follow(8000);
        assertEquals(MyMessageNotificationActivity.class, again.getClass());
        assertNotSame(messages, again);
    }

    /** "退出登录" in the settings reached from "我的" closes the app's screens and shows the login. */
    @Test
    public void logoutFromTheSettingsShowsTheLogin() throws Exception {
        new Launcher().launch(8000);
        login("13800000002");
        Launcher launcher = new Launcher();
        Activity main = launcher.launch(8000);
        tap(main, "我的");
        tap(main, "设置");
        tap(launcher.follow(500), "退出登录");
        Activity login = launcher.follow(1000);
        assertEquals(NewLoginActivity.class, login.getClass());
        assertTrue(main.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /** The login screen a first run reaches by skipping the guide. */
    private static Activity loginScreen(Launcher launcher) {
        tap(launcher.launch(8000), "跳过");
        return launcher.follow(1000);
    }

    /** Logs in on the login screen as a user does; returns the screen that follows. */
    private static Activity phoneLogin(Launcher launcher, String mobile) {
        Activity login = loginScreen(launcher);
        type(login, R.id.mt_mobile_code, mobile);
        tap(login, "获取验证码");
        launcher.follow(500);
        type(login, R.id.mt_verification_code, Server.smsCode(mobile));
        press(login, R.id.btn_login);
        return launcher.follow(1000);
    }

    /** The profile wizard's header once its date wheel has reported the date it shows (each second). */
    private static TextView awaitDate(Activity wizard) {
        final TextView header = wizard.findViewById(R.id.tv_content);
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return header.getText().length() > 0;
            }
        });
        return header;
    }

    /** WeChat on the device, signed in as this account (the stand-in in stubs/java/com/tencent/mm). */
    private static void installWeChat(String account) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(com.tencent.mm.plugin.base.stub.WXEntryActivity.packageInfo());
        System.setProperty("wechat.account", account);
    }

    /** The logged-in user as the server holds it. */
    private static JsonObject account() throws Exception {
        int uid = Integer.parseInt(AccountManager.getInstance().getSpUid());
        return RetrofitManager.getInstance().getHttpApiService().getBbsUserInfo(uid).execute().body().getData().getAsJsonObject();
    }

    /** How many red notification dots show. */
    private static int dots(View view) {
        if (!view.isShown()) {
            return 0;
        }
        int n = view.getId() == R.id.view_notify_bubble ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += dots(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    /** A slow horizontal drag by dx pixels, let go at rest. */
    private static void drag(View view, int dx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 12f, 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2050, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    /** Taps the shown text as a finger would: its nearest clickable view. */
    private static void tap(Activity activity, String text) {
        View view = Launcher.viewWithText(activity, text);
        assertTrue(text + " not in " + texts(activity), view != null);
        UserSteps.click(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the view with this id (where a title shows the same text). */
    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return Launcher.visibleTexts(activity);
    }

    private static BooleanSupplier requested(final String request) {
        return new BooleanSupplier() {
            public boolean getAsBoolean() {
                return Server.requests().contains(request);
            }
        };
    }
}
