/*
 * Drives the signed-in app through its weight screens and its prenatal check schedule, then checks
 * on-screen text, toasts, server data and the calendar content provider. Each test signs in an
 * account by phone number and walks the screens the way a user taps them, using the shared steps
 * inherited from UserSteps. The open helpers at the end chain into one another: openAddWeight goes
 * through openWeights, and openCheck starts from the main screen's intent. The calendar tests
 * register CalendarStandIn first, so that the reminder code's inserts and deletes land in an
 * in-memory SQLite database the test can query.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.R;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.ui.ActivityJumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The weight history and its records, the prenatal check schedule and its calendar reminder. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest extends UserSteps {

    /** Diet tab → weight card → the records newest first and by week; a long-pressed record is deleted. */
    @Test
    public void weightHistoryAndDelete() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity weights = openWeights(app);
        assertEquals(WeightRecordActivity.class, weights.getClass());
        RecyclerView list = weights.findViewById(R.id.rv_list);
        untilRows(list, 4 + 1); // the records and the load-more row
        assertEquals("孕14周0天", text(list, 0, R.id.tv_time));
        assertEquals("53.0kg", text(list, 0, R.id.tv_weight));

        // Long-pressing the newest row, week 14 day 0 at 53.0kg, offers it for deletion.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tapInDialog("是否删除记录，删除后不可恢复", "确定");
        untilToast("删除成功！");
        // One row fewer, so three records plus the load-more row, and week 13 moves to the top.
        untilRows(list, 3 + 1);
        assertEquals("孕13周0天", text(list, 0, R.id.tv_time));
        // The server's own list shrinks to three as well, so the deletion was not only local.
        assertEquals(3, serverWeights());

        tap(weights, "周变化");
        app.follow(500);
        // Fragment index 1 is taken to be the week-change page once its tab is tapped. The
        // existing page stays at index 0.
        View week = ((android.support.v4.app.FragmentActivity) weights).getSupportFragmentManager().getFragments().get(1).getView();
        untilRows((RecyclerView) week.findViewById(R.id.rv_list), 3);
        List<String> texts = textsOf(week);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕11周", "51.0kg", "孕12周", "52.0kg")));
        // The week view has exactly three rows and no load-more row, unlike the record list.
        assertEquals(3, ((RecyclerView) week.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** A dragged weight on today's date is saved; the list and the Diet tab's chart show it. */
    @Test
    public void addWeightRecord() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        Activity weights = openWeights(app);
        tap(weights, "记录体重");
        Activity add = app.follow(500);
        assertEquals(AddWeightRecordActivity.class, add.getClass());
        // The drag distance is only checked by its result: the ruler reads 54kg afterwards.
        drag(add.findViewById(R.id.rulerView), -40 * 8);
        assertEquals("54kg", ((TextView) add.findViewById(R.id.tv_content)).getText().toString());
        tap(add, "记录时间");
        tap(add, "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) add.findViewById(R.id.tv_time_content)).getText().toString());
        tap(add, "保存");
        untilToast("添加成功！");
        assertTrue(add.isFinishing());
        RecyclerView list = weights.findViewById(R.id.rv_list);
        untilRows(list, 5 + 1);
        // A record dated today lands at week 14 day 2, that is day 14×7+2 = 100 of the pregnancy
        // for this account. prenatalScheduleAndReminder relies on that same day count.
        assertEquals("孕14周2天", text(list, 0, R.id.tv_time));
        assertEquals("54.0kg", text(list, 0, R.id.tv_weight));
        // The main screen's Diet tab chart picks up the new weight without being reopened.
        untilShown(main, "54 kg");
    }

    /** The checks: no date, a date outside weeks 3-39, a future date the server refuses. */
    @Test
    public void addWeightChecks() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity add = openAddWeight(app);
        tap(add, "保存");
        assertEquals("记录时间不能为空", ShadowToast.getTextOfLatestToast());

        tap(add, "记录时间");
        // A year ahead puts the date past day 100+365, well beyond week 39.
        turn(add.findViewById(R.id.year), 1);
        tap(add, "确定");
        tap(add, "保存");
        assertEquals("时间选择有误！请重新选择", ShadowToast.getTextOfLatestToast());

        tap(add, "记录时间");
        NumberPicker day = add.findViewById(R.id.day);
        NumberPicker month = add.findViewById(R.id.month);
        int today = day.getValue();
        int thisMonth = month.getValue();
        // The aim is a date one step after today. If the day wheel's value did not change, the
        // month wheel is moved instead. If the month did not change either, the year goes forward
        // and the month is turned back eleven steps, e.g. from 12 to 1.
        turn(day, 1);
        if (day.getValue() == today) {
            turn(month, 1);
            if (month.getValue() == thisMonth) {
                turn(add.findViewById(R.id.year), 1);
                turn(month, -11);
            }
        }
        tap(add, "确定");
        tap(add, "保存");
        untilToast("记录时间不能晚于今天");
        // On a refusal the screen stays open, unlike a successful save.
        assertTrue(!add.isFinishing());
    }

    /** An account with a weight and no height opens its weight records. */
    @Test
    public void weightRecordsWithoutAHeight() throws Exception {
        Activity weights = openWeights(signedIn("13800001803"));
        assertEquals(WeightRecordActivity.class, weights.getClass());
    }

    /** The weight check: an account without a weight must move the ruler. */
    @Test
    public void addWeightNeedsAWeight() throws Exception {
        // This account has no stored weight, so an untouched ruler leaves the weight empty.
        Activity add = openAddWeight(signedIn("13800000016"));
        tap(add, "记录时间");
        tap(add, "确定");
        tap(add, "保存");
        assertEquals("体重不能为空!", ShadowToast.getTextOfLatestToast());
    }

    /** The schedule, a check's details, its reminder added to and taken from the calendar, and one at a time picked. */
    @Test
    public void prenatalScheduleAndReminder() throws Exception {
        // The provider must be registered before the check screen opens, because that screen asks
        // for calendar permission and reads the calendar.
        Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
        Launcher app = signedIn("13800000002");
        Activity detail = openCheck(app, "孕20周 第3次产检");
        Calendar week20 = Calendar.getInstance();
        // Week 20 day 0 is day 140, and today is day 100 (see addWeightRecord), so the check falls
        // 40 days from now.
        week20.add(Calendar.DAY_OF_MONTH, 140 - 100);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(week20.getTime());
        untilShown(detail, "排查胎儿结构畸形");
        List<String> texts = Launcher.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕20周", "产检目的", "排查胎儿结构畸形", "检查前准备")));
        // The check's time is asserted only after the permission is granted.
        answerPermission(app, detail, true);
        assertEquals(date + " 10:00", ((TextView) detail.findViewById(R.id.tv_prenatal_time)).getText().toString());

        tap(detail, "添加提醒");
        tapInDialog("设置提醒时间", "确定");
        answerPermission(app, detail, true);
        assertEquals("添加提醒成功！", ShadowToast.getTextOfLatestToast());
        Cursor event = detail.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title", "description", "dtstart"}, null, null, null);
        assertTrue(event.moveToFirst());
        assertEquals("产检提醒", event.getString(0));
        assertEquals("提醒时间：" + date + " 10:00", event.getString(1));
        // dtstart holds epoch milliseconds, compared with the expected text parsed in the default
        // time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " 10:00").getTime(), event.getLong(2));
        event.close();

        tap(detail, "取消提醒");
        tapInDialog("取消提醒时间", "确定");
        assertEquals("取消提醒成功！", ShadowToast.getTextOfLatestToast());
        event = detail.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);
        // Cancelling deletes the event row itself, not just its reminder.
        assertEquals(0, event.getCount());
        event.close();
        assertTrue(Launcher.visibleTexts(detail).contains("添加提醒"));

        tap(detail, date + " 10:00");
        turn(detail.findViewById(R.id.year), 1);
        tap(detail, "确定");
        String picked = ((TextView) detail.findViewById(R.id.tv_prenatal_time)).getText().toString();
        tap(detail, "添加提醒");
        tapInDialog("设置提醒时间", "确定");
        event = detail.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{"dtstart"}, null, null, null);
        assertTrue(event.moveToFirst());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(picked).getTime(), event.getLong(0));
        assertTrue(picked, event.getLong(0) > System.currentTimeMillis());
        event.close();
    }

    /** The refusal: the calendar permission denied leaves the reminder alone and says so. */
    @Test
    public void reminderNeedsTheCalendarPermission() throws Exception {
        Launcher app = signedIn("13800000002");
        answerPermission(app, openCheck(app, "孕12周 第1次产检"), false);
        assertEquals("您已拒绝了日历权限，请打开你的日历权限！", ShadowToast.getTextOfLatestToast());
    }

    /** As the home card's tap opens it (its list needs the home screen's data): the schedule, then one check. */
    static Activity openCheck(Launcher app, String check) {
        Activity main = app.top();
        // The schedule is opened with the lastMenstruation extra from the main screen's intent, as
        // the home card does.
        ActivityJumpHelper.doJumpPrenatalRemindActivity(main, main.getIntent().getStringExtra("lastMenstruation"));
        Activity schedule = app.follow(1000);
        RecyclerView list = schedule.findViewById(R.id.rv_remind_list);
        // Thirteen rows are expected, with the first check at the top.
        untilRows(list, 13);
        assertEquals("产检目的：建档，确认孕周与胎儿发育", text(list, 0, R.id.tv_remind_details));
        tap(schedule, check);
        return app.follow(1000);
    }

    /** Android's calendar provider, which the host lacks: one calendar and the events and reminders put in it. */
    public static class CalendarStandIn extends ContentProvider {
        /**
         * Created in onCreate and used by every other method; it lives only as long as this
         * provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes an in-memory database, so each provider setup starts from the
            // schema below and keeps nothing.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            // The single calendar row gets _id 1, so code that looks up a calendar id finds
            // exactly one.
            db.execSQL("INSERT INTO calendars (name) VALUES ('本机')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, which then ends up
            // as the URI's last segment.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types are reported for any URI.
            return null;
        }
    }

    /**
     * Opens the add-weight screen through the weight records, as a user reaches it.
     */
    static Activity openAddWeight(Launcher app) {
        tap(openWeights(app), "记录体重");
        return app.follow(500);
    }

    /** The Diet tab, then its weight card. */
    static Activity openWeights(Launcher app) {
        Activity main = dietTab(app);
        // The weight card is clicked by its view id rather than by its text.
        click(main.findViewById(R.id.tv_weight_line));
        return app.follow(1000);
    }

    /**
     * Calls the weight-list API synchronously and counts the entries in data.list, so the count
     * reflects what the server holds.
     */
    private static int serverWeights() throws Exception {
        return RetrofitManager.getInstance().getHttpApiService().getWeightList("2", 1, 280).execute().body()
                .getData().getAsJsonObject().getAsJsonArray("list").size();
    }
}
