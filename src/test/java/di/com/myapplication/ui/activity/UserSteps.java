/*
 * Static helpers that act as a user on Robolectric screens: taps climb to a clickable ancestor,
 * waits hand a condition to OnServer's until, and touch events are dispatched by hand, with the
 * main looper idled so that posted work and scroller frames run. View lookups walk the tree
 * depth-first and skip hidden subtrees, because hidden tabs can hold the same texts and ids.
 * Subclasses get a fresh server after every test. Several helpers read the Launcher's record of
 * intents asked of the system, the server's request log, or Robolectric's latest toast, dialog or
 * web view.
 */
package di.com.myapplication.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import di.com.myapplication.Launcher;
import di.com.myapplication.OnServer;
import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.thirdlogin.WeChatShare;
import di.com.myapplication.ui.MainActivity;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the screens (tap, drag, turn a wheel, answer a dialog, scroll, read), for the job tests. */
public abstract class UserSteps extends OnServer {

    /** Each job starts from the data file's state: the next test's App takes this fresh server. */
    @After
    public void serverFromDataFile() throws Exception {
        // Runs after every test, so one test's writes to the server cannot reach the next test.
        freshServer();
    }

    /** The launcher after the SMS-code login: the main screen, with the stored account. */
    static Launcher signedIn(String mobile) throws Exception {
        // The first launch, followed only briefly, is where the login runs; its Launcher is then
        // dropped.
        new Launcher().launch(100);
        login(mobile);
        // A second launch, with the account now stored, must land straight on MainActivity.
        Launcher app = new Launcher();
        assertEquals(MainActivity.class, app.launch(8000).getClass());
        return app;
    }

    /** Taps the text where a finger would (the nearest clickable view holding it), once the screen shows it. */
    static void tap(Activity activity, String text) {
        // Waiting first matters because the text may only arrive with a network answer, and
        // viewWithText would find nothing before that.
        untilShown(activity, text);
        click(Launcher.viewWithText(activity, text));
    }

