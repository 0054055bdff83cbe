/*
 * Drives an app run under Robolectric the way the system would. start() turns each intent into an
 * ActivityController, or records it in systemAsked. follow() loops in 100 ms steps of simulated
 * time: it delivers results, waits in real time for OkHttp calls, idles the main looper, draws a
 * frame and starts the next activity the app asked for. started is the ordered record that top(),
 * home() and single-top delivery all search, and resultTo pairs activities for deliverResults().
 * The static helpers read texts, find views and save screenshots of any activity.
 */
package di.com.myapplication;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.ui.activity.FlashActivity;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part, as Android would under Robolectric: starts the launcher with a home-screen
 * tap's intent, runs the main looper on simulated time while the app's network calls come back, and
 * starts each activity the app asks for. It does nothing a user would do.
 */
public final class Launcher {

    /**
     * Simulated time each follow() iteration advances the main looper; quietMs is counted in these
     * steps, so follow(700) needs seven steps in a row with no start.
     */
    private static final long STEP_MS = 100;
    /**
     * Kept in start order, and finished controllers are never removed; top() scans from the end
     * past finishing or destroyed ones.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Activities started for a result, with the activity that waits for it. */
    private final Map<Activity, Activity> resultTo = new HashMap<>();
    /** What the app asked of the system or of other apps (no activity of its own), oldest first. */
    public final List<Intent> systemAsked = new ArrayList<>();
    /**
     * Reused target bitmap for drawFrame(); it is recreated only when the decor view's size
     * changes.
     */
    private Bitmap frame;

    /** Starts the launcher and follows the app until it stays on one screen for quietMs of simulated time. */
    public Activity launch(long quietMs) {
        // The same action, category and new-task flag a home screen uses, with FlashActivity as
        // the explicit target.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), FlashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent);
        return follow(quietMs);
    }

    /** Starts what the system starts for an intent from outside the app (a tapped link): the activity it resolves to. */
    public Activity open(Intent intent, long quietMs) {
        // resolveActivity returns null when nothing matches, and then to.activityInfo throws; the
        // explicit class name on the copy lets start() check the component with runsHere.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        start(new Intent(intent).setClassName(to.activityInfo.packageName, to.activityInfo.name));
        return follow(quietMs);
    }

