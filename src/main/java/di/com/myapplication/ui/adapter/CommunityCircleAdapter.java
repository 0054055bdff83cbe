/*
 * Shows each CircleList entry as a row with a circular image and a name, with the image loaded
 * through ImageLoader using the hosting activity. An empty image or name leaves that view
 * untouched.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.CircleList;
import di.com.myapplication.util.ImageLoader;

public class CommunityCircleAdapter extends BaseQuickAdapter<CircleList.DataBean, BaseViewHolder> {

  private Activity mActivity;

  public CommunityCircleAdapter(Activity activity) {
    super(R.layout.community_fragment_circle_item,null);
    mActivity = activity;
  }
  @Override
  protected void convert(BaseViewHolder helper, CircleList.DataBean item) {
    // item has to be non-null here, because its getters are called without a check.
    if (!TextUtils.isEmpty(item.getImage())){
      ImageView iv = helper.getView(R.id.iv_circle);
      ImageLoader.loadCircle(mActivity,item.getImage(),iv);
    }

    if (!TextUtils.isEmpty(item.getName())){
      ((TextView)helper.getView(R.id.tv_circle)).setText(item.getName());
    }
  }
}
