/*
 * Contract for the nutrition and diet screen. The presenter fetches articles, foods and dietary
 * records for a date string, plus weight records and a random taboo. The view has a separate
 * callback for banners, articles, the intake summary, weight history, tips, and a recommended meal
 * list with text.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.DietaryTipsInfo;
import di.com.myapplication.mode.bean.MealBean;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.mode.bean.WeightRecordBean;

import java.util.List;

/**
 * 营养膳食
 */

public interface DietaryNutritionContract {

    interface View extends IBaseView {
        void showBannerView();
        void showArticleList(List<SecretBooksBean.ListBean> articleList);
        /**
         * Receives three float totals, with the target passed as tariget between intake and
         * consumption.
         */
        void showDietaryRecordView(float inTake, float tariget, float consume);
        void showWeightRecordView(List<WeightRecordBean.DataBean> weightRecordList);
        void showDietaryTipsList(List<DietaryTipsInfo.DataBean> dietaryTipsList);
        void recommendDietary(List<MealBean> mealBeanList,String content);
    }

    interface Presenter extends IBasePresenter<View> {

        void getArticleList(int type, int pageNum, String keyword, String categoryIdKey);

        void getFoodList(String date);

        void getDietaryRecord(String date);

        void getWeightRecord();

        void getRandomTaboo();
    }
}
