/*
 * Fragment version of BaseMvpActivity: it attaches a presenter from initPresenter around view
 * creation and offers the same reusable loading dialog, shown on the host activity.
 */
package di.com.myapplication.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import di.com.myapplication.R;
import di.com.myapplication.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpFragment<T extends IBasePresenter> extends BaseFragment implements IBaseView {

    protected T mPresenter;
    private LoadingDialog mLoadingDialog;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A new presenter is created and attached each time the view is created. Any previous
        // presenter is detached first; the last one is detached in onDestroy.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
       // The presenter is attached before BaseFragment.onViewCreated runs, so anything that call
       // triggers can already use it.
       super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Nulled after detaching so the fragment no longer holds the presenter once it is
        // destroyed.
        mPresenter = null;
        super.onDestroy();
    }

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
        // getActivity() must be non-null, so call this only while the fragment is attached. As in
        // the activity version, a null or empty message becomes R.string.txt_loading, settings are
        // refreshed on each call, and show runs only when the dialog is not already showing.
        if (!getActivity().isFinishing()) {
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
                mLoadingDialog.show(getActivity());
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Exceptions from dismiss are printed and swallowed.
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
    @Subscribe
    public void BaseEvent(String s) {

    }

    protected abstract void initPresenter();
}
