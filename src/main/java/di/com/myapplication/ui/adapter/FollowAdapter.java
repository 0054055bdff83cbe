/*
 * Renders follow and fan list rows with a nickname, a circular avatar and a follow button whose
 * text and colors reflect isAttention. This class only marks tv_collect as a clickable child, so
 * taps on the button go to whatever child-click listener is set on the adapter.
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
import di.com.myapplication.mode.bean.FensBean;
import di.com.myapplication.util.ImageLoader;

public class FollowAdapter extends BaseQuickAdapter<FensBean.ListBean, BaseViewHolder> {
    private Activity mActivity;

    public FollowAdapter(Activity activity) {
        super(R.layout.my_follow_recycle_item, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FensBean.ListBean item) {
        TextView tvCollect = helper.getView(R.id.tv_collect);
        ImageView ivOffline = helper.getView(R.id.iv_offline);
        // Rows with isChild equal to 1 hide the follow button and show the offline icon. Any other
        // value shows the button and hides the icon.
        if (item.getIsChild() == 1) {
            tvCollect.setVisibility(View.GONE);
            ivOffline.setVisibility(View.VISIBLE);
        } else {
            tvCollect.setVisibility(View.VISIBLE);
            ivOffline.setVisibility(View.GONE);

        }
        //当前用户是否有关注这个用户（当isAttention为0时显示为关注状态，为1时显示为取消关注状态）
        if (item.getIsAttention() == 1) {
            // Followed users get grey text, the "no" background and the unfollow label.
            tvCollect.setTextColor(mActivity.getResources().getColor(R.color.cl_gray_none_dddddd));
            tvCollect.setBackgroundResource(R.drawable.my_follow_text_no_bg);
            tvCollect.setText("取消关注");
        } else {
            // Users who are not followed get the theme color and the "yes" background.
            tvCollect.setTextColor(mActivity.getResources().getColor(R.color.app_theme_color));
            tvCollect.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
            // Full-width spaces pad the two-character label on both sides.
            tvCollect.setText("　关注　");
        }
        // An empty nickname or avatar URL leaves that view unchanged.
        if (!TextUtils.isEmpty(item.getNickname())) {
            TextView tvNickName = helper.getView(R.id.tv_nick_name);
            tvNickName.setText(item.getNickname());
        }
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageView imageView = helper.getView(R.id.iv_head);
            ImageLoader.loadCircle(mActivity, item.getAvatar(), imageView);
        }
        // Without this registration, taps on tv_collect would not reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_collect);
    }
}
