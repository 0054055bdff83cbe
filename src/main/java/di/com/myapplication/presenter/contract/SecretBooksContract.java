/*
 * Defines a paged book-list contract: the presenter requests one page by issecret flag, page
 * number, page size string and category ID, and the view receives the resulting ListBean items.
 */
package di.com.myapplication.presenter.contract;

import di.com.myapplication.base.IBasePresenter;
import di.com.myapplication.base.IBaseView;
import di.com.myapplication.mode.bean.SecretBooksBean;

import java.util.List;

public interface SecretBooksContract {

    interface View extends IBaseView{
        void showSecretBookList(List<SecretBooksBean.ListBean> listBeans);
    }

    interface Presenter extends IBasePresenter<View>{
        void getSecretBookList(int issecret,int page,String pagesize,String secretcategoryid);
    }
}
