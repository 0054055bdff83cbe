/*
 * Adds a presenter and a reusable loading dialog to BaseActivity. The subclass creates mPresenter
 * in initPresenter; it is attached before BaseActivity.onCreate runs its setup hooks and detached
 * after BaseActivity.onDestroy finishes. The showLoading overloads fill in defaults and all lead
 * to one method, which creates the dialog once and reuses it.
 */
package di.com.myapplication.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import di.com.myapplication.R;
import di.com.myapplication.util.LogUtil;
import di.com.myapplication.widget.dialog.LoadingDialog;

public abstract class BaseMvpActivity<T extends IBasePresenter> extends BaseActivity implements IBaseView {

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attaching before super.onCreate lets initView, initData and initEvent use the presenter.
        // initPresenter itself must not touch views, which are not set or bound yet.
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract void initPresenter();


    /**
     * 加载条
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void showLoading() {
        showLoading(null);
    }

    public final void showLoading(String msg) {
        showLoading(msg, true);
    }

    public final void showLoading(String msg, boolean cancelable) {
        showLoading(msg, cancelable, null);
    }

    public final void showLoading(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // Settings are applied on every call, so a call while the dialog is showing updates its
        // text, cancelability and listener without showing it again. A null or empty message falls
        // back to R.string.txt_loading, and nothing happens once the activity is finishing.
        if (!isFinishing()) {
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.txt_loading);
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.newInstance();
            }
            mLoadingDialog.setOnCancelListener(onCancelListener);
            mLoadingDialog.setCancelable(cancelable);
            mLoadingDialog.setMessage(msg);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(this);
            }
        }
    }

    @Override
    public void dismissLoading() {

        // Any exception from dismiss is printed and swallowed.
        try {
            if (isShowingLoading()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void dismissLoading(int code) {
        try {
            if (isShowingLoading()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public final boolean isShowingLoading() {
        return (mLoadingDialog != null) && mLoadingDialog.isShowing();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        LogUtil.e("devlog","onBackPressedSupport:222222222222222222222222222 ");
    }

}
