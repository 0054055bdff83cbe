/*
 * Pairs a view that has separate success and failure callbacks with a presenter whose
 * goCashWithdrawal takes uid, type and account, all as strings.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

public interface CashWithdrawalContract {
    interface View extends IBaseView {
        void cashWithdrawalFail();
        void cashWithdrawalSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void goCashWithdrawal(String uid,String type,String account);
    }
}
