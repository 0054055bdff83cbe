/*
 * Item decoration that reads the adapter position, the layout position, the grid span count, the
 * item's view type from RecipesInfoAdapter and its column as position modulo span count. It writes
 * nothing to outRect or to the view, so items get no added spacing. The cast requires a
 * GridLayoutManager.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.ui.adapter.RecipesInfoAdapter;

public class RecipesItemDecoration extends RecyclerView.ItemDecoration {

    private RecipesInfoAdapter adapter;
    private int isHeaderPosition=0;

    public RecipesItemDecoration(RecipesInfoAdapter recipesInfoAdapter) {
        adapter=recipesInfoAdapter;
    }

    private int mPosition=0;





    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //获取当前位置
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager lm = ((GridLayoutManager) parent.getLayoutManager());
        //获取当前在屏幕中的位置 屏幕中第一个位置为0，依次+1
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        //获取列数
        int spanCount = lm.getSpanCount();
        //获取当前item的类型
        int itemType = adapter.getItemViewType(position);
        int column = position % spanCount;



    }


}
