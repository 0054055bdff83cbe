/*
 * Process-wide holder for the category list: the eager singleton keeps the last list handed to it
 * and returns that same list object, so callers share it and see each other's changes.
 */
package di.com.myapplication.manager;

import di.com.myapplication.mode.bean.ParentDictionaieViewsBean;

import java.util.List;

/**
 * In-memory cache of the shop's category tree, filled by the shop screen for its tabs.
 */
public class CommodityManager {
    private static final CommodityManager INSTANCE = new CommodityManager();
    /**
     * Null until setParentDictionaieViews is first called, and it can be set back to null.
     */
    private List<ParentDictionaieViewsBean> mParentDictionaieViews;

    public static CommodityManager getInstance() {
        return INSTANCE;
    }

    public void setParentDictionaieViews(List<ParentDictionaieViewsBean> parentDictionaieViews) {
        mParentDictionaieViews = parentDictionaieViews;
    }

    public List<ParentDictionaieViewsBean> getParentDictionaieViews() {
        return mParentDictionaieViews;
    }
}
