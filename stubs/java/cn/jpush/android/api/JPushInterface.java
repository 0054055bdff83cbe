// A plain stand-in of the JPush Android client for this app: no push server is here, so init, alias,
// stop/resume and the registration id (issued at init) are kept in memory, and tags are only answered.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    /** Tags cannot be set before init or while push is stopped. */
    public static final int NOT_RUNNING = -1;

    private static String sRegistrationId = "";
    private static boolean sStopped;
    private static String sAlias;

    public static void stopCrashHandler(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        // Answered with no server: 0 once init has run and push is not stopped, otherwise
        // NOT_RUNNING, posted to the main looper; the real client sends the tags to JPush's
        // server.
        final int code = sRegistrationId.isEmpty() || sStopped ? NOT_RUNNING : 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, sAlias, tags);
            }
        });
    }

    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }
}
