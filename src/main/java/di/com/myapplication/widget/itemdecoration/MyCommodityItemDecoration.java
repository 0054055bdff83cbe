/*
 * Item decoration that gives every item except view type 273 a 1dp gap below. It also pads each
 * such item by the parity of its adapter position, forming two columns.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.ui.adapter.StoreCommodityAdapter;
import di.com.myapplication.util.ConvertUtils;

public class MyCommodityItemDecoration extends RecyclerView.ItemDecoration {
    private StoreCommodityAdapter mAdapter;

    public MyCommodityItemDecoration(StoreCommodityAdapter recordAdapter) {
        mAdapter = recordAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取当前位置
        int position = parent.getChildAdapterPosition(view);
        int type = mAdapter.getItemViewType(position);
        switch (type) {
            case 273:
                //底部的布局 不设置 高度
                break;

            default:
                outRect.bottom = ConvertUtils.dp2px(1.0F);
                // Odd positions get 15dp left and 5dp right, and even positions the reverse, so
                // position 3 takes 15dp left. The bottom padding of 20 is in raw pixels, not
                // converted from dp.
                if (position % 2 == 1) {
                    view.setPadding(ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(0.0F),
                            ConvertUtils.dp2px(5.0F), 20);
                } else if (position % 2 == 0) {
                    view.setPadding(ConvertUtils.dp2px(5.0F), ConvertUtils.dp2px(0.0F),
                            ConvertUtils.dp2px(15.0F), 20);
                }
                break;
        }

    }


}
