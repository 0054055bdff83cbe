/*
 * Binds book rows with a cover image loaded by URL, a title and a synopsis.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.SecretBooksBean;
import di.com.myapplication.util.ImageLoader;

public class SecretBooksAdapter extends BaseQuickAdapter<SecretBooksBean.ListBean, BaseViewHolder> {

    private Activity mActivity;

    /**
     * The Activity is kept so it can be handed to ImageLoader with each image load.
     */
    public SecretBooksAdapter(Activity context) {
        super(R.layout.record_recycle_item_secret_books, null);
        this.mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretBooksBean.ListBean item) {
        // Each field is set only when present, so an empty image, title or synopsis leaves that
        // view as it was.
        if (!TextUtils.isEmpty(item.getDefaultImg())) {
            ImageLoader.load(mActivity, item.getDefaultImg(), (ImageView) helper.getView(R.id.iv_content));
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getSynopsis())) {
            helper.setText(R.id.tv_content, item.getSynopsis());
        }
    }
}
