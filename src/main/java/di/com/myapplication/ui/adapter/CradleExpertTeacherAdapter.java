/*
 * Binds the class list from a teacher's info into rows, using the same item layout and view ids as
 * CradleExpertClassAdapter. Title, labels and the rounded video image are each set only when the
 * field is non-empty, so a null or empty value leaves that view as it was.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.TeacherInfo;
import di.com.myapplication.util.ImageLoader;
import di.com.myapplication.util.RegexUtils;

public class CradleExpertTeacherAdapter extends BaseQuickAdapter<TeacherInfo.TeacherClassListBean, BaseViewHolder> {


    private Activity mActivity;

    public CradleExpertTeacherAdapter(Activity activity) {
        super(R.layout.full_text_recycler_class_item, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfo.TeacherClassListBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                String str = RegexUtils.delHTMLTag(item.getTitle());
                helper.setText(R.id.tv_title, str);
            }
            if (!TextUtils.isEmpty(item.getLabels())) {
                helper.setText(R.id.tv_labels, item.getLabels());
            }
            if (!TextUtils.isEmpty(item.getVideoImg())) {
                // The Activity given at construction is the context for the image load, so it
                // should be the screen that hosts the list.
                ImageLoader.loadRound(mActivity, item.getVideoImg(), (ImageView) helper.getView(R.id.iv_class));
            }
        }
    }
}
