/*
 * Binds one weight record to a row: the record date reformatted as month/day, the gestational
 * weeks, the weight in kg, and a BMI-and-advice line shown only when present.
 */
package di.com.myapplication.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.WeightChangeListBean;

public class WeightChangeAdapter extends BaseQuickAdapter<WeightChangeListBean.ListBean, BaseViewHolder> {

    public WeightChangeAdapter() {
        super(R.layout.die_recycle_item_weight, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightChangeListBean.ListBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getRecordDate())) {
                // Expects a hyphen-separated date with the month and day at indexes 1 and 2. Fewer
                // than three parts throws ArrayIndexOutOfBoundsException. Single digits are
                // zero-padded, so parts 3 and 7 give 03/07.
                String[] strNow = item.getRecordDate().split("-");
                String month = strNow[1];
                String day = strNow[2];
                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;

                }
                helper.setText(R.id.tv_create_time,  month + "/" + day);
            }
            // The empty-string prefix turns the weeks value into text before setText.
            helper.setText(R.id.tv_time, ""+item.getGestationalWeeks());
            helper.setText(R.id.tv_weight, item.getWeight() + "kg");
            // Visibility is set in both branches, so a recycled row does not keep advice from
            // another record.
            if (!TextUtils.isEmpty(item.getBmiAndAdvice())) {
                helper.getView(R.id.tv_record_bmi).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_record_bmi)).setText(item.getBmiAndAdvice());
            }else {
                helper.getView(R.id.tv_record_bmi).setVisibility(View.GONE);

            }

        }

    }
}
