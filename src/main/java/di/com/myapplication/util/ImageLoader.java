/*
 * Wraps Glide image requests for ImageViews in static helpers. They differ by source (URL or
 * drawable resource), by transformation (center crop, circle, rounded corners, bordered circle)
 * and by disk caching. Most helpers first check that the Activity is non-null and not finishing,
 * and skip the request otherwise. Every helper catches any exception and only prints it. Two
 * listener variants report the loaded bitmap through LoadImageListener, and getNetBitMap blocks
 * until a bitmap is fetched.
 */
package di.com.myapplication.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import di.com.myapplication.widget.GlideCircleTransform;
import di.com.myapplication.widget.GlideCircleTransformWithBorder;

import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {


    public static void load(Context context, String url, ImageView iv) {
        try {
            // A non-Activity context, such as the application context, loads nothing here. Only an
            // Activity that is not finishing gets the request.
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing())
                Glide.with(context).load(url).into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Overload resolution picks this center-cropping version whenever the static argument type is
     * Activity, so passing an Activity never reaches the Context version.
     */
    public static void load(Activity activity, String url, ImageView iv) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(url).transform(new BitmapTransformation[]{new CenterCrop(activity)}).into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadRound(Context context, String url, ImageView iv) {
        try {
            // Requires an Activity context. The transforms run in order, so the image is
            // center-cropped to the view before it is made round.
            if (context != null && context instanceof Activity)
                Glide.with(context).load(url).transform(new CenterCrop(context), new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadFitCenterRound(Context context, String url, ImageView iv) {
        try {
            // Instead of cropping, FitCenter first scales the whole image to fit the view, and
            // then the circle transform runs.
            if (context != null && context instanceof Activity)
                Glide.with(context).load(url).transform(new FitCenter(context), new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadRound(Activity activity, String url, ImageView iv, int round) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(url).bitmapTransform(new RoundedCornersTransformation(activity, round, 0)).into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadCircle(Activity activity, String url, ImageView iv) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(url).bitmapTransform(new CropCircleTransformation(activity)).into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadCircle(Activity activity, String url, ImageView iv, int draw) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // draw serves three roles: placeholder while loading, error image on failure, and
                // fallback when url is null.
                Glide.with(activity).load(url).placeholder(draw).error(draw).fallback(draw).bitmapTransform(new CropCircleTransformation(activity)).into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadCircle(Activity activity, String url, ImageView iv, final  LoadImageListener listener) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(url).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Failures are not reported to the listener. Returning false leaves
                        // Glide's own error handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // listener may be null. When it is set, it receives the transformed,
                        // circle-cropped drawable converted by ImageUtils.getBitmap. Returning
                        // false still lets Glide put the image into the view.
                        if (listener != null) {
                            listener.loadSuccess(ImageUtils.getBitmap(resource));
                        }
                        return false;
                    }
                }).bitmapTransform(new CropCircleTransformation(activity)).into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    public static void load(Activity activity, String url, ImageView iv, final  LoadImageListener listener) {
        try {
            if (activity != null && !activity
                    .isFinishing())
                Glide.with(activity).load(url)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (listener != null) {
                                    // This follows the same listener contract as loadCircle, but
                                    // with no transformation, so the bitmap is whatever Glide's
                                    // default for the view's scale type produces.
                                    listener.loadSuccess(ImageUtils.getBitmap(resource));
                                }
                                return false;
                            }
                        })
                        .into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * res is a drawable or mipmap resource id, loaded with Glide's defaults.
     */
    public static void loadImagForMipmap(Activity activity, int res, ImageView imageView) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(res).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadRoundImagForMipmap(Activity activity, int res, ImageView imageView, int defaultImg) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(res).transform(new CenterCrop(activity), new GlideCircleTransform(activity)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void loadRoundImagForMipmap(Activity activity, int res, ImageView imageView, int px, int defaultImg) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(res).placeholder(defaultImg).transform(new CenterCrop(activity), new GlideCircleTransform(activity)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //带边框的网络图片 会走缓存
    public static void loadCirleWithBorder(Activity activity, String url, ImageView iv, int borderWidth, int borderCorlor) {
        try {
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(url).centerCrop().transform(new GlideCircleTransformWithBorder(activity, borderWidth, borderCorlor)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //获取net图片的bitmap
    public static Bitmap getNetBitMap(Activity activity, String imgUrl) {

        Bitmap bitmap = null;
        try {
            // get() blocks until download and decode finish, and Glide throws if it is called on
            // the main thread. That exception, like any other failure or interruption, is caught,
            // and null is returned.
            bitmap = Glide.with(activity).load(imgUrl)
                    .asBitmap() //必须
                    .centerCrop()
                    .into(150, 150)// 设置高宽, 这个尺寸是用来显示到ImageView控件上的,
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getNetBitMap(Activity activity, String imgUrl, int len, int width) {

        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(activity).load(imgUrl)
                    .asBitmap() //必须
                    .centerCrop()
                    .into(len, width)// 设置高宽, 这个尺寸是用来显示到ImageView控件上的,
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Called from the request listener once Glide reports the resource ready.
     */
    public interface LoadImageListener {
        void loadSuccess(Bitmap bitmap);

    }

}
