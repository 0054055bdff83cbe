/*
 * Logs in through OnServer.login and checks that three keys in the "spUtils" preferences are
 * non-empty. It then clicks the settings screen's exit view and checks that the keys are gone and
 * that NewLoginActivity was requested. Finally, a fresh launch must land on NewLoginActivity.
 */
package di.com.myapplication.manager;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.com.myapplication.Launcher;
import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.ui.activity.NewLoginActivity;
import di.com.myapplication.ui.activity.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The login keys: the login writes them, the settings' logout removes them, and then the start asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest extends OnServer {

    @Test
    public void logoutRemovesTheKeysLoginWroteAndTheStartAsksForLogin() throws Exception {
        new Launcher().launch(8000);
        login("13900000021");
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0);
        String[] keys = {"user_id", "user_oid", "key_zyyl_token"};
        for (String key : keys) {
            // getString defaults to "", so a missing key fails the same way an empty one does.
            assertFalse(key, sp.getString(key, "").isEmpty());
        }

        // Built directly rather than through a Launcher, so the requested NewLoginActivity stays
        // in the application's queue for the check below.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_exit_app).performClick();
        for (String key : keys) {
            // contains is used rather than an emptiness check: the keys must be removed, not just
            // blanked.
            assertFalse(key, sp.contains(key));
        }
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A fresh Launcher checks that the next start with the keys gone goes straight to the
        // login.
        assertEquals(NewLoginActivity.class, new Launcher().launch(8000).getClass());
    }
}
