/*
 * Holds one IBuryingPoint implementation in a process-wide singleton and sends each tracking event
 * to it through a dynamic proxy. init must run first, because getInstance returns null until then.
 */
package di.com.myapplication.app.common.point;

import android.content.Context;

import di.com.myapplication.manager.CalendarManager;

import java.lang.reflect.Proxy;

public class BuryingPointManager {
    private static volatile BuryingPointManager sInstance;
    private IBuryingPoint mIBuryingPoint;

    private BuryingPointManager(IBuryingPoint point) {
        mIBuryingPoint = point;
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their argument.
     */
    public static BuryingPointManager init(IBuryingPoint point) {
        if (sInstance == null) {
            synchronized (CalendarManager.class) {
                if (sInstance == null) {
                    sInstance = new BuryingPointManager(point);
                }
            }
        }
        return sInstance;
    }

    public static BuryingPointManager getInstance() {
        return sInstance;
    }

    /**
     * 发送打点事件
     * @param context
     * @param strings 事件参数
     */
    public void sendBuryingEventPoint(Context context,String... strings) {

        // A new Proxy is built for each event, so the call reaches mIBuryingPoint only through the
        // BuryingPointDynamicProxy handler's invoke.
        BuryingPointDynamicProxy pointDynamicProxy = new BuryingPointDynamicProxy(mIBuryingPoint);
        ClassLoader mClassLoader = mIBuryingPoint.getClass().getClassLoader();
        IBuryingPoint buryingPoint = (IBuryingPoint) Proxy.newProxyInstance(mClassLoader,
                new Class[]{IBuryingPoint.class},pointDynamicProxy);
        buryingPoint.addBuryingPoint(context,strings);
    }

}
