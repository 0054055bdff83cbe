/*
 * Shared JUnit base for tests that talk to the stub server. The class hooks start the server once
 * per test class, publish its address under App.SERVER_PROPERTY, and stop it afterwards. The
 * per-test hook resets static state that outlives a single Robolectric test. The static helpers
 * wait for main-thread callbacks, wait out the like throttle, and log in straight through the
 * presenter.
 */
package di.com.myapplication;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.net.URI;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import di.com.myapplication.app.App;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.presenter.NewLoginPresenter;
import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests run against the backend replacement: a fresh server per class, App pointed at it. */
public abstract class OnServer {
    @BeforeClass
    public static void startServer() throws IOException {
        // Server.start() returns the address that is stored under App.SERVER_PROPERTY.
        System.setProperty(App.SERVER_PROPERTY, Server.start());
    }

    @AfterClass
    public static void stopServer() {
        Server.stop();
    }

    /** Starts the server again from its data file, at the address the app was given. */
    public static void freshServer() throws IOException {
        // The port is parsed back out of the stored address, so the restarted server listens where
        // the app already points.
        Server.start(URI.create(System.getProperty(App.SERVER_PROPERTY)).getPort());
    }

    /**
     * Each test is a fresh process: EventBus's default instance starts empty, without the subscribers
     * and sticky events of the activities earlier tests left (Robolectric does not destroy them).
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // With the static field null, EventBus.getDefault() builds a new instance on its next
        // call.
        instance.set(null, null);
        // Likewise the file providers' roots, which are kept per authority from the first test's storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // And CommunityManager's time of the last like or follow, which keeps 2 s between them.
        Field last = CommunityManager.class.getDeclaredField("time");
        last.setAccessible(true);
        // Zero makes the next like or follow count as the first one.
        last.setLong(null, 0);
    }

    /** CommunityManager takes one like or follow per 2 s of the clock. */
    public static void afterThrottle() throws InterruptedException {
        // Sleeps in real time; advancing Robolectric's looper clock would not move the wall-clock
        // time the throttle compares.
        Thread.sleep(2000);
    }

    /** Runs what the app's calls post to the main thread until done holds; fails after 10 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any wait, so one that already holds returns at once
        // without idling the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // Putting the server's request log in the message shows what the app actually
                // sent.
                throw new AssertionError("timed out; the server saw " + Server.requests());
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Each 5 ms pass idles the main looper, running callbacks that network threads have
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in as the login screen does: the captcha the server sent, then NewLoginPresenter. */
    public static void login(String mobile) throws IOException {
        // A blocking execute on the calling thread; a null body or a missing captchaId fails here
        // with an exception.
        String captchaId = RetrofitManager.getInstance().getHttpApiService().getCaptchaLogin(mobile).execute()
                .body().getData().getAsJsonObject().get("captchaId").getAsString();
        // Server.smsCode gives the code the server issued for this mobile.
        new NewLoginPresenter().verificationCodeLogin(captchaId, Server.smsCode(mobile), mobile);
        // until() runs posted callbacks until AccountManager reports a login, and fails after 10
        // s.
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return AccountManager.getInstance().isLogin();
            }
        });
    }
}
