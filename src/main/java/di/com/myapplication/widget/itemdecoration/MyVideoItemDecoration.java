/*
 * Item decoration for three columns keyed on adapter position. Positions 0 to 2 get 15dp above,
 * every item gets 1dp below, and position modulo 3 sets the item view's side padding.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.util.ConvertUtils;

public class MyVideoItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取当前位置
        int position = parent.getChildAdapterPosition(view);
        if (position<=2){
            outRect.top= ConvertUtils.dp2px(15.0F);
        }
        outRect.bottom= ConvertUtils.dp2px(1.0F);
        // Remainder 0 gives 20dp left, 1 gives 4dp on each side, and 2 gives 20dp right; position
        // 7 leaves remainder 1.
        if (position%3==0){
            view.setPadding(ConvertUtils.dp2px(20.0F),
                    ConvertUtils.dp2px(0.0F), ConvertUtils.dp2px(0.0F), 0);
        }else if (position%3==1){
            view.setPadding(ConvertUtils.dp2px(4.0F),
                    ConvertUtils.dp2px(0.0F), ConvertUtils.dp2px(4.0F), 0);
        }else if (position%3==2){
            view.setPadding(ConvertUtils.dp2px(0.0F),
                    ConvertUtils.dp2px(0.0F), ConvertUtils.dp2px(20.0F), 0);
        }
    }
}
