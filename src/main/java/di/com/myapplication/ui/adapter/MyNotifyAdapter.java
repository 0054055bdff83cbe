/*
 * Shows rows of the album-list layout for any item type and binds no data, so every row looks as
 * inflated.
 */
package di.com.myapplication.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;

public class MyNotifyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public MyNotifyAdapter() {
        super(R.layout.album_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
