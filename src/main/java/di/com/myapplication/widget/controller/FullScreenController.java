/*
 * Adds no behaviour to StandardVideoController; it only exposes its one-argument constructor under
 * this name.
 */
package di.com.myapplication.widget.controller;

import android.content.Context;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * Standard play controls for a FullScreenIjkVideoView.
 */
public class FullScreenController extends StandardVideoController {

    public FullScreenController(Context context) {
        super(context);
    }
}
