/*
 * BaseVideoController subclass that declares nothing beyond a constructor taking a Context, so all
 * its behaviour, touch handling included, comes from the base controller.
 */
package di.com.myapplication.widget.controller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Control layer of the full-screen feed video: no buttons or bars over the picture, only the
 * base controller's tap to pause and resume.
 */
public class FullScreenVideoPlayerController extends BaseVideoController {

    public FullScreenVideoPlayerController(Context context) {
        super(context);
    }
}
