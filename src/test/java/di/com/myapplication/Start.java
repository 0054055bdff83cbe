package di.com.myapplication;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.Server;

/**
 * The start (README): the backend replacement on loopback, the app pointed at it through App's
 * setting "app.server", then the launcher and wherever the app goes. Prints the screen and saves
 * target/start.png. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("app.server", Server.start());
    }

    @AfterClass
    public static void stopServer() {
        Server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = new Launcher().launch(15000);
        File png = new File("target/start.png");
        Launcher.screenshot(screen, png);
        System.out.println("Showing: " + screen.getClass().getName());
        System.out.println("Texts:   " + Launcher.visibleTexts(screen));
        System.out.println("Screen:  " + png.getAbsolutePath());
    }
}
