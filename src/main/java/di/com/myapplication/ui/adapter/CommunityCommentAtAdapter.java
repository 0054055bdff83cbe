/*
 * Lists CommentAtBean.ListBean entries as rows with a nickname and a circular avatar. It reuses
 * the follow-list row layout and keeps that layout's collect button hidden. An empty nickname or
 * avatar URL leaves the view as it was.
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
import di.com.myapplication.mode.bean.CommentAtBean;
import di.com.myapplication.util.ImageLoader;

public class CommunityCommentAtAdapter extends BaseQuickAdapter<CommentAtBean.ListBean, BaseViewHolder> {

  private Activity mActivity;

  public CommunityCommentAtAdapter(Activity activity) {
    super(R.layout.my_follow_recycle_item, null);
    mActivity = activity;

  }

  @Override
  protected void convert(BaseViewHolder helper, CommentAtBean.ListBean item) {
    // INVISIBLE hides tv_collect but keeps its space in the layout. The call runs before the null
    // check, so it applies to every row.
    helper.getView(R.id.tv_collect).setVisibility(View.INVISIBLE);
    if (item != null) {

      if (!TextUtils.isEmpty(item.getNickname())) {
        ((TextView) helper.getView(R.id.tv_nick_name)).setText(item.getNickname());
      }

      if (!TextUtils.isEmpty(item.getHeadimgurl())) {
        ImageView iv = helper.getView(R.id.iv_head);
        ImageLoader.loadCircle(mActivity, item.getHeadimgurl(), iv);
      }
      helper.addOnClickListener(R.id.tv_collect);
    }
  }

}
