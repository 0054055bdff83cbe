/*
 * Binds one user in search results: nickname, round avatar and a follow button styled from
 * whetherCollect, with taps on the button sent to the adapter's item-child click listener.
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
import di.com.myapplication.mode.bean.SearchUserBean;
import di.com.myapplication.util.ImageLoader;

public class CommunitySearchUserAdapter extends BaseQuickAdapter<SearchUserBean.ListBean, BaseViewHolder> {

    private Activity mActivity;
    public CommunitySearchUserAdapter(Activity activity) {
        super(R.layout.community_recycle_search_user_item, null);
        mActivity = activity;
    }

    @Override protected void convert(final BaseViewHolder helper, SearchUserBean.ListBean item) {
        if(item == null){
            return;
        }
        // The nickname and avatar are written only when they are non-empty, so an empty field
        // leaves the recycled view's previous value.
        if (!TextUtils.isEmpty(item.getNickname())){
            ((TextView)helper.getView(R.id.tv_title)).setText(item.getNickname());
        }
        ((TextView)helper.getView(R.id.tv_content)).setVisibility(View.VISIBLE);
        // Unlike the circle adapter, this passes a placeholder drawable as an extra argument to
        // ImageLoader.loadCircle.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            ImageLoader.loadCircle(mActivity, item.getHeadimgurl(), (ImageView)helper.getView(R.id.iv_content), R.mipmap.img_placeholder_no_head_50_50_3x);
        }

        TextView textView = ((TextView) helper.getView(R.id.tv_follow));
        // A followed user gets the gray color, the no-style background and the unfollow label. Any
        // other user gets the theme color and the follow label.
        if (item.isWhetherCollect()) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.cl_gray_none_dddddd));
            textView.setBackgroundResource(R.drawable.my_follow_text_no_bg);
            textView.setText("取消关注");
        } else {
            textView.setTextColor(mActivity.getResources().getColor(R.color.app_theme_color));
            textView.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
            textView.setText("　关注　");
        }
        // The adapter does not toggle whetherCollect itself. The label changes only after the
        // listener updates the bean and the row is bound again.
        helper.addOnClickListener(R.id.tv_follow);
    }
}
