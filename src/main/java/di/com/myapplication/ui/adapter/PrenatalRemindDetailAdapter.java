/*
 * Binds prenatal-reminder detail rows: a title, an HTML-formatted body and an icon chosen by the
 * item's type number.
 */
package di.com.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import di.com.myapplication.R;
import di.com.myapplication.mode.bean.PrenatalRemindDetailItem;

import java.util.List;

public class PrenatalRemindDetailAdapter extends BaseQuickAdapter<PrenatalRemindDetailItem, BaseViewHolder> {
    /**
     * The layout id and the initial list come from the caller. The row layout must contain
     * tv_remind_title, tv_remind_details and iv_remind.
     */
    public PrenatalRemindDetailAdapter(int layoutResId, @Nullable List<PrenatalRemindDetailItem> data) {
        super(layoutResId, data);
    }

    /**
     * 产检提醒的推荐都类型
     * 1、孕期检查项目
     * 2、孕期准备
     * 3、产检作用
     * 4、保胎建议
     * 5、产检项目
     * 6、提示
     */

    @Override
    protected void convert(BaseViewHolder helper, PrenatalRemindDetailItem item) {
        helper.setText(R.id.tv_remind_title, item.getTitle());
        // Content is parsed as HTML, so tags in it are rendered as styled text instead of being
        // shown literally.
        helper.setText(R.id.tv_remind_details, Html.fromHtml(item.getContent()));
        ImageView imageView = helper.getView(R.id.iv_remind);
        // Types 1 to 6 each pick one icon. Any other value sets no image, so the ImageView keeps
        // whatever it last showed.
        switch (item.getType()) {
            case 1:
                imageView.setImageResource(R.mipmap.ic_pregnancy_test_project_record_public_xxhdpi);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.ic_get_ready_record_public_xxhdpi);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.ic_project_record_public_xxhdpi);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.ic_key_point_record_public_xxhdpi);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.ic_key_project_record_public_xxhdpi);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.ic_prompt_record_public_xxhdpi);
                break;
        }
    }
}
