/*
 * Common view contract for presenters: loading state, error display, toast messages, plus a
 * Context.
 */
package di.com.myapplication.base;

import android.content.Context;

public interface IBaseView {

    /**
     * 显示加载状态
     */
    void showLoading();

    /**
     * 关闭加载状态
     */
    void dismissLoading();

    /**
     * 显示错误
     */
    void showErr();

    /**
     * 弹出消息
     */
    void showToast(String msg);

    Context getContext();

}
