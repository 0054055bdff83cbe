/*
 * Item decoration for a grid that sets padding on each item view, overriding the layout's own
 * padding, instead of filling outRect. Items passing the first-row check get 16dp above and 10dp
 * below, and all others get 15dp on both. The cast requires a GridLayoutManager.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

public class CommunityCircleDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager lm = ((GridLayoutManager) parent.getLayoutManager());
        LogUtil.e("appdev", "getItemOffsets: position>>>>>" + position);

        //获取当前在屏幕中的位置 屏幕中第一个位置为0，依次+1
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        //获取列数
        int spanCount = lm.getSpanCount();
        // With 4 spans, layout positions 0 through 4 pass this check, because the comparison
        // includes equality.
        if (spanCount >= childLayoutPosition) {//表示第一行，就不用设置预留空隙了
            view.setPadding(0, ConvertUtils.dp2px(16.0F), 0, ConvertUtils.dp2px(10.0F));
        } else {
            view.setPadding(0, ConvertUtils.dp2px(15.0F), 0, ConvertUtils.dp2px(15.0F));
        }

    }
}
