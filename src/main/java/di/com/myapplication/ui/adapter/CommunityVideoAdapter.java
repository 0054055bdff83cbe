/*
 * Binds one video card: rounded cover image, round uploader avatar, nickname, view count and
 * title. Each image and each piece of text except the count is set only when it is non-empty.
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
import di.com.myapplication.util.LogUtil;

public class CommunityVideoAdapter extends BaseQuickAdapter<VideoDetailBean, BaseViewHolder> {

    private Activity mActivity;
    public CommunityVideoAdapter(Activity activity) {
        super(R.layout.community_recycler_video_item, null);
        mActivity = activity;
    }

    /**
     * Every item has to be non-null, because its getters are called here without a check.
     */
    @Override protected void convert(BaseViewHolder helper, VideoDetailBean item) {
        ImageView ivVideoContent = (ImageView) helper.getView(R.id.iv_content);
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader.loadRound(mActivity, item.getVideoImg(), ivVideoContent);
        }
        if (!TextUtils.isEmpty(item.getUserImage())) {
            ImageLoader.loadCircle(mActivity, item.getUserImage(), ivHead);
        }
        if (!TextUtils.isEmpty(item.getUserNickname())) {
            helper.setText(R.id.tv_name,item.getUserNickname());
        }
        // Logs the view count on every bind.
        LogUtil.e("jdoe","convert看的人数 "+item.getView());
        // The view count is always written, with an empty-string concatenation turning it into
        // text. The other fields keep their previous values when they are empty.
        helper.setText(R.id.tv_video, ""+item.getView());
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_content,item.getTitle());
        }
    }
}
