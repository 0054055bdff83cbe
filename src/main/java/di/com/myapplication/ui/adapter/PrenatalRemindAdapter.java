/*
 * Binds prenatal check reminder rows. From each item's pregnancy week it works out which numbered
 * check that week is, then fills a title and a purpose line from string-resource templates through
 * the application instance. The two int fields hold the week and check number across convert
 * calls. A row whose week is empty, or whose week matches no branch, therefore shows the values
 * left by the previously bound row.
 */
package di.com.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.app.App;
import di.com.myapplication.mode.bean.PrenatalRemindData;

import java.util.List;

/**
 * 产检提醒的适配器
 */
public class PrenatalRemindAdapter extends BaseQuickAdapter<PrenatalRemindData.DataBean, BaseViewHolder> {
   private int mPregnancyNum;
   private int mProductionCheckNumber;
    public PrenatalRemindAdapter(int layoutResId, @Nullable List<PrenatalRemindData.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PrenatalRemindData.DataBean item) {
        TextView tvRemindTitle = helper.getView(R.id.tv_remind_title);
        TextView tvRemindDetails = helper.getView(R.id.tv_remind_details);
        if (!TextUtils.isEmpty(item.getPregnancy())) {
            // A non-numeric week makes Integer.parseInt throw NumberFormatException.
            mPregnancyNum = Integer.parseInt(item.getPregnancy());
        }
        // 根据孕周计算第几次产检
        if (mPregnancyNum <= 28) {
            // Checks fall every four weeks from week 12: week 12 gives 1, week 16 gives 2, and
            // week 28 gives (28-12)/4+1 = 5. Below week 12 the integer division drops the
            // remainder, so week 8 gives 0.
            mProductionCheckNumber = (mPregnancyNum - 12) / 4 + 1;
        } else if (mPregnancyNum == 30) {
            // From week 30 on, a fixed table numbers the checks 6 to 13.
            mProductionCheckNumber = 6;
        } else if (mPregnancyNum == 32) {
            mProductionCheckNumber = 7;
        } else if (mPregnancyNum == 34) {
            mProductionCheckNumber = 8;
        } else if (mPregnancyNum == 36) {
            mProductionCheckNumber = 9;
        } else if (mPregnancyNum == 37) {
            mProductionCheckNumber = 10;
        } else if (mPregnancyNum == 38) {
            mProductionCheckNumber = 11;
        } else if (mPregnancyNum == 39) {
            mProductionCheckNumber = 12;
        } else if (mPregnancyNum == 40) {
            mProductionCheckNumber = 13;
        }
        // The check number is appended to "" so it is passed to the template as a String argument.
        tvRemindTitle.setText(App.getInstance().getString(R.string.pregnancy_cycle, item.getPregnancy(), mProductionCheckNumber + ""));
        tvRemindDetails.setText(App.getInstance().getString(R.string.purpose_of_production_inspection, item.getObjective()));
    }
}
