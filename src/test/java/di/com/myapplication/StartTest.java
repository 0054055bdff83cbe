package di.com.myapplication;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.NewLoginPresenter;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.activity.GuideActivity;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: a first run reaches the guide; with a stored login the app opens the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("app.server", Server.start());
    }

    @AfterClass
    public static void stopServer() {
        Server.stop();
    }

    @Test
    public void firstRunShowsGuideThenStoredLoginOpensMain() throws Exception {
        Launcher launcher = new Launcher();
        assertEquals(GuideActivity.class, launcher.launch(8000).getClass());

        String mobile = "13800000002";
        String captchaId = RetrofitManager.getInstance().getHttpApiService().getCaptchaLogin(mobile).execute()
                .body().getData().getAsJsonObject().get("captchaId").getAsString();
        new NewLoginPresenter().verificationCodeLogin(captchaId, Server.smsCode(mobile), mobile);
        launcher.follow(1000);

        Activity main = new Launcher().launch(8000);
        assertEquals(MainActivity.class, main.getClass());
        List<String> texts = Launcher.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("摇篮", "营养", "中优严选", "交流圈", "我的")));
    }
}
