/*
 * Builds one list from mixed items. BaseQuickAdapter's MultiTypeDelegate picks a view type and
 * layout for each item from its class, and convert branches on that type. Tag rows are filled
 * here; article rows are passed to a SecretBooksAdapter's convert, so both lists render articles
 * with the same code.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.DietaryTagBean;
import di.com.myapplication.mode.bean.SecretBooksBean;

/**
 * Nutrition article list: a DietaryTagBean title row, then SecretBooksBean.ListBean articles shown
 * as in SecretBooksAdapter.
 */
public class DietaryMultipleItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private static final int TYPE_TAG = 1;
    private static final int TYPE_ARTICLE = 2;

    /**
     * Used only for its convert and never attached to a RecyclerView. Article rows therefore get
     * exactly the binding the secret-books list uses.
     */
    private final SecretBooksAdapter mArticleAdapter;

    public DietaryMultipleItemAdapter(Activity activity) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        mArticleAdapter = new SecretBooksAdapter(activity);
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object o) {
                // Anything that is not a DietaryTagBean counts as an article, so an item of any
                // other class fails the cast in convert with ClassCastException.
                return o instanceof DietaryTagBean ? TYPE_TAG : TYPE_ARTICLE;
            }
        });
        // TYPE_TAG gets the title-row layout and TYPE_ARTICLE the secret-books row, whose view ids
        // mArticleAdapter's convert expects.
        getMultiTypeDelegate()
                .registerItemType(TYPE_TAG, R.layout.cradle_recycle_item_title)
                .registerItemType(TYPE_ARTICLE, R.layout.record_recycle_item_secret_books);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (helper.getItemViewType() == TYPE_TAG) {
            String name = ((DietaryTagBean) item).getName();
            // A null or empty name shows as an empty title, which also clears text left from an
            // earlier item in a recycled row.
            helper.setText(R.id.tv_title, TextUtils.isEmpty(name) ? "" : name);
            // The title row leads nowhere, so its "more" text and arrow stay hidden.
            helper.getView(R.id.tv_right).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_arrow_right).setVisibility(View.INVISIBLE);
        } else {
            mArticleAdapter.convert(helper, (SecretBooksBean.ListBean) item);
        }
    }
}