    /** Waits (the network answering) until the screen shows the text. */
    static void untilShown(final Activity activity, final String text) {
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return Launcher.viewWithText(activity, text) != null;
            }
        });
    }

    /** Waits (the network answering) until the list holds this many rows. */
    static void untilRows(final RecyclerView list, final int rows) {
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // getItemCount counts the adapter's rows, not the ones laid out, and the match
                // must be exact, so a list that grows past rows never satisfies it.
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** Waits (the network answering) until the last toast says the text. */
    static void untilToast(final String text) {
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // Compared with equals, so a null toast, before any toast has shown, never
                // matches.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the view, or the nearest clickable view holding it. */
    static void click(View view) {
        // A null view fails here with a message rather than later.
        assertTrue("nothing to tap", view != null);
        // Climbs to the first clickable ancestor, as a touch would land; if no ancestor is
        // clickable, the climb leaves the view tree and throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        // performClick runs the listener at once; anything the listener posts waits for the
        // looper.
        view.performClick();
    }

    /** The dialog showing now must say message; taps its button. */
    static void tapInDialog(String message, String button) {
        // Idling first lets a dialog that was posted actually show.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = textsOf(dialog.getWindow().getDecorView());
        // The message is looked for among all texts, shown or not, while the button must be a
        // shown view matched by its text.
        assertTrue(texts.toString(), texts.contains(message));
        click(find(dialog.getWindow().getDecorView(), button, false));
    }

    /** The texts under the view, in view order, whether or not on the screen. */
    static List<String> textsOf(View root) {
        List<String> texts = new ArrayList<>();
        // A TextView, including a Button or an EditText, adds its text even when empty; other
        // views add nothing, and groups recurse in child order.
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view whose text (or content description) this is. */
    static View find(View root, String text, boolean description) {
        // A hidden view, or one with zero width that is not laid out, ends the search of its whole
        // subtree.
        if (!root.isShown() || root.getWidth() == 0) {
            return null;
        }
        // With description true, every view's content description is compared; otherwise only a
        // TextView's text is, and other views give null.
        CharSequence said = description ? root.getContentDescription() : root instanceof TextView ? ((TextView) root).getText() : null;
        if (said != null && text.equals(said.toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in depth-first order wins.
                View found = find(((ViewGroup) root).getChildAt(i), text, description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view on the screen with this id (hidden tabs may hold views of the same id). */
    static View shown(View root, int id) {
        // A hidden group's children are never reached, so an id inside a hidden tab is skipped;
        // unlike find, width is not checked.
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of a view in a shown row. */
    static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The texts of every row, each scrolled into view in turn. */
    static List<String> rowsOf(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to, and the looper idled for 100 ms so the row is bound before
            // its view holder is read.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (String t : textsOf(list.findViewHolderForAdapterPosition(i).itemView)) {
                // Empty texts are dropped, so a row's blank labels do not appear in the result.
                if (!t.isEmpty()) {
                    texts.add(t);
                }
            }
        }
        return texts;
    }

    /** The list that holds the view. */
    static RecyclerView listOf(View view) {
        // The view must sit inside a RecyclerView; otherwise the climb leaves the view tree and
        // throws.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    /** Scrolls the list down, half a screen at a time, until the text shows on the screen. */
    static boolean scrolledTo(Activity activity, RecyclerView list, String text) {
        // At most 30 steps of half the list's height: a 1000 px list scrolls 500 px a step, 15000
        // px at most, and stops as soon as the text shows.
        for (int i = 0; i < 30 && !Launcher.visibleTexts(activity).contains(text); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            ShadowLooper.idleMainLooper();
        }
        // Checked again, so a text that never showed gives false instead of failing.
        return Launcher.visibleTexts(activity).contains(text);
    }

    /** The user answers the system's permission dialog that the app asked for last. */
    static void answerPermission(Launcher app, Activity activity, boolean allow) {
        // Following first lets the permission request reach the record of what the system was
        // asked.
        app.follow(100);
        Intent asked = null;
        // The loop keeps the last REQUEST_PERMISSIONS intent, which is the latest request.
        for (Intent i : app.systemAsked) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                asked = i;
            }
        }
        // Removed so that the next call finds the next request; if none was asked, remove(null)
        // gives false and the assert fails.
        assertTrue("no permission asked", app.systemAsked.remove(asked));
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Left at zeros, the results equal PERMISSION_GRANTED, so an allowed request needs only
        // the grant to the shadow application.
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Delivered as the result for that very intent, with the names and results under the
        // extras the platform uses.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }

    /** Turns the wheel by steps rows (down for more) with taps above or below its middle row. */
    static void turn(View wheel, int steps) {
        // Idled first so that the wheel's pending layout and scrolling settle before the taps.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < Math.abs(steps); i++) {
            long t = SystemClock.uptimeMillis();
            // A tap 5 px from the bottom moves the wheel one row down, and one 5 px from the top
            // moves it up; steps -2 taps twice near the top.
            float y = steps > 0 ? wheel.getHeight() - 5 : 5;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            // The up comes 50 ms after the down, quick enough to count as a tap.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
            // 30 frames of 16 ms, about 480 ms in all, let each row's scroll finish before the
            // next tap.
            for (int frame = 0; frame < 30; frame++) {
                // The host draws no frames here; a frame is when the wheel scrolls on.
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                wheel.computeScroll();
            }
        }
    }

    /** A finger drag across the view by dx pixels, slow enough not to fling. */
    static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // Starts at the right edge for a leftward drag and at the left edge for a rightward one,
        // so the finger stays over the view.
        float x = dx < 0 ? view.getWidth() : 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Two moves 2000 ms apart: a dx of 300 goes 150 px per step, about 75 px a second.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x + dx / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        // No looper idling follows; callers idle if the drag posts work.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    /** The address the screen's web view was given. */
    static String loaded(Activity activity) {
        // Idling first runs a loadUrl that the screen posted.
        ShadowLooper.idleMainLooper();
        // The screen's web view must have the id inner_web_view; its shadow records the last url
        // loaded.
        return shadowOf((WebView) activity.findViewById(R.id.inner_web_view)).getLastLoadedUrl();
    }

    static String base() {
        return System.getProperty(App.SERVER_PROPERTY);
    }

    /** The requests the server has had so far that contain the text. */
    static List<String> asked(String part) {
        List<String> found = new ArrayList<>();
        // Scans every request the server has had, in order, matching part as a substring.
        for (String request : Server.requests()) {
            if (request.contains(part)) {
                found.add(request);
            }
        }
        return found;
    }

    /** A notification broadcast as JPush delivers it to the app's receiver. */
    static void push(String action) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The action is JPush's intent prefix plus the action given; the category and package are
        // the app's own, so only the app receives it, with notification id 7 and an alert text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent." + action).addCategory(app)
                .setPackage(app).putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.ALERT", "新消息"));
    }

    /** WeChat on the device (its stand-in); the app's WeChat API, kept per process, is made anew for this application. */
    static void weChatInstalled() throws ReflectiveOperationException {
        // Installing the package info is what makes WeChat look present to the app's package
        // manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(WXEntryActivity.packageInfo());
        Field api = WeChatShare.class.getDeclaredField("sApi");
        api.setAccessible(true);
        // Clears the static sApi so that WeChatShare builds its API again, for this test's
        // application and not an earlier one's.
        api.set(null, null);
    }

    /** With WeChat installed (its stand-in), the share icon, then WeChat's target (微信 or 朋友圈) in the menu: what WeChat was sent. */
    static SendMessageToWX.Req shareToWeChat(final Launcher app, View icon, String target) throws Exception {
        weChatInstalled();
        // The shares recorded before this call, so the new share sits at index sent.
        final int sent = WXEntryActivity.shared().size();
        share(app, icon, target);
        until(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // Each check follows the app for 100 ms so that the share can go through.
                app.follow(100);
                return WXEntryActivity.shared().size() > sent;
            }
        });
        app.follow(500);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        return WXEntryActivity.shared().get(sent);
    }

    /** The share icon, then the target in the share menu. */
    static void share(Launcher app, View icon, String target) {
        click(icon);
        app.follow(500);
        // The target is looked up in the share dialog, not in the activity.
        click(Launcher.dialogViewWithText(target));
    }

    /** The Diet tab of the main screen. */
    static Activity dietTab(Launcher app) {
        // The top screen must be the main screen for 营养 to be its Diet tab.
        Activity main = app.top();
        tap(main, "营养");
        app.follow(500);
        return main;
    }
}
