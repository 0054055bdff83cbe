/*
 * Binds one weekly weight entry to a row showing the gestational-weeks text and the weight; null
 * items are skipped.
 */
package di.com.myapplication.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.WeekChangeBean;

public class WeekChangeAdapter extends BaseQuickAdapter<WeekChangeBean.DataBean, BaseViewHolder> {

    public WeekChangeAdapter() {
        super(R.layout.weight_week_change_recycle_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekChangeBean.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_create_time,item.getGestationalWeeks());
            // The weight is concatenated with a kg suffix, so 55.5 becomes 55.5kg.
            helper.setText(R.id.tv_weight, item.getWeight() + "kg");

        }

    }
}
