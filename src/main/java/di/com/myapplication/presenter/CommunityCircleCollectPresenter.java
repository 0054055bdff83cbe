/*
 * Sends a collect or cancel-collect request for one circle through the shared CommunityManager
 * instance and, when its listener fires, tells the attached view which action succeeded. Both
 * methods turn the int id into a string and differ only in the action constant and the view
 * callback. The returned bean is never read, so the view gets no data back.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CircleCollectResultBean;
import di.com.myapplication.presenter.contract.CommunityCircleCollectContract;

public class CommunityCircleCollectPresenter extends BasePresenter<CommunityCircleCollectContract.View>
        implements CommunityCircleCollectContract.Presenter {

    @Override
    public void addCollect(int id) {

        CommunityManager.getInstance().circleCollect(id+"", CommunityManager.CIRCLE_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                // The view may have been detached or released before the response arrives, so both
                // the holder and the view it points to are checked before calling back.
                if (mView != null && mView.get() != null){
                    mView.get().addCollectSuccess();
                }
            }
        });
    }

    @Override
    public void cancelCollect(int id) {
        CommunityManager.getInstance().circleCollect(id+"", CommunityManager.CIRCLE_CANCEL_COLLECT, new CommunityManager.ICircleCollectListener() {
            @Override
            public void circleCollectResult(CircleCollectResultBean result) {
                if (mView != null && mView.get() != null){
                    mView.get().cancelCollectSuccess();
                }
            }
        });
    }
}
