/*
 * Renders a list of circles, each with a name, an intro, a circular image and a follow button
 * whose look depends on whether the user already follows that circle. Taps on the button are not
 * handled in this adapter. They are registered as child clicks and go to whatever listens for the
 * adapter's child-click events.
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

/**
 * Des:圈子列表
 */
public class CommunityCircleListAdapter extends BaseQuickAdapter<CircleList.DataBean, BaseViewHolder> {
  private Activity mActivity;

  public CommunityCircleListAdapter(Activity activity) {
    super(R.layout.community_recycle_search_circle_item,null);
    mActivity = activity;

  }

  @Override
  protected void convert(BaseViewHolder helper, CircleList.DataBean item) {

    if (item != null){

      if (!TextUtils.isEmpty(item.getName())){
        ((TextView)helper.getView(R.id.tv_title)).setText(item.getName());
      }

      if (!TextUtils.isEmpty(item.getIntro())){
        ((TextView)helper.getView(R.id.tv_content)).setText(item.getIntro());
      }

      if (!TextUtils.isEmpty(item.getImage())){
        ImageView iv = helper.getView(R.id.iv_content);
        ImageLoader.loadCircle(mActivity,item.getImage(),iv);
      }

      TextView tvCollect = helper.getView(R.id.tv_follow);
      // A followed circle shows a grey 取消关注 (unfollow) button on the my_follow_text_no_bg
      // background. Any other circle shows a pink 关注 (follow) label, padded with a full-width
      // space on each side, on my_follow_text_yes_bg.
      if (item.isWhetherCollect()){
        tvCollect.setTextColor(mActivity.getResources().getColor(R.color.cl_gray_none_dddddd));
        tvCollect.setBackgroundResource(R.drawable.my_follow_text_no_bg);
        tvCollect.setText("取消关注");
      } else {
        tvCollect.setTextColor(mActivity.getResources().getColor(R.color.cl_pink_font_fe8085));
        tvCollect.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
        tvCollect.setText("\u3000关注\u3000");
      }

      // Registers tv_follow so that BaseQuickAdapter reports its taps to the adapter's item-child
      // click listener.
      helper.addOnClickListener(R.id.tv_follow);
    }

  }
}
