// Small replacement of BaseRecyclerViewAdapterHelper's MultiTypeDelegate for this app:
// maps each item to a view type and each view type to its layout.
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * Null items get TYPE_NULL_ITEM; unregistered types get NO_LAYOUT instead of a layout id.
 */
public abstract class MultiTypeDelegate<T> {
    private static final int TYPE_NULL_ITEM = -255;
    private static final int NO_LAYOUT = -404;
    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item == null ? TYPE_NULL_ITEM : getItemType(item);
    }

    public final int getLayoutId(int viewType) {
        return mLayouts.get(viewType, NO_LAYOUT);
    }
}
