/*
 * Contract for the home screen. The presenter uploads a latitude and longitude as doubles and
 * fetches user info, and the view has a single save-info callback.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

/**
 * 首页
 */

public interface MainContract {

    interface View extends IBaseView {
        //保存信息成功
        void saveUserInfo();
    }

    interface Presenter extends IBasePresenter<View> {
        //上传经纬度信息
        void postLatLng(double lat, double log);

        void getUserInfo();
    }
}
