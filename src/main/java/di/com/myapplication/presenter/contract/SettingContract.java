/*
 * Declares the settings binding contract: the presenter fetches third-party login info by type,
 * binds a mobile number with a code, or unbinds by cnid, and the view gets separate success and
 * fail callbacks for binding and unbinding.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

public interface SettingContract {

    interface View extends IBaseView{
        void bindSuccess();
        void bindFail();
        void unbindSuccess();
        void unbindFail();
    }

    interface  Presenter extends IBasePresenter<View>{
        void getThirdeLoginInfo(int type);
        void getMobileBindOpinid(String mobile, String code, String thirdelogintypeid);
        void getUnBindOpenid(String cnid,String thirdelogintypeid);
    }
}
