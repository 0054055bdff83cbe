/*
 * Binds video rows: a text built from each item's getView value, and a cover image loaded by URL
 * through ImageLoader.
 */
package di.com.myapplication.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.VideoDetailBean;
import di.com.myapplication.util.ImageLoader;

public class MyVideoAdapter extends BaseQuickAdapter<VideoDetailBean, BaseViewHolder> {
    private Activity mActivity;

    public MyVideoAdapter(Activity activity) {
        super(R.layout.my_video_recycle_item, null);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailBean item) {
        // Appending "" turns the value into a String, so the CharSequence setText is used rather
        // than the overload that treats an int as a string resource id.
        helper.setText(R.id.tv_content, item.getView() + "");
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader.load(mActivity, item.getVideoImg(), (ImageView) helper.getView(R.id.iv_content));
        }
    }
}
