/*
 * Lists the comments on a post, each with a nickname, time, thumbs-up count and avatar. When a
 * comment answers another, a quoted block above it shows the parent reply's author and text. Words
 * containing @ are gathered into mList and highlighted in the app theme colour inside the comment
 * text. Taps on the thumbs-up and reply views are registered as child clicks for the adapter's
 * listener.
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
import di.com.myapplication.mode.bean.PostCommentData;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.StringUtils;
import di.com.myapplication.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:帖子评论列表
 */
public class CommunityPostCommentAdapter extends BaseQuickAdapter<PostCommentData.ListBean, BaseViewHolder> {

  private Activity mActivity;
  /**
   * mList and newStrings are shared by all rows and refilled on each bind that has content, so
   * they hold the mentions of the comment being bound.
   */
  private List<String> mList = new ArrayList<>();
  private String[] newStrings;

  public CommunityPostCommentAdapter(Activity activity) {
    super(R.layout.community_recycle_details_comment_item2,null);
    mActivity = activity;

  }

  @Override
  protected void convert(BaseViewHolder helper, PostCommentData.ListBean item) {

    if (item != null){


      if (item.getParentReply() != null){
        // When there is a parent reply, iv_head receives the parent author's avatar. The
        // commenter's own avatar is loaded later, and only when there is no parent reply.
        helper.getView(R.id.cl_reply_layout).setVisibility(View.VISIBLE);

        if (item.getParentReply().getUser() != null) {

          if (!TextUtils.isEmpty(item.getParentReply().getUser().getNickname())){
            ((TextView)helper.getView(R.id.tv_at_name)).setText(mActivity.getResources().getString(R.string.community_post_details_at) + item.getParentReply().getUser().getNickname());
          }

          if (!TextUtils.isEmpty(item.getParentReply().getContent())) {
            ((TextView)helper.getView(R.id.tv_at_content)).setText(StringUtils.replaceAllPostCommentReply(item.getParentReply().getContent()));
          }

          ImageView iv =  helper.getView(R.id.iv_head);
          if (!TextUtils.isEmpty(item.getParentReply().getUser().getHeadimgurl())){
            ImageLoader.loadCircle(mActivity,String.valueOf(item.getParentReply().getUser().getHeadimgurl()),iv);
          }

        }
      } else {
        helper.getView(R.id.cl_reply_layout).setVisibility(View.GONE);
      }

      if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getNickname())){
        ((TextView)helper.getView(R.id.tv_nick_name)).setText(item.getUser().getNickname());
      }

      if (!TextUtils.isEmpty(item.getContent())){
        // Cleared first because mList still holds the mentions of the previously bound row.
        mList.clear();
        String[] strings = item.getContent().split(" ");
        for (int i = 0; i < strings.length; i++){
          String s = strings[i];
          // Each space-separated word containing @ adds its part from the @ onward. For "hi a@Tom
          // ok" this adds "@Tom".
          int p = s.indexOf("@");
          if (p != -1){
            mList.add(s.substring(p,s.length()));
          }
          // Reallocated on every word, so after the loop its length equals the final mention
          // count, and toArray fills this exact-size array.
          newStrings = new String[mList.size()];
        }
        // With at least one mention the text goes through getHighLightKeyWord with the mentions as
        // keywords. With none, it is shown after replaceAllPostCommentReply alone.
        if (newStrings.length > 0){
          ((TextView)helper.getView(R.id.tv_content)).setText(UIUtils.getHighLightKeyWord(mActivity.getResources().getColor(R.color.app_theme_color), StringUtils.replaceAllPostCommentReply(item.getContent().trim()), mList.toArray(newStrings)));
        }  else {
          ((TextView)helper.getView(R.id.tv_content)).setText(StringUtils.replaceAllPostCommentReply(item.getContent()));
        }

      }

      if (!TextUtils.isEmpty(item.getInTime())){
        ((TextView)helper.getView(R.id.tv_time)).setText(item.getInTime());
      }

      /* 点赞数*/


      if (item.getUpDown() == 0){
        ((TextView)helper.getView(R.id.tv_comment_up)).setText("0");
      } else {
        ((TextView)helper.getView(R.id.tv_comment_up)).setText(""+ item.getUpDown());
      }

      // The selected thumbs-up icon marks comments the user has already upped. Both branches set
      // the left drawable, so a reused row always matches its item.
      if (item.isWhetherUp()){
        ((TextView)helper.getView(R.id.tv_comment_up)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_selected_3x),null,null,null);
      } else {
        ((TextView)helper.getView(R.id.tv_comment_up)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.mipmap.community_icon_thumbs_up_list_3x),null,null,null);
      }

      // Loads the commenter's own avatar only when there is no parent reply. Otherwise iv_head
      // keeps the parent author's avatar set above.
      if (item.getUser() != null && !TextUtils.isEmpty(String.valueOf(item.getUser().getHeadimgurl())) && item.getParentReply() == null){
        ImageView iv =  helper.getView(R.id.iv_head);
        ImageLoader.loadCircle(mActivity,String.valueOf(item.getUser().getHeadimgurl()),iv);
      }
      // addOnClickListener returns the holder, so both views are registered in one chain. Their
      // taps go to the adapter's item-child click listener.
      helper.addOnClickListener(R.id.tv_comment_up).addOnClickListener(R.id.tv_comment_reply);

    }

  }
}
