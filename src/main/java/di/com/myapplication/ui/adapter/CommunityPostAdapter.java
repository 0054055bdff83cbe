/*
 * Lists community posts with a tab, title, content, author avatar and nickname, a thumbs-up count
 * and a reply count. The thumbs-up view carries its post as a tag. Its click handler reads the tag
 * back and passes the post, with the row's current adapter position, to the IPostUpLinstner
 * registered through setListener.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.CommunityPostData;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.LogUtil;

/**
 * Des: 帖子列表adapter
 */
public class CommunityPostAdapter extends BaseQuickAdapter<CommunityPostData.DataBean.ListBean,BaseViewHolder> {

  private Activity mActivity;
  private IPostUpLinstner mListener;


  /**
   * Callback for thumbs-up taps: position is the holder's adapter position at tap time, and
   * datasBean is the post bound to that row.
   */
  public interface IPostUpLinstner{
    void onPostUpAndCancelUp(int position, CommunityPostData.DataBean.ListBean datasBean);
  }

  /**
   * This must be called before a thumbs-up can be tapped, because the click handler calls
   * mListener without a null check.
   */
  public void setListener(CommunityPostAdapter.IPostUpLinstner listener) {
    mListener = listener;
  }

  public CommunityPostAdapter(Activity activity) {
    super(R.layout.community_recycle_post_item1,null);
    mActivity = activity;
  }

  @Override
  protected void convert(final BaseViewHolder helper,final CommunityPostData.DataBean.ListBean position) {
    if (position != null){
      if (!TextUtils.isEmpty(position.getTab())){
        ((TextView)(helper).getView(R.id.tv_type)).setText(position.getTab());
      }

      if (!TextUtils.isEmpty(position.getTitle())){
        ((TextView)(helper).getView(R.id.tv_title)).setText(position.getTitle());
      }

      if (!TextUtils.isEmpty(position.getContent())){
        ((TextView)(helper).getView(R.id.tv_content)).setText(position.getContent());
      }

      // getUser is checked before each use, so a post without a user skips both the avatar and the
      // nickname.
      if (position.getUser() != null && !TextUtils.isEmpty(position.getUser().getHeadimgurl())){
        ImageView iv = helper.getView(R.id.iv_head);
        ImageLoader.loadCircle(mActivity,position.getUser().getHeadimgurl(),iv);
      }

      if (position.getUser() != null && !TextUtils.isEmpty(position.getUser().getNickname())){
        ((TextView)(helper).getView(R.id.tv_nick_name)).setText(position.getUser().getNickname());
      }

      TextView tvUp  = helper.getView(R.id.tv_up);
      // The tag carries the bound post to the click handler below, which reads it back from the
      // clicked view.
      tvUp.setTag(position);

      TextView tvComment  = helper.getView(R.id.tv_comment);
      // The selected icon appears when the user has already upped the post, and the plain icon
      // otherwise. Both go in the left compound drawable slot.
      if (position.isWhetherUp()){
        tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_list_selected3x),null,null,null);
      } else {
        tvUp.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_list3x),null,null,null);
      }

      tvUp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          LogUtil.e("devtag","onClick:postUpAndCancelUp 666666666666666666");

          CommunityPostData.DataBean.ListBean positionItem = (CommunityPostData.DataBean.ListBean)v.getTag();
          // getAdapterPosition is read at tap time, so the position reflects any rows inserted or
          // removed above this one since it was bound.
          mListener.onPostUpAndCancelUp(helper.getAdapterPosition(),positionItem);
        }
      });

      // Concatenating with "" turns the int counts into text. setText with a bare int would be
      // taken as a string resource id.
      tvUp.setText("" + position.getUp());
      tvComment.setText("" + position.getReplyCount());


    }

  }


}
