/*
 * Contract for pregnancy search tags. The presenter loads the tags and pages posts by a label. The
 * view gets the tag list with a separate first tag, plus the SearchPostBean post entries.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.SearchPostBean;

import java.util.List;

/**
 * BBS孕搜标签
 */

public interface PregnancyWikiTagsContract {

    interface View extends IBaseView {
        void showPregnancyWikiTags(List<String> tags, String firstTag);
        void showSearchPostList(List<SearchPostBean.DataBean> data);
    }

    interface Presenter extends IBasePresenter<View> {
        void getPregnancyWikiTags();

        void getSearchPostList(int page,String label);
    }
}
