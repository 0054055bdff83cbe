/*
 * Builds the item list for one content tab from category data already cached by CommodityManager,
 * without any network call. position picks a parent category and index picks a child within it.
 * Child 0 contributes its XuanJiao entries, and any other child contributes its goods views. The
 * result, together with the chosen child bean and index, goes to the view in a single
 * showContentInfo call. An empty or missing cache still produces that call, with an empty list and
 * a null bean.
 */
package di.com.myapplication.presenter;

import di.com.myapplication.base.BasePresenter;
import di.com.myapplication.manager.CommodityManager;
import di.com.myapplication.mode.bean.DictionarieViewsBean;
import di.com.myapplication.mode.bean.ParentDictionaieViewsBean;
import di.com.myapplication.mode.bean.TbkGoodsViews;
import di.com.myapplication.mode.bean.XuanJiaoListBean;
import di.com.myapplication.presenter.contract.TbkContentContract;

import java.util.ArrayList;
import java.util.List;

public class TbkContentPresenter extends BasePresenter<TbkContentContract.View> implements TbkContentContract.Presenter {

    /**
     * Reused on every call: it is cleared first and the same instance is passed to the view, so a
     * list the view keeps changes when getContentInfo runs again.
     */
    private List<Object> mList = new ArrayList<>();

    @Override
    public void getContentInfo(int position, int index) {
        mList.clear();
        DictionarieViewsBean viewsBean = null;
        List<ParentDictionaieViewsBean> parentDictionaieViewsBeans = CommodityManager.getInstance().getParentDictionaieViews();
        if (parentDictionaieViewsBeans != null && !parentDictionaieViewsBeans.isEmpty()) {
            // The child bean is looked up before the switch, so it is set for any position the
            // cache holds, even one outside 0 to 3; an out-of-range position or index throws here.
            viewsBean = parentDictionaieViewsBeans.get(position).getDictionarieViews().get(index);
            // Positions 0 to 3 run identical branches; any other position adds nothing, so the
            // view gets an empty list with a non-null bean.
            switch (position) {
                case 0:
                    // Worked case: position 0, index 0, with entries named "清单", "A" and "B",
                    // gives mList = [A, B].
                    if (index == 0) {
                        List<XuanJiaoListBean> xuanJiaoListBean = parentDictionaieViewsBeans.get(position).getDictionarieViews().get(index).getXuanJiaoList();
                        // The removal changes the cached list itself. A repeat call therefore
                        // removes the next entry too if it is also named "清单". A null list adds
                        // nothing.
                        if (xuanJiaoListBean != null && !xuanJiaoListBean.isEmpty() && xuanJiaoListBean.get(0).getName().equals("清单")) {
                            xuanJiaoListBean.remove(0);
                        }
                        if (xuanJiaoListBean != null) mList.addAll(xuanJiaoListBean);
                    } else {
                        // For index 1 or above, the child's goods views are copied into mList as
                        // they are.
                        List<DictionarieViewsBean> dictionarieViewsBeansList = parentDictionaieViewsBeans.get(position).getDictionarieViews();
                        List<TbkGoodsViews> tbkGoodsViewsList = dictionarieViewsBeansList.get(index).getTbkGoodsViews();
                        mList.addAll(tbkGoodsViewsList);
                    }
                    break;
                case 1:
                    // Same handling as position 0, reading the second parent category.
                    if (index == 0) {
                        List<XuanJiaoListBean> xuanJiaoListBean = parentDictionaieViewsBeans.get(position).getDictionarieViews().get(index).getXuanJiaoList();
                        if (xuanJiaoListBean != null && !xuanJiaoListBean.isEmpty() && xuanJiaoListBean.get(0).getName().equals("清单")) {
                            xuanJiaoListBean.remove(0);
                        }
                        if (xuanJiaoListBean != null) mList.addAll(xuanJiaoListBean);
                    } else {
                        List<DictionarieViewsBean> dictionarieViewsBeansList = parentDictionaieViewsBeans.get(position).getDictionarieViews();
                        List<TbkGoodsViews> tbkGoodsViewsList = dictionarieViewsBeansList.get(index).getTbkGoodsViews();
                        mList.addAll(tbkGoodsViewsList);
                    }
                    break;
                case 2:
                    if (index == 0) {
                        List<XuanJiaoListBean> xuanJiaoListBean = parentDictionaieViewsBeans.get(position).getDictionarieViews().get(index).getXuanJiaoList();
                        if (xuanJiaoListBean != null && !xuanJiaoListBean.isEmpty() && xuanJiaoListBean.get(0).getName().equals("清单")) {
                            xuanJiaoListBean.remove(0);
                        }
                        if (xuanJiaoListBean != null) mList.addAll(xuanJiaoListBean);
                    } else {
                        List<DictionarieViewsBean> dictionarieViewsBeansList = parentDictionaieViewsBeans.get(position).getDictionarieViews();
                        List<TbkGoodsViews> tbkGoodsViewsList = dictionarieViewsBeansList.get(index).getTbkGoodsViews();
                        mList.addAll(tbkGoodsViewsList);
                    }
                    break;
                case 3:
                    if (index == 0) {
                        List<XuanJiaoListBean> xuanJiaoListBean = parentDictionaieViewsBeans.get(position).getDictionarieViews().get(index).getXuanJiaoList();
                        if (xuanJiaoListBean != null && !xuanJiaoListBean.isEmpty() && xuanJiaoListBean.get(0).getName().equals("清单")) {
                            xuanJiaoListBean.remove(0);
                        }
                        if (xuanJiaoListBean != null) mList.addAll(xuanJiaoListBean);
                    } else {
                        List<DictionarieViewsBean> dictionarieViewsBeansList = parentDictionaieViewsBeans.get(position).getDictionarieViews();
                        List<TbkGoodsViews> tbkGoodsViewsList = dictionarieViewsBeansList.get(index).getTbkGoodsViews();
                        mList.addAll(tbkGoodsViewsList);
                    }
                    break;
            }
        }
        // Runs whichever branch was taken, but only when a view is attached.
        if (mView != null && mView.get() != null) mView.get().showContentInfo(mList, viewsBean, index);
    }
}
