/*
 * Builds MainActivity from a last-period date 100 days back and checks the home date strip against
 * that date. It then taps a day and waits for the article request carrying that day's week and
 * day, found in the server's log by await.
 */
package di.com.myapplication.ui.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.mode.bean.PregnancyDate;
import di.com.myapplication.ui.MainActivity;
import di.com.myapplication.ui.adapter.CradleHeadAdapter;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's date strip and the week/day it asks the server about (CradlePresenter, CradleHelper). */
@RunWith(RobolectricTestRunner.class)
public class CradleFragmentTest extends OnServer {
    private static final String INDEX = "GET /newApi/api/nutrition/article/indexArticle?";

    /** Day 100 of the pregnancy: 259 days from week 3, today selected, and a tapped day's unpadded date asked for as its week/day. */
    @Test
    public void stripRunsFromWeek3AndTappedDayLoadsItsWeekAndDay() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -100);
        String lmp = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Instance(RuntimeEnvironment.getApplication(), lmp, null, null)).setup().get();
        // Day 100: 100/7 gives week 14, and 100 % 7 = 2 plus one gives day 03, padded to two
        // digits.
        await(INDEX + "week=14&day=03");

        RecyclerView strip = main.findViewById(R.id.rv_list_horizontal);
        List<PregnancyDate> dates = ((CradleHeadAdapter) strip.getAdapter()).getData();
        assertEquals(259, dates.size());
        // The strip starts 21 days, week 3, after the last period.
        day.add(Calendar.DAY_OF_MONTH, 21);
        assertEquals(ymd(day), ymd(dates.get(0)));
        // Today lies 100 - 21 = 79 places into the strip.
        assertTrue(dates.get(79).isSelected());
        assertEquals(ymd(Calendar.getInstance()), ymd(dates.get(79)));

        int k = 0;
        // Finds the first date with a one-digit day of the month, which its string leaves
        // unpadded; any 31 days hold one.
        while (dates.get(k).getDay().length() > 1) {
            k++;
        }
        strip.scrollToPosition(k);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        strip.findViewHolderForAdapterPosition(k).itemView.performClick();
        assertTrue(dates.get(k).isSelected());
        // The tapped date is 21 + k days after the last period; k = 79 gives day 100, week 14, day
        // 3.
        await(INDEX + String.format("week=%02d&day=%02d", (21 + k) / 7, (21 + k) % 7 + 1));
    }

    private static void await(final String request) {
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return Server.requests().contains(request);
            }
        });
    }

    private static String ymd(Calendar c) {
        // Calendar months count from 0, hence the +1 to match the strip's months.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    private static String ymd(PregnancyDate d) {
        return d.getYear() + "-" + d.getMonth() + "-" + d.getDay();
    }
}
