/*
 * Forwards tracking events to Umeng's MobclickAgent.
 */
package di.com.myapplication.app.common.point;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import di.com.myapplication.util.LogUtil;

public class UmengBuryPoint implements IBuryingPoint {
    @Override
    public void addBuryingPoint(Context context, String... strings) {
        // Needs at least two strings, event ID then value; fewer throws
        // ArrayIndexOutOfBoundsException, and any extras are ignored.
        LogUtil.e("devlog","addBuryingPoint:  strings[0]==+"+strings[0]+"====strings[1]===="+strings[1]);
        MobclickAgent.onEvent(context, strings[0], strings[1]);
    }
}
