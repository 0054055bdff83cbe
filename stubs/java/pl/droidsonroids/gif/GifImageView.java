// Small replacement of android-gif-drawable's GifImageView for this app: the library's GIF decoder is native
// code built for Android only and cannot load on this host, so the view shows its image as a plain ImageView
// (a GIF's first frame, not animated).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
