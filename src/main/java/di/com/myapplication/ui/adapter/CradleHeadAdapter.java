/*
 * Renders each PregnancyDate as a date label in a RecyclerView list and highlights the selected
 * one. The month and day are zero-padded to two characters and shown as month 月 day 日, so month
 * "7" and day "2" give "07月02日".
 */
package di.com.myapplication.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.mode.bean.PregnancyDate;

public class CradleHeadAdapter extends BaseQuickAdapter<PregnancyDate, BaseViewHolder> {

    /**
     * These are held across convert calls rather than locally, so an item with an empty month or
     * day shows the value left by the previously bound row.
     */
    private String mMonth;
    private String mDay;

    public CradleHeadAdapter() {
        super(R.layout.cradle_recycle_item_head, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PregnancyDate item) {
        if (item != null) {

            if (!TextUtils.isEmpty(item.getMonth())) {
                if (item.getMonth().length() <= 1) {
                    mMonth = "0" + item.getMonth();
                } else {
                    mMonth = item.getMonth();
                }
            }
            if (!TextUtils.isEmpty(item.getDay())) {
                if (item.getDay().length() <= 1) {
                    mDay = "0" + item.getDay();
                } else {
                    mDay = item.getDay();
                }
            }

            TextView tvTime = helper.getView(R.id.tv_pregnancy_time);
            // Both branches set the background and the text color, so a recycled view never keeps
            // the other state's styling.
            if (item.isSelected()) {
                tvTime.setBackgroundResource(R.drawable.cradle_bm_change_shape_pressed);
                tvTime.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            } else {
                tvTime.setTextColor(App.getInstance().getResources().getColor(R.color.cl_gray_tab_666666));
                tvTime.setBackgroundResource(R.drawable.cradle_bm_change_shape_nor);
            }
            tvTime.setText(mMonth + "月" + mDay + "日");
        }
    }
}
