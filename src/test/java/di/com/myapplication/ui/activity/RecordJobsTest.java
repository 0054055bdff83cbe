package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import di.com.myapplication.Launcher;
import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.ui.ActivityJumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C: the weight history and its records, the prenatal check schedule and its calendar reminder. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest extends OnServer {

    /** Each job starts from the data file's state: the next test's App takes this fresh server. */
    @After
    public void freshServer() throws Exception {
        startServer();
    }

    /** J22: Diet tab → weight card → the records newest first and by week; a long-pressed record is deleted. */
    @Test
    public void weightHistoryAndDelete() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity weights = openWeights(app);
        assertEquals(WeightRecordActivity.class, weights.getClass());
        RecyclerView list = weights.findViewById(R.id.rv_list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("孕14周0天", text(list, 0, R.id.tv_time));
        assertEquals("53.0kg", text(list, 0, R.id.tv_weight));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tapInDialog("是否删除记录，删除后不可恢复", "确定");
        app.follow(1000);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("孕13周0天", text(list, 0, R.id.tv_time));
        assertEquals(3, serverWeights());

        tap(weights, "周变化");
        app.follow(1000);
        View week = ((android.support.v4.app.FragmentActivity) weights).getSupportFragmentManager().getFragments().get(1).getView();
        List<String> texts = textsOf(week);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕11周", "51.0kg", "孕12周", "52.0kg")));
        assertEquals(3, ((RecyclerView) week.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** J23: a dragged weight on today's date is saved; the list and the Diet tab's chart show it. */
    @Test
    public void addWeightRecord() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity main = app.top();
        Activity weights = openWeights(app);
        tap(weights, "记录体重");
        Activity add = app.follow(500);
        assertEquals(AddWeightRecordActivity.class, add.getClass());
        drag(add.findViewById(R.id.rulerView), -40 * 8);
        assertEquals("54kg", ((TextView) add.findViewById(R.id.tv_content)).getText().toString());
        tap(add, "记录时间");
        tap(add, "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) add.findViewById(R.id.tv_time_content)).getText().toString());
        tap(add, "保存");
        app.follow(1000);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        RecyclerView list = weights.findViewById(R.id.rv_list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("孕14周2天", text(list, 0, R.id.tv_time));
        assertEquals("54.0kg", text(list, 0, R.id.tv_weight));
        assertTrue(Launcher.visibleTexts(main).contains("54 kg"));
    }

    /** J23's checks: no date, a date outside weeks 3-39, a future date the server refuses. */
    @Test
    public void addWeightChecks() throws Exception {
        Launcher app = signedIn("13800000002");
        Activity add = openAddWeight(app);
        tap(add, "保存");
        assertEquals("记录时间不能为空", ShadowToast.getTextOfLatestToast());

        tap(add, "记录时间");
        turn(add.findViewById(R.id.year), 1);
        tap(add, "确定");
        tap(add, "保存");
        assertEquals("时间选择有误！请重新选择", ShadowToast.getTextOfLatestToast());

        tap(add, "记录时间");
        NumberPicker day = add.findViewById(R.id.day);
        NumberPicker month = add.findViewById(R.id.month);
        int today = day.getValue();
        int thisMonth = month.getValue();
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
        app.follow(500);
        assertEquals("记录时间不能晚于今天", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    /** J23's weight check: an account without a weight must move the ruler. */
    @Test
    public void addWeightNeedsAWeight() throws Exception {
        Activity add = openAddWeight(signedIn("13800000016"));
        tap(add, "记录时间");
        tap(add, "确定");
        tap(add, "保存");
        assertEquals("体重不能为空!", ShadowToast.getTextOfLatestToast());
    }

    /** J24 and J25: the schedule, a check's details, and its reminder added to and taken from the calendar. */
    @Test
    public void prenatalScheduleAndReminder() throws Exception {
        Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
        Activity detail = openCheck(signedIn("13800000002"), "孕20周 第3次产检");
        Calendar week20 = Calendar.getInstance();
        week20.add(Calendar.DAY_OF_MONTH, 140 - 100);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(week20.getTime());
        List<String> texts = Launcher.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("孕20周", "产检目的", "排查胎儿结构畸形", "检查前准备")));
        answerPermission(detail, true);
        assertEquals(date + " 10:00", ((TextView) detail.findViewById(R.id.tv_prenatal_time)).getText().toString());

        tap(detail, "添加提醒");
        tapInDialog("设置提醒时间", "确定");
        answerPermission(detail, true);
        assertEquals("添加提醒成功！", ShadowToast.getTextOfLatestToast());
        Cursor event = detail.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title", "description", "dtstart"}, null, null, null);
        assertTrue(event.moveToFirst());
        assertEquals("产检提醒", event.getString(0));
        assertEquals("提醒时间：" + date + " 10:00", event.getString(1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " 10:00").getTime(), event.getLong(2));
        event.close();

        tap(detail, "取消提醒");
        tapInDialog("取消提醒时间", "确定");
        assertEquals("取消提醒成功！", ShadowToast.getTextOfLatestToast());
        event = detail.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);
        assertEquals(0, event.getCount());
        event.close();
        assertTrue(Launcher.visibleTexts(detail).contains("添加提醒"));
    }

    /** J25's refusal: the calendar permission denied leaves the reminder alone and says so. */
    @Test
    public void reminderNeedsTheCalendarPermission() throws Exception {
        Activity detail = openCheck(signedIn("13800000002"), "孕12周 第1次产检");
        answerPermission(detail, false);
        assertEquals("您已拒绝了日历权限，请打开你的日历权限！", ShadowToast.getTextOfLatestToast());
    }

    /** From the home card's tap (its list needs the home screen's data): the schedule, then one check. */
    static Activity openCheck(Launcher app, String check) {
        Activity main = app.top();
        ActivityJumpHelper.doJumpPrenatalRemindActivity(main, AccountManager.getInstance().getAccount().getLastMenstruation());
        Activity schedule = app.follow(1000);
        RecyclerView list = schedule.findViewById(R.id.rv_remind_list);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("产检目的：建档，确认孕周与胎儿发育", text(list, 0, R.id.tv_remind_details));
        tap(schedule, check);
        return app.follow(1000);
    }

    /** The user answers the system's permission dialog that the activity asked for. */
    static void answerPermission(Activity activity, boolean allow) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }

    /** Android's calendar provider, which the host lacks: one calendar and the events and reminders put in it. */
    public static class CalendarStandIn extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            db.execSQL("INSERT INTO calendars (name) VALUES ('本机')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
            return null;
        }
    }

    static Activity openAddWeight(Launcher app) {
        tap(openWeights(app), "记录体重");
        return app.follow(500);
    }

    /** The Diet tab, then its weight card. */
    static Activity openWeights(Launcher app) {
        Activity main = app.top();
        tap(main, "营养");
        app.follow(500);
        click(main.findViewById(R.id.tv_weight_line));
        return app.follow(1000);
    }

    /** Turns the wheel by steps rows (down for more) with taps above or below its middle row. */
    static void turn(View wheel, int steps) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < Math.abs(steps); i++) {
            long t = SystemClock.uptimeMillis();
            float y = steps > 0 ? wheel.getHeight() - 5 : 5;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
            for (int frame = 0; frame < 30; frame++) {
                // The host draws no frames here; a frame is when the wheel scrolls on.
                org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
                wheel.computeScroll();
            }
        }
    }

    /** A finger drag across the view by dx pixels, slow enough not to fling. */
    static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = dx < 0 ? view.getWidth() : 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x + dx / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    static Launcher signedIn(String mobile) throws Exception {
        new Launcher().launch(100);
        login(mobile);
        Launcher app = new Launcher();
        app.launch(8000);
        return app;
    }

    /** Taps the shown text where a finger would: the nearest clickable view holding it. */
    static void tap(Activity activity, String text) {
        click(Launcher.viewWithText(activity, text));
    }

    static void click(View view) {
        assertTrue("nothing to tap", view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The dialog showing now must say message; taps its button. */
    static void tapInDialog(String message, String button) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = textsOf(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(message));
        click(find(dialog.getWindow().getDecorView(), button));
    }

    static List<String> textsOf(View root) {
        List<String> texts = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                texts.addAll(textsOf(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int serverWeights() throws Exception {
        return RetrofitManager.getInstance().getHttpApiService().getWeightList("2", 1, 280).execute().body()
                .getData().getAsJsonObject().getAsJsonArray("list").size();
    }
}
