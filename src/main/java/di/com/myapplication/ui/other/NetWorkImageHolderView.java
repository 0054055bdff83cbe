/*
 * Binds one image URL to each banner page by loading it, center-cropped and circle-transformed,
 * into the page's iv_content view through ImageLoader.loadRound.
 */
package di.com.myapplication.ui.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import di.com.myapplication.R;
import di.com.myapplication.util.ImageLoader;

public class NetWorkImageHolderView extends Holder<String> {
    private Context mContext;
    private ImageView imageView;

    public NetWorkImageHolderView(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv_content);
    }

    @Override
    public void updateUI(String data) {
        // Nothing is loaded unless the stored context is an Activity, because loadRound skips
        // every other context.
        ImageLoader.loadRound(mContext, data, imageView);
    }
}
