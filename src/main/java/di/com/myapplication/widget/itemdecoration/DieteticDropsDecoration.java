/*
 * Item decoration for a linear list that spaces items by adapter view type. Type 0 items get a 1dp
 * gap below. Any other type gets a 15dp gap above unless it is at layout position 0. The offsets
 * go into outRect, so the gaps lie outside each item view.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.ui.adapter.DieteticDropsAdapter;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

public class DieteticDropsDecoration extends RecyclerView.ItemDecoration {
    public static final int FRIST_POSITION=1;
    private DieteticDropsAdapter mAdapter;
    public DieteticDropsDecoration(DieteticDropsAdapter recordAdapter) {
        mAdapter=recordAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes outRect, so every side not set below has no offset.
        super.getItemOffsets(outRect, view, parent, state);
        //获取当前位置
        int position = parent.getChildAdapterPosition(view);
        LinearLayoutManager layoutManager = ( LinearLayoutManager) parent.getLayoutManager();
        //获取当前的索引
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        int type = mAdapter.getItemViewType(position);
        LogUtil.e("appdev","getItemOffsets  type===: "+type);
        switch (type) {
            case 0:
                outRect.bottom= ConvertUtils.dp2px(1.0F);
                break;

            default:
               // Skipping layout position 0 keeps the first item flush with the top edge.
               if (childLayoutPosition!=0){
                    outRect.top=ConvertUtils.dp2px(15.0F);
               }
                break;
        }


    }


}
