/*
 * Pairs a view that is told when a collect is added or cancelled with a presenter that adds or
 * cancels a collect by an int circleId. Neither callback carries data.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

public interface CommunityCircleCollectContract {
    interface View extends IBaseView{
        void addCollectSuccess();
        void cancelCollectSuccess();
    }
    interface Presenter extends IBasePresenter<View>{
        void addCollect(int circleId);
        void cancelCollect(int circleId);
    }
}
