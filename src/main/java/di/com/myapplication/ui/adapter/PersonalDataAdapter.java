/*
 * Binds personal-data rows as a title with its value beside it. When no value has been entered,
 * the row shows the prompt "请填写" instead.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.PersonalData;

public class PersonalDataAdapter extends BaseQuickAdapter<PersonalData, BaseViewHolder> {
    private Activity mActivity;

    public PersonalDataAdapter(Activity activity) {
        super(R.layout.my_recycle_item_personal_data, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalData item) {
        // A null item leaves the row as inflated.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                ((TextView) helper.getView(R.id.tv_content)).setText(item.getTitle());
            }
            // For a non-null item the value view is written on both branches, so a recycled row
            // does not keep another item's detail.
            if (!TextUtils.isEmpty(item.getDetails())) {
                ((TextView) helper.getView(R.id.tv_content_result)).setText(item.getDetails());
            } else {
                ((TextView) helper.getView(R.id.tv_content_result)).setText("请填写");
            }
        }
    }
}
