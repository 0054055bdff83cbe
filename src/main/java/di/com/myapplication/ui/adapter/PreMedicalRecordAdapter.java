/*
 * Binds menu rows as a title with an icon drawn on its left. The icon is a drawable resource id
 * held as a string, while the title is used directly as plain text.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.PreMedicalRecordInfo;

public class PreMedicalRecordAdapter extends BaseQuickAdapter<PreMedicalRecordInfo, BaseViewHolder> {
    private Activity mActivity;

    public PreMedicalRecordAdapter(Activity activity) {
        super(R.layout.my_recycle_item, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PreMedicalRecordInfo item) {
        // Both fields must be non-empty. imageUrl must also be a decimal resource id, or
        // Integer.parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getImageUrl()) && !TextUtils.isEmpty(item.getTitle())) {
            Drawable drawable = mActivity.getResources().getDrawable(Integer.parseInt(item.getImageUrl()));
            // Bounds are set here because setCompoundDrawables does not size the drawable itself.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_content)).setCompoundDrawables(drawable, null, null, null);
            ((TextView) helper.getView(R.id.tv_content)).setText(item.getTitle());
        }
    }
}
