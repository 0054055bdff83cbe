package di.com.myapplication.widget.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Control layer of the full-screen feed video: no buttons, a tap anywhere pauses the video and the
 * next tap resumes it.
 */
public class FullScreenVideoPlayerController extends BaseVideoController {

    private boolean mPausedByTap;

    public FullScreenVideoPlayerController(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewParent parent = getParent();
                while (parent != null && !(parent instanceof IjkVideoView)) {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    return;
                }
                if (mPausedByTap) {
                    ((IjkVideoView) parent).resume();
                } else {
                    ((IjkVideoView) parent).pause();
                }
                mPausedByTap = !mPausedByTap;
            }
        });
    }
}
