/*
 * Pairs a view that receives a single TeacherInfo with a presenter that loads it from a teacher ID
 * string.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.TeacherInfo;

public interface TeacherIntroduceContract {

    interface View extends IBaseView{
        void teacherIntroduceList(TeacherInfo teacherInfo);
    }

    interface Presenter extends IBasePresenter<View>{
        void getTeacherIntroduceList(String teacherId);
    }
}
