/*
 * Shows food search results as rows holding a dish name and an image. The layout and an optional
 * initial list come from the caller, and that layout must contain tv_foot_name and iv_foot.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.FoodSearchBean;
import di.com.myapplication.util.ImageLoader;

import java.util.List;

public class FoodSearchAdapter extends BaseQuickAdapter<FoodSearchBean.DataBean,BaseViewHolder> {
  private Activity mActivity;
  /**
   * data may be null, in which case the adapter starts with no rows.
   */
  public FoodSearchAdapter(Activity activity, int layoutResId, @Nullable List<FoodSearchBean.DataBean> data) {
    super(layoutResId, data);
    mActivity = activity;
  }

  @Override
  protected void convert(BaseViewHolder helper, FoodSearchBean.DataBean item) {
    // An empty dish name or image URL leaves that view as it was.
    if (!TextUtils.isEmpty(item.getDishName())){
      TextView textView = helper.getView(R.id.tv_foot_name);
      textView.setText(item.getDishName());
    }
    if (!TextUtils.isEmpty(item.getDefaultImg())){
      ImageView imageView = helper.getView(R.id.iv_foot);
      ImageLoader.load(mActivity,item.getDefaultImg(),imageView);
    }
  }
}
