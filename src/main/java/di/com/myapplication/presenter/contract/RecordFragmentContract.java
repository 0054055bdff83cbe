/*
 * Declares the view/presenter pair for a record list: getRecordData takes no arguments, and the
 * view receives the result as an untyped ArrayList of Objects.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

import java.util.ArrayList;

public interface RecordFragmentContract {

    interface View extends IBaseView{
        void recordData(ArrayList<Object> list);
    }

    interface Presenter extends IBasePresenter<View>{
        void getRecordData();
    }
}
