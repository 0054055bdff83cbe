/*
 * Wraps the JPush SDK in static helpers. Every SDK call that needs a context uses the App
 * singleton, except reportMsgOpened, which takes the caller's context. init starts the SDK,
 * stopPush and resumePush toggle delivery, and setTags and setAlias group the device. The
 * registration helpers read the SDK's ID and compare it with a copy stored in SPUtils under
 * KEY_REGISTION_ID.
 */
package di.com.myapplication.push.jg;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import di.com.myapplication.app.App;
import di.com.myapplication.manager.AccountManager;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送
 */
public class JPushUtil {
    private static final String TAG = "JPush";
    // SharedPreferences key
    private static final String KEY_REGISTION_ID = "JPUSH_REGISTION_ID";

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private JPushUtil() {

    }

    public static void init() {
        // The SDK's crash handler is stopped and debug logging is switched off before init runs.
        JPushInterface.stopCrashHandler(App.getInstance());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(App.getInstance());
    }

    public static void stopPush() {
        JPushInterface.stopPush(App.getInstance());
    }
    public static void resumePush() {
        JPushInterface.resumePush(App.getInstance());
    }

    /**
     * push 分组
     */
    public static void setTags() {
        Set<String> tags = new HashSet<>();
        // The tags are the user's cnid and the app version name; because a set is used, two equal
        // values collapse into a single tag.
        tags.add(App.getInstance().getCnid());
        tags.add(App.getInstance().getVerionName());
        JPushInterface.setTags(App.getInstance(), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // Code 0 is logged as success, 6002 is logged as a timeout worth retrying after 60
                // seconds, and any other code is logged as a failure along with its number.
                switch (i) {
                    case 0:
                        LogUtil.i(TAG, "set tags success");
                        break;
                    case 6002:
                        LogUtil.w(TAG, "Failed to set tags due to timeout. Try again after 60s.");
                        break;
                    default:
                        LogUtil.w(TAG, "Failed to set tags, error code :" + i);
                        break;
                }
            }
        });
    }

    /**
     * 绑定转化
     */
    public static void reportRegistrationId() {
        // Clears the stored ID first, so the comparison in postRegistrationId sees a mismatch for
        // any non-empty current ID; for example, a current ID "abc" is compared against an empty
        // stored string.
        SPUtils.getInstance().put(KEY_REGISTION_ID, "");
        postRegistrationId(getRegistrationId());
    }

    /**
     * 推送ID
     */
    public static String getRegistrationId() {
        return JPushInterface.getRegistrationID(App.getInstance());
    }

    /**
     * 与已保存的推送ID比较，目前不做上报
     */
    public static void postRegistrationId(String registrationId) {
        // A null or empty ID stops here, before any preference read.
        if (!TextUtils.isEmpty(registrationId)) {
            String registionId = SPUtils.getInstance().getString(KEY_REGISTION_ID);
            // The check compares the passed ID with the stored one and is case-sensitive.
            if (!registrationId.equals(registionId)) {
                // 未登录
                if (TextUtils.isEmpty(AccountManager.getInstance().getUid())) {
                }
            }
        }
    }



    /**
     * 记录点击通知user behavior
     */
    public static void reportMsgOpened(Context context, String msgId) {
        JPushInterface.reportNotificationOpened(context, msgId);

    }

    //设置别名
    public static void setAlias(String alias, int id) {
        // The call is skipped when the alias is null or empty, or when the sequence id is 0.
        if (TextUtils.isEmpty(alias) || id == 0) {
            return;
        }
        LogUtil.e("zhongp", "setAlias: 个推设置别名........" + alias);
        JPushInterface.setAlias(App.getInstance(), id, alias);
    }
}
