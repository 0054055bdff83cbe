/*
 * Binds one post in search results, showing its title and content with HTML tags removed and the
 * current keyword highlighted through RegexUtils.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.SearchPostBean;
import di.com.myapplication.util.RegexUtils;

public class CommunitySearchPostAdapter extends BaseQuickAdapter<SearchPostBean.DataBean, BaseViewHolder> {
    private String mKeyWork;
    /**
     * Only stores the keyword for later binds. Rows already on screen keep their old highlight
     * until they are bound again, for example after notifyDataSetChanged.
     */
    public void setKeyWork(String keyWork) {
        mKeyWork = keyWork;
    }
    private Activity mActivity;

    public CommunitySearchPostAdapter(Activity activity) {
        super(R.layout.community_recycle_search_post_item, null);
        mActivity = activity;
    }

    @Override protected void convert(BaseViewHolder helper, SearchPostBean.DataBean item) {
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            // Tags are stripped before highlighting, so the keyword is matched against the text as
            // it is displayed rather than against markup.
            String title = RegexUtils.delHTMLTag(item.getTitle());
            helper.setText(R.id.tv_title, RegexUtils.setKeyWordColor(title,mKeyWork));
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            String content = RegexUtils.delHTMLTag(item.getContent());
            helper.setText(R.id.tv_content, RegexUtils.setKeyWordColor(content,mKeyWork));
        }
    }
}
