/*
 * Receives JPush broadcasts and branches on the intent action. Registration, custom-message,
 * rich-push and connection broadcasts are only logged. A received notification posts a sticky
 * MessageEvent and sets the key_news preference flag. An opened notification launches a screen
 * that depends on whether the app is currently in the background.
 */
package di.com.myapplication.push.jg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.ui.activity.FlashActivity;
import di.com.myapplication.ui.activity.MyMessageNotificationActivity;
import di.com.myapplication.util.AppUtils;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Fetched once and shared by every branch that reads push data; the connection branch
            // reads its flag directly from the intent instead.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION"
                    .equals(intent.getAction())) {
                String regId = bundle
                        .getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                    .getAction())) {
                LogUtil.d(TAG,
                        "[MyReceiver] 接收到推送下来的自定义消息: "
                                + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED"
                    .equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle
                        .getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //发送消息

                EventBus.getDefault().postSticky(new MessageEvent("1"));
                // Besides the sticky MessageEvent posted just above, which EventBus keeps for
                // subscribers that register later, the arrival is recorded as a true key_news flag
                // in preferences, which outlives the process.
                SPUtils.getInstance().put("key_news",true);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                    .getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // In the background, the app is relaunched through FlashActivity carrying the full
                // push bundle, and a sticky "通知" event is posted so that a subscriber registering
                // later still sees it; in the foreground, the message screen opens directly.
                if (AppUtils.isApplicationBroughtToBackground(context)) {
                    Intent m_intent = new Intent(context, FlashActivity.class);
                    m_intent.putExtras(bundle);
                    // NEW_TASK is needed because a receiver's Context is not an Activity;
                    // CLEAR_TOP removes activities that sit above an existing instance of the
                    // target.
                    m_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(m_intent);
                    EventBus.getDefault().postSticky(new MessageEvent("通知"));
                }else {
                    // Instance receives only the context, so the push bundle is not passed along
                    // on this path.
                    Intent intent1 = MyMessageNotificationActivity.Instance(context);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
                    .getAction())) {
                LogUtil.d(TAG,
                        "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
                                + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent
                    .getAction())) {
                // Falls back to false when the broadcast carries no connection extra.
                boolean connected = intent.getBooleanExtra(
                        "cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Any other action is logged and otherwise ignored.
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - "
                        + intent.getAction());
            }
        } catch (Exception e) {

        }
    }
}
