/*
 * Checks the profile screens in Robolectric: a picked last-period date is turned into a pregnancy
 * week, day and stage on PersonalDataActivity, and the mobile editor screen either rejects the
 * entered number or finishes with it as its result. Both tests read the screen through the texts
 * helper, which lets queued main-looper work run first.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screens: the pregnancy week and stage worked out from a picked last period, and the mobile check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProfileTest {

    /** An LMP 73 days back is week 10 day 3, early stage; a future LMP is refused and kept out of the form. */
    @Test
    public void pickedLastPeriodGivesWeekDayAndStageAndAFutureOneIsRefused() {
        // setup() runs the activity through create, start and resume, so its views exist before a
        // date is fed in.
        PersonalDataActivity screen = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        // 73 days is 10 full weeks plus 3 days, which is why the screen must show week 10 day 3.
        day.add(Calendar.DAY_OF_MONTH, -73);
        String lmp = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        screen.onTimeSelect(lmp, 8);
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(lmp, "10周3天", "孕早期")));

        // The calendar already sits 73 days back, so adding 74 lands on tomorrow, a date that has
        // not come yet.
        day.add(Calendar.DAY_OF_MONTH, 74);
        String future = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        screen.onTimeSelect(future, 8);
        assertEquals("时间选择有误！请重新选择", ShadowToast.getTextOfLatestToast());
        // A different code (7) with an old date is accepted and shown beside the kept last-period
        // date, so the refusal above applies only to the future date.
        screen.onTimeSelect("1990-05-06", 7);
        texts = texts(screen);
        assertTrue(texts.toString(), texts.contains(lmp) && texts.contains("1990-05-06"));
        // The refused date must not reach the form at all; a toast alone would not prove that.
        assertFalse(texts.toString(), texts.contains(future));
    }

    /** The mobile editor keeps a number that is not a mainland mobile, with a toast, and hands back one that is. */
    @Test
    public void mobileEditorAcceptsOnlyAMobileNumber() {
        // The screen is started from the intent that UpdatePersonalDataActivity.Instance builds,
        // with an empty starting value.
        Activity screen = Robolectric.buildActivity(UpdatePersonalDataActivity.class,
                UpdatePersonalDataActivity.Instance(RuntimeEnvironment.getApplication(), 2, "手机号", "")).setup().get();
        TextView field = screen.findViewById(R.id.edit_update_personal_data);
        // Eleven digits but an unaccepted prefix, so only the number pattern, not the length, can
        // reject it.
        field.setText("12800000000");
        screen.findViewById(R.id.common_title_right_view).performClick();
        assertEquals("输入手机号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A rejected number leaves the editor open so the user can correct it.
        assertFalse(screen.isFinishing());

        field.setText("19912345678");
        screen.findViewById(R.id.common_title_right_view).performClick();
        assertTrue(screen.isFinishing());
        // The caller gets the accepted number back through RESULT_CODE and the UPDATE_RESULT_TEXT
        // extra.
        assertEquals(UpdatePersonalDataActivity.RESULT_CODE, shadowOf(screen).getResultCode());
        assertEquals("19912345678", shadowOf(screen).getResultIntent().getStringExtra(UpdatePersonalDataActivity.UPDATE_RESULT_TEXT));
    }

    private static List<String> texts(Activity screen) {
        // Idling the main looper for 100 ms lets posted view updates land before the visible texts
        // are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return Launcher.visibleTexts(screen);
    }
}
