/*
 * Puts text on the system clipboard as plain text under a fixed label, and does nothing when no
 * clipboard service comes back.
 */
package di.com.myapplication.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import di.com.myapplication.app.App;

public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("Label", text));
        }
    }
}
