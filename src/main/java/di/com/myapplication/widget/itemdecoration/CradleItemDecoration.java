/*
 * Item decoration for a multi-type grid that chooses spacing by the adapter's view type, compared
 * against CradleType ordinals. UTIL, BBMM_CHANGE and TALENT items are padded on the item view
 * itself. KNOW_LEDGE items get a 1dp outer gap below, and other types are left alone.
 * getItemOffsets reads the adapter, so this decoration needs the constructor that supplies it;
 * spacing then stays at the default 15dp.
 */
package di.com.myapplication.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import di.com.myapplication.mode.bean.CradleType;
import di.com.myapplication.ui.adapter.CradleMultipleItemAdapter;
import di.com.myapplication.util.ConvertUtils;
import di.com.myapplication.util.LogUtil;

public class CradleItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacingDp = 15;
    private boolean mIsInculdFristLine = false;
    private CradleMultipleItemAdapter adapter;
    /**
     * This is the adapter position of the first UTIL item to reach getItemOffsets. It is set once
     * under the isFrist guard and kept for the life of this decoration, so later UTIL rows are
     * measured from it.
     */
    private int isFristPosition = 0;
    private boolean isFrist = false;

    public CradleItemDecoration(int spacingDp) {
        mSpacingDp = spacingDp;
    }

    public CradleItemDecoration(CradleMultipleItemAdapter multipleItemAdapter) {
        adapter = multipleItemAdapter;
    }

    public CradleItemDecoration(boolean isInculdFristLine) {
        this.mIsInculdFristLine = isInculdFristLine;
    }

    public CradleItemDecoration(int spacingDp, boolean isInculdFristLine) {
        mSpacingDp = spacingDp;
        mIsInculdFristLine = isInculdFristLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager lm = ((GridLayoutManager) parent.getLayoutManager());
        LogUtil.e("appdev", "getItemOffsets: position>>>>>" + position);

        //获取当前在屏幕中的位置 屏幕中第一个位置为0，依次+1
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        //获取列数
        int spanCount = lm.getSpanCount();
        int itemType = adapter.getItemViewType(position);
        if (itemType == CradleType.UTIL.ordinal()) {
            if (!isFrist) {
                isFrist = true;
                isFristPosition = position;
            }
            LogUtil.e("appdev", "getItemOffsets: ==spanCount " + spanCount);
            LogUtil.e("appdev", "getItemOffsets: childLayoutPosition====" + childLayoutPosition);
            // Example: if UTIL is first seen at position 3 with 4 spans, layout positions 3 to 6
            // get spacing above and below, while position 7 onward gets it only below. Adjacent
            // rows therefore share a single gap.
            if (spanCount > childLayoutPosition - isFristPosition) {//表示第一行，就不用设置预留空隙了
                view.setPadding(0, ConvertUtils.dp2px(mSpacingDp), 0, ConvertUtils.dp2px(mSpacingDp));
            } else {
                view.setPadding(0, 0, 0, ConvertUtils.dp2px(mSpacingDp));
            }
        } else if (itemType == CradleType.KNOW_LEDGE.ordinal()) {
            outRect.bottom = ConvertUtils.dp2px(1.0F);
        }else if (itemType==CradleType.BBMM_CHANGE.ordinal()){
            LogUtil.e("appdev","getItemOffsets:BBMM_CHANGE "+position);
            // Layout position 0 gets the wider 15dp on the left and 5.5dp on the right; every
            // other BBMM_CHANGE item gets the mirror image.
            if (childLayoutPosition!=0){
                view.setPadding(ConvertUtils.dp2px(5.5f), ConvertUtils.dp2px(20.0F), ConvertUtils.dp2px(15f),
                        ConvertUtils.dp2px(20.0F));

            }else {
                view.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(20.0F), ConvertUtils.dp2px(5.5f),
                        ConvertUtils.dp2px(20.0F));
            }

        }else if (itemType==CradleType.TALENT.ordinal()){
            // Layout position modulo 3 sets the column padding. Remainder 1 gives 15dp left and
            // 7.5dp right, 2 gives 7.5dp on both sides, and 0 gives 15dp right. For example,
            // position 4 leaves remainder 1.
            if(childLayoutPosition%3==1) {
                view.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(7.5f),
                        ConvertUtils.dp2px(15.0F));
            } else if(childLayoutPosition%3==2) {
                view.setPadding(ConvertUtils.dp2px(7.5f), ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(7.5f),
                        ConvertUtils.dp2px(15.0F));
            }  else {
                view.setPadding(ConvertUtils.dp2px(7.5f), ConvertUtils.dp2px(15.0F), ConvertUtils.dp2px(15f),
                        ConvertUtils.dp2px(15.0F));
            }
        }

    }
}
