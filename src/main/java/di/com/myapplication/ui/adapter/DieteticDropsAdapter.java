/*
 * Lists foods grouped under section headers. convertHead fills each header row's name, and convert
 * fills each food row with its name, weight in grams, whole kilocalories and image. The header
 * layout, the item layout and the initial list all come from the caller.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.DieteticDropsFoodInfo;
import di.com.myapplication.mode.bean.DieteticDropsSection;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;

import java.util.List;

public class DieteticDropsAdapter extends BaseSectionQuickAdapter<DieteticDropsSection, BaseViewHolder> {

    private Activity mActivity;

    public DieteticDropsAdapter(int layoutResId, int sectionHeadResId, List<DieteticDropsSection> data, Activity activity) {
        super(layoutResId, sectionHeadResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DieteticDropsSection item) {
        // An empty header leaves the name view as it was inflated.
        if (!TextUtils.isEmpty(item.header)) {
            helper.setText(R.id.tv_section_name, item.header);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DieteticDropsSection item) {

        // t holds the food bean wrapped by a non-header section, and it is read without a null
        // check.
        DieteticDropsFoodInfo.ListBean bean = item.t;
        ImageView imageView = helper.getView(R.id.iv_foot);
        helper.setText(R.id.tv_foot_name, bean.getDietName());
        helper.setText(R.id.tv_weight, bean.getWeight() + "克");
        // The weight view is always made visible, while the kcal view becomes visible only when an
        // energy value exists.
        helper.getView(R.id.tv_weight).setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(bean.getTotalEnergy())) {
            // Float.parseFloat throws NumberFormatException for non-numeric text, and the int cast
            // truncates, so "215.8" shows as "215千卡".
            float f = Float.parseFloat(bean.getTotalEnergy());
            LogUtil.e("zhongp", "convert: fffff......" + f);
            helper.setText(R.id.tv_kcal, ((int) f) + "千卡");
            helper.getView(R.id.tv_kcal).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            ImageLoader.load(mActivity, bean.getImgUrl(), imageView);
        }
    }
}
