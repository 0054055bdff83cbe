/*
 * Binds expert class entries into rows of a shared class-item layout for a RecyclerView. For each
 * item, the title is run through RegexUtils.delHTMLTag, the labels are shown as given, and the
 * video image is loaded rounded into the image view, using the stored Activity as context.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.ExpertClassList;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.RegexUtils;

public class CradleExpertClassAdapter extends BaseQuickAdapter<ExpertClassList.DataBean, BaseViewHolder> {

    private Activity mActivity;

    public CradleExpertClassAdapter(Activity activity) {
        // Passing null data starts the adapter with no rows, and items are supplied later through
        // the base adapter's data methods.
        super(R.layout.full_text_recycler_class_item, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertClassList.DataBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                String str = RegexUtils.delHTMLTag(item.getTitle());
                helper.setText(R.id.tv_title, str);
            }
            if (!TextUtils.isEmpty(item.getLabels())) {
                helper.setText(R.id.tv_labels, item.getLabels());
            }
            if (!TextUtils.isEmpty(item.getVideoImg())) {
                ImageLoader.loadRound(mActivity, item.getVideoImg(), (ImageView) helper.getView(R.id.iv_class));
            }
        }
    }
}
