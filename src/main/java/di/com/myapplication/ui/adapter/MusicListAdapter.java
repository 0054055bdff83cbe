/*
 * Binds music-track rows, each showing a title, a pregnancy-week label and a play GIF; the item's
 * select flag decides the look. A selected row gets the theme colour and shows the GIF in place of
 * the label. Other rows get the dark colour and show the label with no GIF.
 */
package di.com.myapplication.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.MusicBean;

import pl.droidsonroids.gif.GifImageView;

public class MusicListAdapter extends BaseQuickAdapter<MusicBean.DataBean, BaseViewHolder> {
    private Context mContext;
    public MusicListAdapter(Context context) {
        // Passing null starts the adapter with an empty list.
        super(R.layout.cradle_music_list_recycler_item, null);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, MusicBean.DataBean item) {
        TextView tvMusicName = helper.getView(R.id.tv_music_name);
        TextView tvMusicDesc = helper.getView(R.id.tv_music_desc);
        GifImageView ivPlayMusic = helper.getView(R.id.iv_music_desc);
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvMusicName.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getWeek())) {
            // A week of "12" reads "孕12周"; an empty week leaves the label's text untouched.
            tvMusicDesc.setText("孕" + item.getWeek() + "周");
        }
        // The GIF is set on every bind, before visibility is chosen, so a recycled row always
        // carries the same animation.
        ivPlayMusic.setImageResource(R.mipmap.icon_play_gif_3x);
        if (item.isSelect()) {
            tvMusicName.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            tvMusicDesc.setVisibility(View.GONE);
            ivPlayMusic.setVisibility(View.VISIBLE);
        } else {
            tvMusicName.setTextColor(mContext.getResources().getColor(R.color.cl_black_icon_4a4a4a));
            tvMusicDesc.setVisibility(View.VISIBLE);
            ivPlayMusic.setVisibility(View.GONE);
        }
    }
}
