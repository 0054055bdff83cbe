package di.com.myapplication.widget.controller;

import android.content.Context;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Video view made to be a whole screen's content, so full screen is its only mode.
 */
public class FullScreenIjkVideoView extends IjkVideoView {

    public FullScreenIjkVideoView(Context context) {
        super(context, null);
    }

    /**
     * There is no smaller mode to go back to, so Back is always left to the activity.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
