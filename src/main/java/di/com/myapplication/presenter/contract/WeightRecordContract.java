/*
 * Defines the weight-record screen contract: it covers loading records, deleting by
 * ownerpropertyid, day, week and all-day change lists, and chart axis labels. Most presenter
 * requests have a matching show callback on the view, while onFail and deleteSuccess report
 * outcomes.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.WeekChangeBean;
import di.com.myapplication.mode.bean.WeightChangeListBean;
import di.com.myapplication.mode.bean.WeightRecordBean;

import java.util.List;

public interface WeightRecordContract {

    interface View extends IBaseView{
        void onFail();
        void deleteSuccess();
        void showWeightRecordView(List<WeightRecordBean.DataBean> dataBeans);
        void showAllDayChangeList(List<WeightChangeListBean.ListBean> listBeans);
        void showDayChangeList(List<WeightChangeListBean.ListBean> listBeans);
        void showWeekChangeList(List<WeekChangeBean.DataBean> dataBeans);
        void showAbscissaX(List<String> datalist);
        /**
         * The Y-axis labels arrive together with a maxData value, while the X-axis callback
         * carries only the label strings.
         */
        void showOrdinateY(List<String> datalist, double maxData);
    }

    interface Presenter extends IBasePresenter<View>{
        void getWeightRecord();
        void deleteWeightRecord(int ownerpropertyid);
        void getAllDayChangeList();
        void getDayChangeList(int day);
        void getWeekChangeList();
        void getAbscissaX(int mType);
        void getOrdinateY(int mType);
    }
}
