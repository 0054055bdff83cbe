/*
 * Builds a mixed list from three kinds of item: RecordContent rows with clickable entry buttons,
 * RecordUtil tiles with an icon above a name, and RecordTag title rows. The delegate set in the
 * constructor maps each object to a view type and each type to a layout. convert then casts each
 * item according to that type, so the two mappings must stay in step.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.RecordContent;
import di.com.myapplication.mode.bean.RecordTag;
import di.com.myapplication.mode.bean.RecordUtil;

public class RecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private Activity activity;

    public RecordAdapter(Activity activity) {
        // No layout id is given here; layouts come only from the types registered below.
        super(null);
        this.activity = activity;
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object o) {
                // Any object that is neither a RecordUtil nor a RecordContent gets type 3 and is
                // later cast to RecordTag. The list must therefore hold only these three classes,
                // or convert throws ClassCastException.
                if (o instanceof RecordUtil) {
                    return 2;
                } else if (o instanceof RecordContent) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.record_recycle_item_content)
                .registerItemType(2, R.layout.record_recycle_item_uitils)
                .registerItemType(3, R.layout.record_recycler_item_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (helper.getItemViewType() == 1) {
            RecordContent content = (RecordContent) item;
            // The four buttons report through the adapter's child-click listener; no data is bound
            // to these rows.
            helper.addOnClickListener(R.id.tv_knowledge)
                    .addOnClickListener(R.id.tv_milk)
                    .addOnClickListener(R.id.tv_production)
                    .addOnClickListener(R.id.tv_interpretation);
        } else if (helper.getItemViewType() == 2) {
            RecordUtil util = (RecordUtil) item;
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(util.getName());
            // getIconUrl is passed as a drawable resource id. The IntrinsicBounds variant sizes
            // the icon itself and places it above the text.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, util.getIconUrl()), null, null);
        } else if (helper.getItemViewType() == 3) {
            RecordTag recordTag = (RecordTag) item;
            helper.<TextView>getView(R.id.tv_tag_name).setText(recordTag.getTitle());
            helper.<TextView>getView(R.id.tv_tag_details).setText(recordTag.getDetails());
        }

    }
}
