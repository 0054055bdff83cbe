/*
 * Adds or removes a collect on a user from the video player screen through
 * CommunityManager.userCollect. A view callback follows whenever the manager reports a result and
 * a view is attached.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommunityManager;
import di.com.myapplication.mode.bean.CommunityCollectResultBean;
import di.com.myapplication.presenter.contract.CommunityVideoPlayerContract;

public class CommunityVideoPlayerPresenter extends BasePresenter<CommunityVideoPlayerContract.View> implements CommunityVideoPlayerContract.Presenter {
    @Override
    public void addUserCollect(String userId) {
        // The collect result bean is discarded; reaching this listener is enough to report success
        // to the view.
        CommunityManager.getInstance().userCollect(userId, CommunityManager.USER_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean communityCollectResultBean) {
                if(mView != null && mView.get() != null){
                    mView.get().addUserCollectSuccess();
                }
            }
        });
    }

    @Override
    public void cancelUserCollect(String userId) {
        // The same call as addUserCollect with the USER_CANCEL_COLLECT flag, reporting to a
        // separate view method.
        CommunityManager.getInstance().userCollect(userId, CommunityManager.USER_CANCEL_COLLECT, new CommunityManager.IUserCollectListener() {
            @Override
            public void userCollectResult(CommunityCollectResultBean communityCollectResultBean) {
                if(mView != null && mView.get() != null){
                    mView.get().cancelUserCollectSuccess();
                }
            }
        });
    }
}
