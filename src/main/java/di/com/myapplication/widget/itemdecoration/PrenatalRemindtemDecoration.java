/*
 * Adds spacing around the rows of a RecyclerView that shows PrenatalRemindAdapter. For each child
 * it asks the adapter for the view type at the child's adapter position and offsets only rows of
 * type 0. The row at adapter position 0 also gets top space, and every offset row gets a bottom
 * gap.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.ui.adapter.PrenatalRemindAdapter;
import di.com.myapplication.util.ConvertUtils;

/**
 * Spacing of the prenatal-check list: a 10 dp gap above the first check and a 1 dp line under
 * each one. Header, footer and load-more rows of the adapter get none.
 */
public class PrenatalRemindtemDecoration extends RecyclerView.ItemDecoration {

    private PrenatalRemindAdapter mAdapter;

    public PrenatalRemindtemDecoration(PrenatalRemindAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // NO_POSITION comes back for a view that is being removed or not yet bound; asking the
        // adapter for its type then would use an invalid index, so such views are skipped.
        int position = parent.getChildAdapterPosition(view);
        // Type 0 is the adapter's plain data row.
        if (position == RecyclerView.NO_POSITION || mAdapter.getItemViewType(position) != 0) {
            return;
        }
        // Only adapter position 0 gets the top gap, and only when it is a type-0 row; if position
        // 0 is a header, the method has already returned and no row gets a top gap.
        if (position == 0) {
            outRect.top = ConvertUtils.dp2px(10.0F);
        }
        outRect.bottom = ConvertUtils.dp2px(1.0F);
    }
}
