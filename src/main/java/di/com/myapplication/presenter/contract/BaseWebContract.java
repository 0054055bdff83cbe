/*
 * Pairs a web view with a presenter that fetches share data for a url and performs a share. The
 * view receives a ShareBean through showSharData and a BannerShareBean through showShareResult.
 * onShare takes the ShareBean type.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.BannerShareBean;
import di.com.myapplication.mode.bean.ShareBean;

public interface BaseWebContract {

    interface View extends IBaseView {
        void showSharData(ShareBean bean);
        void showShareResult(BannerShareBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getShareData(String url);
        void onShare(ShareBean shareBean);
    }
}
