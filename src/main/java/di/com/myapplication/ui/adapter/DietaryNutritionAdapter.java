/*
 * Binds each SecretBooksBean.ListBean into a knowledge-list row showing a rounded cover image, the
 * title, a type tag and a view-count label with a leading icon. The list starts empty, because
 * null data is passed to the base, and is filled later through the base adapter's data methods.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.util.ImageLoader;

import java.text.DecimalFormat;

public class DietaryNutritionAdapter extends BaseQuickAdapter<SecretBooksBean.ListBean, BaseViewHolder> {

    private Activity mActivity;
    /**
     * Gives two fixed decimals for the shortened view count.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public DietaryNutritionAdapter(Activity activity) {
        super(R.layout.cradle_recycle_item_knowledge, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretBooksBean.ListBean item) {
        if (item != null) {

            TextView tvContent = helper.getView(R.id.tv_title);
            TextView tvContentTag = helper.getView(R.id.tv_title_tag);
            ImageView imageView = helper.getView(R.id.iv_title);
            TextView tvContentType = helper.getView(R.id.tv_content_type);

            if (!TextUtils.isEmpty(item.getDefaultImg())) {
                ImageLoader.loadRound(mActivity, item.getDefaultImg(), imageView);
            }
            // Empty titles, types and authors are written as "", so a row never shows null.
            tvContent.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            tvContentTag.setText(TextUtils.isEmpty(item.getType()) ? "" : item.getType());
            // The view-count branch below replaces this author text in the same view, so the label
            // ends up showing the count.
            tvContentType.setText(TextUtils.isEmpty(item.getAuthor()) ? "" : item.getAuthor());
            // mContext is not declared here; it comes from the base adapter.
            Drawable drawable_n = mContext.getResources().getDrawable(R.mipmap.icon_read_list_3x);
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // own minimum width and height.
            drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
            tvContentType.setCompoundDrawables(drawable_n, null, null, null);
            // Counts above 10000 are shown in units of 万 (ten thousand): 12345 becomes 1.2345 and
            // then "1.23万". Exactly 10000 takes the else branch and shows "10000".
            if (item.getView()>10000) {
                tvContentType.setText(df.format(item.getView() / 10000.0f) + "万");
            }else {
                tvContentType.setText(item.getView() + "");

            }
        }
    }
}
