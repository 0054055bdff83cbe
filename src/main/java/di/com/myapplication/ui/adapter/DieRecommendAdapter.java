/*
 * Binds each MealBean to one fixed row layout, showing its name prefixed by the type text given to
 * setType, and loading its image.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MealBean;
import di.com.myapplication.util.ImageLoader;

public class DieRecommendAdapter extends BaseQuickAdapter<MealBean, BaseViewHolder> {
    private Activity mActivity;
    private String type;
    /**
     * The value is read at bind time, so it affects rows bound after this call.
     */
    public void setType(String type) {
        this.type = type;
    }
    public DieRecommendAdapter(Activity activity) {
        super(R.layout.die_recycle_item_recommend,null);
        mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MealBean dataBean) {

        TextView tvContent= (TextView) helper.getView(R.id.tv_content);
        ImageView ivContent= (ImageView) helper.getView(R.id.iv_content);
        // Shows type, a dot, then the name; if setType was never called the prefix reads "null".
        // Empty fields are skipped, leaving recycled views unchanged.
        if (!TextUtils.isEmpty(dataBean.getName()))
            tvContent.setText(type+"."+dataBean.getName());
        if (!TextUtils.isEmpty(dataBean.getImg()))
            ImageLoader.load(mActivity,dataBean.getImg(),ivContent);
    }
}
