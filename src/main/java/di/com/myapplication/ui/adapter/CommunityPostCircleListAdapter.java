/*
 * Shows the circles offered when creating a post, each with a name and a circular image. The
 * chosen ones are marked by a different name colour and a visible iv_select image. The selection
 * itself lives in each item's isSelect flag, and this adapter only reflects it.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.CircleListBean;
import di.com.myapplication.util.ImageLoader;

public class CommunityPostCircleListAdapter extends BaseQuickAdapter<CircleListBean.DataBean,BaseViewHolder> {

  private Activity mActivity;


  public CommunityPostCircleListAdapter(Activity activity) {
    super(R.layout.community_recycle_post_circle_item,null);
    mActivity = activity;
  }

  @Override
  protected void convert(BaseViewHolder helper, CircleListBean.DataBean item) {

    TextView tvContent = helper.getView(R.id.tv_content);
    ImageView ivSelect = helper.getView(R.id.iv_select);
    if (!TextUtils.isEmpty(item.getName())){
      tvContent.setText(item.getName());
    }

    if (!TextUtils.isEmpty(item.getImage())){
      ImageView iv = helper.getView(R.id.iv_content);
      ImageLoader.loadCircle(mActivity,item.getImage(),iv);
    }

    // Both branches set the colour and the visibility, so a reused row always matches its item's
    // isSelect flag. GONE also removes the icon's space from the layout.
    if (item.isSelect()){
      tvContent.setTextColor(mActivity.getResources().getColor(R.color.cradle_tag_color));
      ivSelect.setVisibility(View.VISIBLE);
    } else {
      tvContent.setTextColor(mActivity.getResources().getColor(R.color.cradle_content_color));
      ivSelect.setVisibility(View.GONE);
    }
  }

}
