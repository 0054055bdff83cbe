/*
 * Binds menu rows whose icon and title are both stored as resource-id strings. The icon is drawn
 * to the left of the title text, and one kind of row can also show a notification bubble.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MyHomeData;

public class MyHomeAdapter extends BaseQuickAdapter<MyHomeData, BaseViewHolder> {
    private Activity mActivity;

    public MyHomeAdapter(Activity activity) {
        super(R.layout.my_recycle_item, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHomeData item) {
        // Rows with an empty icon or title are left as inflated. Both strings must be decimal
        // resource ids, since Integer.parseInt throws NumberFormatException on anything else.
        if (!TextUtils.isEmpty(item.getImageUrl()) && !TextUtils.isEmpty(item.getTitle())) {
            // The bubble shows only when actionUrl is 1 and the item flags news. Every other row
            // hides it, so a recycled view does not keep a bubble from an earlier row.
            if (item.getActionUrl() == 1 && item.isShowNews()) {
                helper.getView(R.id.view_notify_bubble).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.view_notify_bubble).setVisibility(View.GONE);
            }
            Drawable drawable = mActivity.getResources().getDrawable(Integer.parseInt(item.getImageUrl()));
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so they
            // are set to its minimum size here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_content)).setCompoundDrawables(drawable, null, null, null);
            ((TextView) helper.getView(R.id.tv_content)).setText(mActivity.getResources().getString(Integer.parseInt(item.getTitle())));
        }
    }
}
