/*
 * Presenter base that keeps the view as a strong reference and gathers RxJava subscriptions into
 * one lazily created CompositeSubscription, which detachView empties after dropping the view.
 */
package di.com.myapplication.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for RxJava 1 work: subscriptions added here end when the view detaches.
 */
public class RxPresenter<T extends IBaseView> implements IBasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // clear() rather than unsubscribe() keeps the composite usable, so subscriptions added
            // after a reattach still run.
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }
}
