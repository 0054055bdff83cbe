/*
 * Launches twice in one test. The first launch, with no stored account, must land on
 * GuideActivity. After login(), a fresh Launcher must land on MainActivity, with all five tab
 * labels among the visible texts.
 */
package di.com.myapplication;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.activity.GuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: a first run reaches the guide; with a stored login the app opens the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends OnServer {

    @Test
    public void firstRunShowsGuideThenStoredLoginOpensMain() throws Exception {
        Launcher launcher = new Launcher();
        assertEquals(GuideActivity.class, launcher.launch(8000).getClass());

        login("13800000002");

        // A new Launcher begins with an empty started list, so top() sees only this run's
        // activities, as in a new start with the stored login.
        Activity main = new Launcher().launch(8000);
        assertEquals(MainActivity.class, main.getClass());
        List<String> texts = Launcher.visibleTexts(main);
        // Passing the whole list as the message shows what was on screen when a label is missing.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("摇篮", "营养", "中优严选", "交流圈", "我的")));
    }
}
