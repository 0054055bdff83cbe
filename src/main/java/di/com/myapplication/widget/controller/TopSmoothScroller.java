/*
 * Smooth scroller for a RecyclerView that ends each animated scroll with the target item aligned
 * to the start (top or left) edge, on both axes.
 */
package di.com.myapplication.widget.controller;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    //自定义慢滑动布局的到顶部上显示

    public TopSmoothScroller(Context context){
        super(context);
    }
    @Override
    protected int getHorizontalSnapPreference(){
        return SNAP_TO_START;
    }
    @Override
    protected int getVerticalSnapPreference(){
        return SNAP_TO_START;
    }

}
