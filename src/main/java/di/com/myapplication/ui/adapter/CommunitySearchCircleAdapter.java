/*
 * Binds one circle in search results: its name, intro, round image, and a follow button whose
 * color, background and label follow the bean's whetherCollect flag. Taps on the follow button go
 * to the adapter's item-child click listener. The adapter never flips the flag itself, so the
 * label changes only after the bean is updated and the row is bound again.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.SearchCircleBean;
import di.com.myapplication.util.ImageLoader;

public class CommunitySearchCircleAdapter extends BaseQuickAdapter<SearchCircleBean.ListBean, BaseViewHolder> {

    private Activity mActivity;
    public CommunitySearchCircleAdapter(Activity activity) {
        super(R.layout.community_recycle_search_circle_item, null);
        mActivity = activity;
    }

    @Override protected void convert(final BaseViewHolder helper, SearchCircleBean.ListBean item) {
        if(item == null){
            return;
        }
        // Name, intro and image are written only when they are non-empty, so an empty field leaves
        // the recycled view's previous value.
        if (!TextUtils.isEmpty(item.getName())){
            ((TextView)helper.getView(R.id.tv_title)).setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getIntro())){
            ((TextView)helper.getView(R.id.tv_content)).setText(item.getIntro());
        }
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoader.loadCircle(mActivity, item.getImage(), (ImageView)helper.getView(R.id.iv_content));
        }

        TextView textView = ((TextView) helper.getView(R.id.tv_follow));
        // A followed circle gets the gray color, the no-style background and the unfollow label.
        // Any other circle gets the theme color, the other background and the follow label padded
        // with full-width spaces.
        if (item.isWhetherCollect()) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.cl_gray_none_dddddd));
            textView.setBackgroundResource(R.drawable.my_follow_text_no_bg);
            textView.setText("取消关注");
        } else {
            textView.setTextColor(mActivity.getResources().getColor(R.color.app_theme_color));
            textView.setBackgroundResource(R.drawable.my_follow_text_yes_bg);
            textView.setText("　关注　");
        }
        // This is registered on every bind so that taps on this row's button reach the child click
        // listener.
        helper.addOnClickListener(R.id.tv_follow);
    }
}
