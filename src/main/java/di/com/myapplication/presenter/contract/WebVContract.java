/*
 * Declares two independent lookups: class details by a web ID string, delivered as
 * ExpertClassDetail, and teacher details by teacher ID, delivered as the TeacherViewBean nested in
 * ExpertClassDetailBean.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.ExpertClassDetail;
import di.com.myapplication.mode.bean.ExpertClassDetailBean;

public interface WebVContract {

    interface View extends IBaseView{
        void showExpertClassDetails(ExpertClassDetail expertClassDetails);
        void showExpertTeacherDetails(ExpertClassDetailBean.TeacherViewBean teacherViewBean);
    }

    interface Presenter extends IBasePresenter<View>{
        void getExpertClassDetails(String webId);
        void getTeacherDetails(String teacherId);
    }
}
