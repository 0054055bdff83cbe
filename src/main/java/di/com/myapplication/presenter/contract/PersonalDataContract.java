/*
 * Contract for editing personal data. The presenter loads the info as a list of PersonalData,
 * submits an edited list with the user's Account, completes or reloads the profile, and uploads a
 * head image by file path. The view shows the list, gets an updated Account or head string, and
 * can route to the main screen.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.Account;
import di.com.myapplication.mode.bean.PersonalData;

import java.util.List;

public interface PersonalDataContract {

    interface View extends IBaseView {

        void showPersonalInfo(List<PersonalData> listBeans);

        void updateUserInfo(Account loginBean);

        void jumpToMain(Account account);

        void updateHead(String data);

    }

    interface Presenter extends IBasePresenter<View> {

        void getPersonalInfo();

        //确认修改信息
        void updatePersonalData(List<PersonalData> listBeans, Account userAccount);

        void perfectUserInfo(Account account);

        void getUserInfo();

        void uploadHeadImag(String headFilePath, Account account);
    }
}
