/*
 * Binds AppInfo items to rows through BaseQuickAdapter, which inflates layoutResId for each row
 * and calls convert on every bind with the row's holder and item.
 */
package di.com.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.mode.bean.AppInfo;

import java.util.List;

/**
 * Key/value rows of the app-info screen.
 */
public class AppInfoAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    public AppInfoAdapter(int layoutResId, @Nullable List<AppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        // The row layout is an empty container: its key and value views are made on first bind.
        ViewGroup row = (ViewGroup) helper.itemView;
        // The child-count check runs the creation only once per row view, so recycled rows reuse
        // their two TextViews instead of gaining more. Child 0 shows the key and child 1 the
        // value.
        if (row.getChildCount() == 0) {
            row.addView(new TextView(row.getContext()));
            row.addView(new TextView(row.getContext()));
        }
        ((TextView) row.getChildAt(0)).setText(item.getKey());
        ((TextView) row.getChildAt(1)).setText(item.getValue());
    }
}
