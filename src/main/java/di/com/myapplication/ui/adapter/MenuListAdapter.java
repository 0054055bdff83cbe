/*
 * Shows menu category names and colors the selected one with the theme color and the rest grey.
 * Selection comes from each bean's isSelect flag, so changing it means updating those flags and
 * rebinding the rows.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.DictionarieViewsBean;

public class MenuListAdapter extends BaseQuickAdapter<DictionarieViewsBean, BaseViewHolder> {

        private Activity mContext;

        /**
         * Items start empty because null data is passed to the base. The activity is used later to
         * look up the text colors.
         */
        public MenuListAdapter(@Nullable Activity activity) {
            super(R.layout.commodity_menu_item, null);
            this.mContext = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, DictionarieViewsBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            // The text and its color are set only when the bean has a non-empty name.
            if (!TextUtils.isEmpty(item.getName())) {
                tvName.setText(item.getName());
                if (item.isSelect()) {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.cl_gray_tab_666666));
                }
            }
        }
    }
