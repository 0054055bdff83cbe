/*
 * Pairs a view whose showMenuList and showContentList take no arguments with a presenter that
 * loads the menu list, and the content for a categoryId string.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;

public interface CommodityContract {
    interface View extends IBaseView{
        void showMenuList();
        void showContentList();
    }
    interface Presenter extends IBasePresenter<View>{
        void getMenuList();
        void getMenuContent(String categoryId);
    }
}
