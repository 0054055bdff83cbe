/*
 * IjkVideoView subclass that adds nothing beyond a constructor taking just a Context, for creating
 * the view in code.
 */
package di.com.myapplication.widget.controller;

import android.content.Context;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Video view made in code to be a whole screen's content view (BuyUniversalActivity).
 */
public class FullScreenIjkVideoView extends IjkVideoView {

    public FullScreenIjkVideoView(Context context) {
        super(context);
    }
}
