/*
 * Builds the sub-menu for a tab from category data held by CommodityManager. getMenuList asks
 * getMenuListData for the children of the parent at the given position. It then passes the result
 * to the view when one is attached. The result is the single mList instance, cleared and refilled
 * on each call.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommodityManager;
import di.com.myapplication.mode.bean.DictionarieViewsBean;
import di.com.myapplication.mode.bean.ParentDictionaieViewsBean;
import di.com.myapplication.presenter.contract.MenuListContract;

import java.util.ArrayList;
import java.util.List;

public class MenuListPresenter extends BasePresenter<MenuListContract.View>
        implements MenuListContract.Presenter {

    /**
     * Reused across calls and handed to the view by reference, so a list the view kept is emptied
     * and refilled by the next getMenuList call.
     */
    private List<DictionarieViewsBean> mList = new ArrayList<>();

    @Override
    public void getMenuList(int indext) {
        if (mView != null && mView.get() != null) {
            mView.get().showMenuList(getMenuListData(indext));
        }
    }

    private List<DictionarieViewsBean> getMenuListData(int index) {
        // Clearing first means an unknown index, a missing parent or an empty child list each
        // yield an empty list rather than the previous menu.
        mList.clear();
        List<ParentDictionaieViewsBean> list = CommodityManager.getInstance().getParentDictionaieViews();

        if (list != null && !list.isEmpty()) {
            // Indexes 0 to 3 pick the parent at that position when enough parents exist. For
            // example, index 2 with only two parents fails the size check and returns an empty
            // list. Any other index matches no case and also returns empty.
            switch (index) {
                case 0:
                    if (list != null && list.size() >= 1) {
                        List<DictionarieViewsBean> dictionarieViews = list.get(0).getDictionarieViews();
                        if (dictionarieViews != null && !dictionarieViews.isEmpty()) {
                            // Marks the first child as selected before the children are copied in.
                            // The other children's select flags are left as they are.
                            dictionarieViews.get(0).setSelect(true);
                            mList.addAll(dictionarieViews);
                        }
                    }
                    break;
                case 1:
                    if (list != null && list.size() >= 2) {
                        List<DictionarieViewsBean> dictionarieViews = list.get(1).getDictionarieViews();
                        if (dictionarieViews != null && !dictionarieViews.isEmpty()) {
                            dictionarieViews.get(0).setSelect(true);
                            mList.addAll(dictionarieViews);
                        }
                    }
                    break;
                case 2:
                    if (list != null && list.size() >= 3) {
                        List<DictionarieViewsBean> dictionarieViews = list.get(2).getDictionarieViews();
                        if (dictionarieViews != null && !dictionarieViews.isEmpty()) {
                            dictionarieViews.get(0).setSelect(true);
                            mList.addAll(dictionarieViews);
                        }
                    }
                    break;
                case 3:
                    if (list != null && list.size() >= 4) {
                        List<DictionarieViewsBean> dictionarieViews = list.get(3).getDictionarieViews();
                        if (dictionarieViews != null && !dictionarieViews.isEmpty()) {
                            dictionarieViews.get(0).setSelect(true);
                            mList.addAll(dictionarieViews);
                        }
                    }
                    break;
            }
        }
        return mList;
    }
}
