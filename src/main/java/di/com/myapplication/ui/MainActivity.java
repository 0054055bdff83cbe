/*
 * Hosts the app's main screen. onCreate loads one MainFragment built from the launching intent's
 * lastMenstruation, type and id extras. initData asks MainPresenter for user info and then runs
 * the location permission flow. Once location is allowed, or at once below Android 6.0, a Baidu
 * location client starts, and its listener posts each fix to the presenter's postLatLng. Two back
 * presses within 1.5 seconds close the app, result code 106 with request code 89 opens a post
 * detail page, and a sticky "通知" event opens the notification screen.
 */
package di.com.myapplication.ui;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.base.BaseMvpActivity;
import di.com.myapplication.event.MessageEvent;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.mode.db.RealmHelper;
import di.com.myapplication.presenter.MainPresenter;
import di.com.myapplication.presenter.contract.MainContract;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.util.SPUtils;
import di.com.myapplication.util.ToastUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 主页面，实现MainContract.View接口
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {
    /**
     * Epoch milliseconds of the last back press that only showed the exit hint; 0 until the first
     * press.
     */
    private long mLastBackPressedTime;
    private String type, id;

    /**
     * Builds the launch intent; onCreate reads the three extras back to build MainFragment.
     * NEW_TASK lets a non-activity context start it, and CLEAR_TOP removes any activities above an
     * existing MainActivity in the task.
     */
    public static Intent Instance(Context context, String lastMenstruation, String type, String id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("lastMenstruation", lastMenstruation);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /*碎片的切换和添加*/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root fragment is loaded only when none is found, so after recreation the fragment
        // restored by the framework is kept instead of a second one being stacked over it.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance
                    (getIntent().getStringExtra("lastMenstruation"), getIntent().getStringExtra("type"), getIntent().getStringExtra("id")));
        }
        // Disables swipe-back so this screen cannot be dismissed with a swipe gesture.
        setSwipeBackEnable(false);

    }

    private void initLocalPermission() {
        // From Android 6.0 both location permissions are requested at runtime. request emits one
        // Boolean that is true only when both are granted, and only then does the client start.
        // Older versions grant them at install, so the client starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean permission) throws Exception {
                    if (permission) {   //权限同意
                        initLocationOption();
                    } else {   //权限不同意
                        ToastUtils.showShort("您已拒绝了定位相关权限，请打开你的定位相关权限！");
                    }
                }
            });
        } else {
            initLocationOption();
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity;
    }

    @Override
    public void onBackPressedSupport() {
        long currentTime = System.currentTimeMillis();
        // Example: presses at t=0 and t=1200 ms exit the app, while presses at t=0 and t=2000 ms
        // only reset the timer and show the hint again. The first press always shows the hint,
        // because the epoch time is far past 1500.
        if (currentTime - mLastBackPressedTime > 1500L) {
            mLastBackPressedTime = currentTime;
            ToastUtils.showShort(R.string.home_activity_yl_app_exit);
        } else {
            // Exiting goes through App, then closes the Realm instance, and then the default back
            // handling finishes this activity.
            App.getInstance().exitApp();
            RealmHelper.getInstance().closeRealm();
            super.onBackPressedSupport();
        }
    }

    @Override
    public void saveUserInfo() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showErr() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initData() {
        // Runs after initPresenter has set mPresenter. User info is requested first, then the
        // permission flow, whose location fixes also go to mPresenter.
        mPresenter.getUserInfo();
        initLocalPermission();
    }


    /*返回帖子id后跳转到帖子详情页面*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 106 with request code 89 is handled. The returned post_id, 0 when the
        // extra is absent, goes into an otherwise empty ListBean so the detail screen opens with
        // just the id.
        if (resultCode == 106) {
            switch (requestCode) {
                case 89:
                    CommunityPostData.DataBean.ListBean item = new CommunityPostData.DataBean.ListBean();
                    item.setId(data.getIntExtra("post_id", 0));
                    ActivityJumpHelper.doJumpCommunityPostDetailsActivity(this, item, -1);
                    break;
            }
        }
    }

    /*动态获取读取存储卡，写入存储卡权限*/
    public void initPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissions = new RxPermissions(this);
            // requestEach reports each storage permission on its own. A denial where the system
            // will still show the dialog is only logged, while a denial with no further dialog
            // shows a toast.
            permissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    //判断权限是否同意
                    if (!permission.granted) {
                        //判断权限拒绝后是否还能够弹窗
                        if (permission.shouldShowRequestPermissionRationale) {
                            LogUtil.e("zhongp", "accept: 11111111111111111111111111");
                        } else {
                            ToastUtils.showShort("您已拒绝了读取手机存储权限，否则无法正常使用本应用！");
                        }
                    }
                }
            });

        }
    }

    /**
     * Being sticky, it also receives an event posted before this activity registered. It runs on
     * the main thread, where it starts an activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void JumpToNotify(MessageEvent messageEvent) {
        // A screen left in the background keeps its registration; the one the splash opens shows the
        // notifications, and the sticky event waits for it.
        if (messageEvent != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // On "通知" it posts a sticky "2" event, which MainFragment.updateNewsStatus handles by
            // hiding the bubble. It then opens the notification screen and stores key_news as
            // false, so the stored flag no longer re-shows the bubble.
            if (messageEvent.getMessage().equals("通知")) {
                EventBus.getDefault().postSticky(new MessageEvent("2"));
                ActivityJumpHelper.doJumpMyMessageNotificationActivity(this);
                SPUtils.getInstance().put("key_news", false);
            }
        }
    }

    /**
     * Creates the client on the application context and registers the inner listener. It then sets
     * up high-accuracy GCJ-02 fixes with address, description and POI data and starts the client.
     * The client is held only in this local variable.
     */
    private void initLocationOption() {
        //定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        LocationClient locationClient = new LocationClient(this.getApplicationContext());
        //声明LocationClientOption类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);
        //设置定位模式为高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型为国测局坐标
        locationOption.setCoorType("gcj02");
        //设置发起定位请求的间隔，单位ms
        locationOption.setScanSpan(1000);
        //需要地址信息
        locationOption.setIsNeedAddress(true);
        //需要位置语义化信息
        locationOption.setIsNeedLocationDescribe(true);
        //不需要设备方向
        locationOption.setNeedDeviceDirect(false);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setLocationNotify(true);
        //设置是否在stop的时候杀死定位进程，true为不杀死
        locationOption.setIgnoreKillProcess(true);
        locationOption.setIsNeedLocationDescribe(true);
        //需要周边POI列表
        locationOption.setIsNeedLocationPoiList(true);
        //设置是否收集Crash信息，参数为false即收集
        locationOption.SetIgnoreCacheException(false);
        //设置使用gps
        locationOption.setOpenGps(true);
        //不需要海拔信息
        locationOption.setIsNeedAltitude(false);
        //设置自动回调位置模式
        locationOption.setOpenAutoNotifyMode();
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);
        locationClient.start();
    }

    //自定义一个类，继承BDAbstractLocationListener类，并实现其onReceiveLocation回调方法
    public class MyLocationListener extends BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location){
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //获取纬度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();
            //获取定位精度，默认值为0.0f
            float radius = location.getRadius();
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            String coorType = location.getCoorType();
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();

            LogUtil.e("zhongp","onReceiveLocation:百度地图 获取纬度信息"+latitude);
            LogUtil.e("zhongp","onReceiveLocation: 百度地图获取经度信息:"+longitude);
            // Runs for every fix the client delivers, so the presenter receives coordinates
            // repeatedly while the client runs.
            mPresenter.postLatLng(latitude,longitude);
        }
    }



}
