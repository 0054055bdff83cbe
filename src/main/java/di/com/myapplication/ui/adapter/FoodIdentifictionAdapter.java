/*
 * Shows food-recognition candidates, one row each, with an image, the Chinese dish name and the
 * match percentage. Each field is skipped when its string is empty.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.FoodIdentificationResult;
import di.com.myapplication.util.ImageLoader;

public class FoodIdentifictionAdapter extends BaseQuickAdapter<FoodIdentificationResult.DataBean, BaseViewHolder> {
  /**
   * This Activity-typed field hides the base adapter's own mContext within this class.
   */
  private Activity mContext;

  public FoodIdentifictionAdapter(Activity mContext) {
    super(R.layout.dietetic_drops_photo_recycle_item, null);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, FoodIdentificationResult.DataBean item) {
    if (!TextUtils.isEmpty(item.getDefaultImg())) {
      ImageLoader.load(mContext, item.getDefaultImg(), (ImageView) helper.getView(R.id.iv_content));
    }
    if (!TextUtils.isEmpty(item.getDietNameCN())) {
      ((TextView) helper.getView(R.id.tv_foot_name)).setText(item.getDietNameCN());
    }
    // The percentage arrives as text and gets a sign appended, so "87.5" becomes "87.5%".
    if (!TextUtils.isEmpty(item.getPercentage())) {
      ((TextView) helper.getView(R.id.tv_percentage)).setText(item.getPercentage() + "%");
    }

  }
}
