/*
 * Binds one row of a user's reply list and builds a title line from a format string resource. The
 * title names either the parent reply or the topic that was replied to. Two parts of the formatted
 * text are then colored with the theme color by locating fixed Chinese marker words in it. Reply
 * content and time are set when present.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MyReplyPostBean;

public class CommunityPostReplyAdapter extends BaseQuickAdapter<MyReplyPostBean.ListBean, BaseViewHolder> {

    private Activity mActivity;
    public CommunityPostReplyAdapter(Activity activity) {
        super(R.layout.community_recycle_reply_post_item, null);
        mActivity = activity;
    }

    @Override protected void convert(BaseViewHolder helper, MyReplyPostBean.ListBean item) {
        if (item == null) {
            return;
        }
        // Without a topic or a user, the row is not bound at all.
        if (item.getTopic() == null || item.getUser() == null) {
            return;
        }
        // A reply to another reply uses the title2 format with the parent's nickname and content.
        // A top-level reply uses title1 with the topic author's nickname and the topic title.
        if(item.getParentReply() != null) {
            if (!TextUtils.isEmpty(item.getParentReply().getUser().getNickname()) && !TextUtils.isEmpty(item.getParentReply().getContent())) {
                String content = mActivity.getResources().getString(R.string.community_post_reply_title2, item.getParentReply().getUser().getNickname(), item.getParentReply().getContent());
                // The spans depend on the formatted text containing 回复了 followed later by 的评论, and
                // the 3 skips the three characters of each marker. For example, in "A回复了Bob的评论hi"
                // start is 1 and end is 7, so [4,7) colors "Bob" and [10,12) colors "hi".
                int start = content.lastIndexOf("回复了");
                int end = content.lastIndexOf("的评论");
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.app_theme_color)), start + 3, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.app_theme_color)), end + 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_title, builder);
            }
        }else {
            if (!TextUtils.isEmpty(item.getTopic().getTitle()) && !TextUtils.isEmpty(item.getUser().getNickname())) {
                String content = mActivity.getResources().getString(R.string.community_post_reply_title1, item.getTopic().getUser().getNickname(), item.getTopic().getTitle());
                int start = content.lastIndexOf("回复了");
                // This second marker, 创作的帖子, is five characters long, which is why the span that
                // colors the topic title after it starts at end + 5.
                int end = content.lastIndexOf("创作的帖子");
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.app_theme_color)), start+3, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.app_theme_color)), end + 5, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_title, builder);
            }
        }
        // Content and time are written only when they are non-empty; otherwise those views are
        // left unchanged.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, item.getContent());
        }

        if (!TextUtils.isEmpty(item.getInTime())) {
            helper.setText(R.id.tv_time, item.getInTime());
        }

    }
}
