/*
 * A single smoke run: launches the app against the stub server and follows it until 15 s of
 * simulated time pass with no new activity. It then saves the screen to target/start.png and
 * prints the activity's class, its visible texts and the file's path. The NATIVE graphics mode is
 * what lets screenshot() draw real pixels.
 */
package di.com.myapplication;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): the backend replacement on loopback, the app pointed at it through App's
 * setting "app.server", then the launcher and wherever the app goes. Prints the screen and saves
 * target/start.png. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends OnServer {

    @Test
    public void start() throws Exception {
        // 15000 ms with no new activity, counted in Launcher's 100 ms steps.
        Activity screen = new Launcher().launch(15000);
        File png = new File("target/start.png");
        Launcher.screenshot(screen, png);
        System.out.println("Showing: " + screen.getClass().getName());
        System.out.println("Texts:   " + Launcher.visibleTexts(screen));
        System.out.println("Screen:  " + png.getAbsolutePath());
    }
}
