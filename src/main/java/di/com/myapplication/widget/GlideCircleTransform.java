/*
 * Exposes the library's circle crop in this package, so GlideCircleTransformWithBorder can extend
 * it and draw on its result.
 */
package di.com.myapplication.widget;

import android.content.Context;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Glide transformation that crops the centre square of an image to a circle.
 */
public class GlideCircleTransform extends CropCircleTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
