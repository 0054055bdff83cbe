/*
 * Binds the commodity contract's view to a presenter whose menu-list and menu-content methods do
 * nothing when called.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.presenter.contract.CommodityContract;

public class CommodityPresenter extends BasePresenter<CommodityContract.View> implements CommodityContract.Presenter {
    @Override
    public void getMenuList() {
    }

    @Override
    public void getMenuContent(String type) {

    }
}
