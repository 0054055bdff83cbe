/*
 * Declares a paged content contract: the presenter requests one page for a numeric code, and the
 * view receives untyped content items together with a DictionarieViewsBean and an int ringId.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.DictionarieViewsBean;

import java.util.List;

public interface TbkContentContract {

    interface View extends IBaseView{
        void showContentInfo(List<Object> contentInfo,DictionarieViewsBean bean, int ringId);
    }

    interface Presenter extends IBasePresenter<TbkContentContract.View>{
        void getContentInfo(final int code, final int page);
    }
}
