/*
 * getView and isViewAttached read the weak reference, so callers must expect null.
 */
package di.com.myapplication.base;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a presenter never keeps a closed screen alive.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected WeakReference<V> mView;

    @Override
    public void attachView(V view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            // clear() empties the reference but keeps the holder, so isViewAttached then reports
            // false.
            mView.clear();
        }
    }

    public boolean isViewAttached() {
        return mView != null && mView.get() != null;
    }

    public V getView() {
        return mView == null ? null : mView.get();
    }
}
