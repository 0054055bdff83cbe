/*
 * Listens for connectivity-change broadcasts and, when either Wi-Fi or mobile data reports
 * connected, asks the shared AccountManager instance to reload account info. Other actions and the
 * all-disconnected case do nothing.
 */
package di.com.myapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import di.com.myapplication.manager.AccountManager;

/**
 * 用于监听网络状态改变的广播接收器
 */
public class NetChangeBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      boolean isNetConnected = false;
      if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
        isNetConnected = true;
      } else {
        // Mobile data is checked only when Wi-Fi is missing or not connected; a null NetworkInfo,
        // as for a radio type the device lacks, counts as not connected.
        NetworkInfo mobileNetWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetWorkInfo != null && mobileNetWorkInfo.isConnected()) {
          isNetConnected = true;
        }
      }
      if (isNetConnected) {
        //刷新账户信息
        AccountManager.getInstance().initAccount();
      }
    }
  }
}