    /** Runs the app until no activity is started for quietMs of simulated time; returns the top one. */
    public Activity follow(long quietMs) {
        long quiet = 0;
        while (quiet < quietMs) {
            // Results are handed over before this step's looper run, so the waiting activity's
            // onActivityResult work runs in the same step.
            deliverResults();
            // The network waits before the clock moves on, so callbacks of finished calls are
            // already posted when simulated time advances.
            awaitNetwork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            drawFrame();
            // getNextStartedActivity removes the intent it returns, so each request is started
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                // Any start resets the count. For example, with launch(8000) and a splash that
                // starts the next screen at 3 s, quiet reaches 3000, drops to 0, and follow()
                // returns 8 s after that start.
                quiet = 0;
            } else {
                quiet += STEP_MS;
            }
        }
        return top();
    }

    /**
     * The network answers before the clock moves on: waits (in real time) while the app's Retrofit
     * client has calls queued or running, or OkHttp runs another call (on a thread it names "OkHttp "
     * plus the call's URL; a dispatcher thread that is not waiting is about to take one; a short pause
     * first lets a call just handed over start), then runs what the answers posted, until no call is left.
     */
    private static void awaitNetwork() {
        // A real-time cap of 10 s across both loops; once past it the method returns even if calls
        // are still open.
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                // The first short sleep lets a call the app has just enqueued show up in the
                // dispatcher or on a thread before callInFlight is checked.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            while (System.currentTimeMillis() < end && callInFlight()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Runs the callbacks that finished calls posted; these can enqueue new calls, which is
            // why the outer loop checks again.
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end && callInFlight());
    }

    private static boolean callInFlight() {
        Dispatcher retrofit = retrofitDispatcher();
        // Queued calls count as well, since they will run as soon as a dispatcher slot frees.
        if (retrofit.runningCallsCount() + retrofit.queuedCallsCount() > 0) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            Thread.State state = t.getState();
            // && binds tighter than ||, so a thread whose name starts with "OkHttp http" counts in
            // any state, and the state test applies only to the "OkHttp Dispatcher" thread.
            if (t.getName().startsWith("OkHttp http") || t.getName().equals("OkHttp Dispatcher")
                    && state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING && state != Thread.State.TERMINATED) {
                return true;
            }
        }
        return false;
    }

    /** The dispatcher of the OkHttp client behind RetrofitManager's api (the Retrofit its proxy holds). */
    private static Dispatcher retrofitDispatcher() {
        // Proxy.getInvocationHandler throws IllegalArgumentException if the api object is not a
        // dynamic proxy. The handler's declared fields are then searched for the first one of type
        // Retrofit.
        Object handler = Proxy.getInvocationHandler(RetrofitManager.getInstance().getHttpApiService());
        try {
            for (Field f : handler.getClass().getDeclaredFields()) {
                if (f.getType() == Retrofit.class) {
                    f.setAccessible(true);
                    // The cast assumes Retrofit's call factory is an OkHttpClient; any other
                    // factory fails here with ClassCastException.
                    return ((OkHttpClient) ((Retrofit) f.get(handler)).callFactory()).dispatcher();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no Retrofit behind " + handler);
    }

    /** Draws the top screen as the display does each frame, so that scrolls under way (a pager's page turn) move on. */
    private void drawFrame() {
        Activity a = top();
        View root = a == null ? null : a.getWindow().getDecorView();
        // A decor view that is not yet laid out has zero size and is skipped, since createBitmap
        // rejects a zero width or height.
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** Hands the result of each finished activity started for one to the activity that started it. */
    private void deliverResults() {
        // Removing through the iterator drops entries during the loop without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<Activity, Activity>> it = resultTo.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Activity> e = it.next();
            // isFinishing turns true once the child calls finish(). The entry is removed before
            // delivery, so each result is handed over exactly once.
            if (e.getKey().isFinishing()) {
                it.remove();
                // The finished activity's own intent, result code and result data go to the
                // waiting activity, as the platform does for onActivityResult.
                shadowOf(e.getValue()).receiveResult(e.getKey().getIntent(), shadowOf(e.getKey()).getResultCode(),
                        shadowOf(e.getKey()).getResultIntent());
            }
        }
    }

    /** The home key: each showing activity is paused and stopped, and the app's process goes to the background. */
    public void home() {
        for (ActivityController<? extends Activity> c : started) {
            // Activities already finishing or destroyed are left alone; only live ones go through
            // pause and stop.
            if (!c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop();
            }
        }
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        // A process entry with the app's own pid and IMPORTANCE_CACHED makes code that reads the
        // running processes see the app as in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** The last started activity that is not finishing. */
    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /**
     * Starts the app's own activities and those of the other apps installed here (one for the top activity itself,
     * single-top, gets it as a new intent); what only the system or an absent app shows (e.g. the permission dialog)
     * stays unanswered, kept in systemAsked.
     */
    private void start(Intent intent) {
        Activity top = top();
        // peek leaves the entry queued. It is taken below only when it is this very intent, so a
        // different pending request is not lost.
        IntentForResult forResult = top == null ? null : shadowOf(top).peekNextStartedActivityForResult();
        // Compared by identity: only the exact Intent object queued for a result matches.
        if (forResult != null && forResult.intent == intent) {
            shadowOf(top).getNextStartedActivityForResult();
        }
        // Intents without a component, and components whose package or class is not present here,
        // are printed and recorded instead of started.
        if (intent.getComponent() == null || !runsHere(intent.getComponent())) {
            System.out.println("(the system is asked for " + intent.getAction() + ")");
            systemAsked.add(intent);
            return;
        }
        // Single-top is matched on class name only: a top activity of the same class gets
        // onNewIntent, and no second instance is created.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top != null
                && top.getClass().getName().equals(intent.getComponent().getClassName())) {
            for (ActivityController<? extends Activity> c : started) {
                if (c.get() == top) {
                    c.newIntent(intent);
                }
            }
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, so the new screen is
            // laid out before follow() goes on.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            // A negative request code asks for no result, so only real result requests are tied to
            // the activity that waits.
            if (forResult != null && forResult.intent == intent && forResult.requestCode >= 0) {
                resultTo.put(controller.get(), top);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An activity of the app's own, or of another app installed here whose stand-in is on the class path. */
    private static boolean runsHere(ComponentName component) {
        // The app's own package always runs; another package needs both installed package info and
        // its activity class on the class path.
        String pkg = component.getPackageName();
        if (pkg.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return true;
        }
        try {
            RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(pkg, 0);
            Class.forName(component.getClassName());
            return true;
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return false;
        }
    }

    /** The texts the screen shows, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown checks the visibility of the whole parent chain, and getGlobalVisibleRect is
        // false for views clipped away entirely, so off-screen pager pages and scrolled-out rows
        // are left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so a label of spaces adds nothing.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first in child order, so a group's own text comes before its children's.
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first view on screen, in view order, whose text is this one; null when none shows it. */
    public static TextView viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The same in the dialog showing last (e.g. a menu from the bottom); null when none shows it. */
    public static TextView dialogViewWithText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched; an older dialog that is still showing is ignored.
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        // String.valueOf turns a null text into "null" rather than throwing; the match must be
        // exact after trimming.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen into a PNG (needs Robolectric's native graphics mode). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero-sized view, so the activity must already be laid out, as
        // follow() leaves it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
