/*
 * Item decoration that pads only items whose RecordAdapter view type is 2. Those items get 10dp on
 * top, no bottom padding, and side padding chosen by adapter position modulo 3. Items of other
 * types keep their layout's padding. getItemOffsets reads the adapter, so the RecordAdapter
 * constructor is required, and the cast requires a GridLayoutManager.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.ui.adapter.RecordAdapter;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

public class RecordItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacingDp = 15;
    private boolean mIsInculdFristLine = false;
    private boolean isFrist=false;
    private int isFristPosition=0;
    private RecordAdapter adapter;
    private boolean isLast=false;

    public RecordItemDecoration(int spacingDp) {
        mSpacingDp = spacingDp;
    }

    public RecordItemDecoration(RecordAdapter recordAdapter) {
        adapter=recordAdapter;
    }

    public RecordItemDecoration(boolean isInculdFristLine) {
        this.mIsInculdFristLine = isInculdFristLine;
    }

    public RecordItemDecoration(int spacingDp, boolean isInculdFristLine) {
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
        int itemType = adapter.getItemViewType(position);
        if (position==5||position==6){
            isLast=true;
        }
        if (itemType != 1 && itemType == 2){
            LogUtil.e("appdev", "getItemOffsets: new ==spanCount " + spanCount);
            LogUtil.e("appdev", "getItemOffsets: new==position>>>>>" + position);
            // Remainder 0 gives 20dp left and 9dp right, while remainders 1 and 2 both give 9dp
            // left and 20dp right. So positions 3, 4 and 5 take 20/9, 9/20 and 9/20.
            if (position%3==0){
                view.setPadding(ConvertUtils.dp2px(20.0F), ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(9.0F), 0);
            }else {
                view.setPadding(ConvertUtils.dp2px(9.0F), ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(20.0F), 0);

            }
        }

    }
}
