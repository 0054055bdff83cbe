/*
 * Binds a sectioned recipe list. Header rows show a section name and a calorie figure; the rows
 * beneath show one meal's name, weight and image. The caller passes in both layouts, and the
 * section adapter picks between them using each entry's header flag.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MealBean;
import di.com.myapplication.mode.bean.RecipeSection;
import di.com.myapplication.util.ImageLoader;

import java.util.List;

/**
 * 食谱详情适配器
 */
public class RecipesInfoAdapter extends BaseSectionQuickAdapter<RecipeSection, BaseViewHolder> {
    private Activity mActivity;

    public RecipesInfoAdapter(int layoutResId, int sectionHeadResId, List<RecipeSection> data, Activity activity) {
        super(layoutResId, sectionHeadResId, data);
        this.mActivity = activity;
    }
    @Override
    protected void convertHead(BaseViewHolder helper, RecipeSection item) {
        // Header entries supply their text through the header field and their calorie figure
        // through getCalorie.
        helper.setText(R.id.tv_section_name, item.header);
        helper.setText(R.id.tv_kcal, item.getCalorie());
    }
    @Override
    protected void convert(BaseViewHolder helper, RecipeSection item) {
        // Item rows carry their meal in the section entry's t field.
        MealBean bean = item.t;
        TextView tvName = helper.getView(R.id.tv_recipes_name);
        TextView tvWeight = helper.getView(R.id.tv_recipes_weight);
        ImageView imageView = helper.getView(R.id.iv_recipes);
        // Holders are not recycled, so a field left unset below keeps the inflated default instead
        // of another meal's value.
        helper.setIsRecyclable(false);//设置为不可复用的
        // A meal with neither image nor name becomes a blank cell. INVISIBLE rather than GONE
        // means the cell still takes up its space.
        if (TextUtils.isEmpty(bean.getImg()) && TextUtils.isEmpty(bean.getName())) {
            tvName.setVisibility(View.INVISIBLE);
            tvWeight.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(bean.getName())) {
                tvName.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getWeight())) {
                // A weight of "150" reads "重量等于：150g".
                tvWeight.setText("重量等于：" + bean.getWeight() + "g");
            }
            if (!TextUtils.isEmpty(bean.getImg())) {
                ImageLoader.load(mActivity, bean.getImg(), imageView);
            }
        }
    }
}
