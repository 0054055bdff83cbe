/*
 * Item decoration that pads every item view by the parity of its adapter position, overriding the
 * layout's own padding. Each item gets 10dp on top, no bottom padding, 15dp on the outer side and
 * 4dp on the inner. The constructors only store their arguments. The cast makes any layout manager
 * other than a GridLayoutManager throw a ClassCastException.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.ui.adapter.CommunityVideoAdapter;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

public class VideoItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacingDp = 15;
    private boolean mIsInculdFristLine = false;
    private boolean isFrist=false;
    private int isFristPosition=0;
    private CommunityVideoAdapter adapter;
    private boolean isLast=false;

    public VideoItemDecoration(int spacingDp) {
        mSpacingDp = spacingDp;
    }

    public VideoItemDecoration(CommunityVideoAdapter recordAdapter) {
        adapter=recordAdapter;
    }

    public VideoItemDecoration(boolean isInculdFristLine) {
        this.mIsInculdFristLine = isInculdFristLine;
    }

    public VideoItemDecoration(int spacingDp, boolean isInculdFristLine) {
        mSpacingDp = spacingDp;
        mIsInculdFristLine = isInculdFristLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager lm = ((GridLayoutManager) parent.getLayoutManager());

        //获取当前在屏幕中的位置 屏幕中第一个位置为0，依次+1
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        //获取列数
        int spanCount = lm.getSpanCount();
        LogUtil.e("appdev", "getItemOffsets: new ==spanCount " + spanCount);
        LogUtil.e("appdev", "getItemOffsets: new==position>>>>>" + position);
        // Even positions get 15dp left and 4dp right, and odd ones the reverse. Positions 0 and 1
        // therefore form a pair with 4dp on each inner edge, 8dp between their contents.
        if (position%2==0){
            view.setPadding(ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(4.0F), 0);
        }else {
            view.setPadding(ConvertUtils.dp2px(4.0F), ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(15.0F), 0);

        }

    }
}
