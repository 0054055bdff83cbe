/*
 * Callback that reports only whether a login succeeded or failed, with no data.
 */
package di.com.myapplication.thirdlogin;

/**
 * 登录响应监听器
 */
public interface LoginResponseListener {

    void onSuccess();

    void onFail();
}
