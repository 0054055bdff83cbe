/*
 * Pairs a product search view with a presenter that covers search history, hot searches and paged
 * keyword search. History reaches the view as an ArrayList of strings, hot terms as a List, and
 * results as SearchCommodityBean.ListBean entries. saveSearchHistory takes a single text string.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.SearchCommodityBean;

import java.util.ArrayList;
import java.util.List;

public interface CommoditySearchContract {
    interface View extends IBaseView {
        void showSearchHistory(ArrayList<String> searchHistoryList);

        void showHotSearch(List<String> hotList);

        void showCommodity(List<SearchCommodityBean.ListBean> list);

    }

    interface Presenter extends IBasePresenter<View> {
        void getSearchHistory();

        void hotSearch();

        void saveSearchHistory(String text);

        void search(String keyword, int page);
    }
}
