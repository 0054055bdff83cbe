/*
 * Application entry point: onCreate publishes the instance, then starts storage, networking,
 * analytics, push, Baichuan trade and crash reporting in a fixed order, and initDomains points
 * RetrofitManager's named domains either at production hosts or at one override server. Activities
 * register and unregister themselves in a shared list so exitApp can finish them all at once. The
 * remaining getters read version and manifest meta-data through the package manager, and return
 * empty text or zero instead of throwing when the package info cannot be read.
 */
package di.com.myapplication.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.umeng.analytics.MobclickAgent;

import di.com.myapplication.app.common.point.BuryingPointManager;
import di.com.myapplication.app.common.point.UmengBuryPoint;
import di.com.myapplication.helper.BuglyHelper;
import di.com.myapplication.mode.http.RetrofitManager;
import di.com.myapplication.mode.http.api.Api;
import di.com.myapplication.push.jg.JPushUtil;
import di.com.myapplication.util.LogUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts the SDKs and keeps the open activities. The system property
 * "app.server" (e.g. http://127.0.0.1:8080/) points every server domain at one address.
 */
public class App extends Application {
    public static final String SERVER_PROPERTY = "app.server";
    /** RetrofitManager's key for the global domain. */
    private static final String GLOBAL_DOMAIN_NAME = "di.com.myapplication.mode.http.globalDomainName";

    /**
     * Set at the start of onCreate; null until the system has created the Application.
     */
    private static App sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first so that code reached from the SDK inits below can already call
        // getInstance.
        sInstance = this;
        Realm.init(this);
        // RetrofitManager has to be initialized before initDomains calls its getInstance.
        RetrofitManager.init(this);
        initDomains(System.getProperty(SERVER_PROPERTY));
        BuryingPointManager.init(new UmengBuryPoint());
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, getMetaData("UMENG_APPKEY"), getCnName()));
        JPushUtil.init();
        JPushUtil.setTags();
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is only logged; nothing here retries, so trade features carry on
                // without Baichuan.
                LogUtil.e("App", "Baichuan init failed: " + code + " " + msg);
            }
        });
        BuglyHelper.getInstance().init(this);
    }

    private void initDomains(String server) {
        RetrofitManager manager = RetrofitManager.getInstance();
        // A null or empty property keeps the production hosts. Any other value replaces all three
        // named domains and also sets the global domain, which is otherwise left untouched.
        boolean local = !TextUtils.isEmpty(server);
        if (local) {
            manager.putDomain(GLOBAL_DOMAIN_NAME, server);
        }
        manager.putDomain(Api.WECHAT_DOMAIN_NAME, local ? server : Api.APP_WX_DOMAIN);
        manager.putDomain(Api.SINA_DOMAIN_NAME, local ? server : Api.APP_SINA_DOMAIN);
        manager.putDomain(Api.APP_TAOBAOKES, local ? server : Api.APP_TAOBAOKES_URL);
    }

    public void registerActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity; the process keeps running.
     */
    public void exitApp() {
        // Iterates over a copy, so an activity that unregisters itself during the loop cannot
        // change the list being walked.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getVerionName() {
        PackageInfo info = getPackageInfo();
        // Falls back to empty text when the package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // Zero means the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    /** Channel id, from the manifest meta-data CNID. */
    public String getCnid() {
        return getMetaData("CNID");
    }

    /** Channel name, from the manifest meta-data UMENG_CHANNEL. */
    public String getCnName() {
        return getMetaData("UMENG_CHANNEL");
    }

    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private String getMetaData(String key) {
        try {
            Bundle data = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Meta-data values keep the type the manifest parsing gave them, so a numeric value
            // arrives as a number and toString turns it back into text. A missing key or a missing
            // meta-data bundle gives empty text.
            Object value = data == null ? null : data.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
