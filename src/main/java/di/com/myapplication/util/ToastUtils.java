/*
 * Shows short toasts with the App context, so no Activity is needed. String resources are resolved
 * first and then take the same path.
 */
package di.com.myapplication.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import di.com.myapplication.app.App;

/**
 * Short toasts from any thread: off the main thread they are posted to it.
 */
public class ToastUtils {

    public static void showShort(final CharSequence text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        };
        // Looper.myLooper() is null on a thread without a looper, and such a thread also takes the
        // posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showShort(@StringRes int resId) {
        showShort(App.getInstance().getString(resId));
    }

    public static void showShort(@StringRes int resId, Object... args) {
        // getString fills args into the resource's placeholders the way String.format does.
        showShort(App.getInstance().getString(resId, args));
    }
}
