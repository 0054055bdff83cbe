/*
 * Bitmap helpers: decoding a file within a size limit, reading EXIF rotation and rotating, fitting
 * to the screen, saving, drawing a view, blurring, and Base64 encoding. fastBlur drives the
 * private blur and add, a sliding-window box blur on packed ARGB ints. rotate and postImageHandle
 * may return src itself.
 */
package di.com.myapplication.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageUtils {

    /**
     * A BitmapDrawable's own bitmap is returned as it is; any other drawable is drawn into a new
     * bitmap of its intrinsic size.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as colors, report -1, and createBitmap rejects
        // sizes below 1, hence the floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The image file decoded at the largest power-of-two reduction that fits maxWidth x maxHeight.
     */
    public static Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A 4000x3000 file with limits of 1280 steps through 1, 2 and 4 and decodes at 1000x750. A
        // limit of 0 or less skips scaling.
        options.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0 && (options.outWidth / options.inSampleSize > maxWidth
                || options.outHeight / options.inSampleSize > maxHeight)) {
            options.inSampleSize *= 2;
        }
        // If the bounds could not be read, the loop stops at once and this decode returns null.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Clockwise degrees the photo's EXIF orientation asks for; 0 when it has none.
     */
    public static int getRotateDegree(String path) {
        try {
            // Flipped and transposed orientations fall to 0, as does a missing file.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Turns src by degrees about (px, py) with filtering; for 0 it returns src itself, so a caller
     * that recycles the source must compare the two first.
     */
    public static Bitmap rotate(Bitmap src, int degrees, float px, float py) {
        if (degrees == 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Scaled down, keeping its proportions, to fit the screen width less 30dp (the editor's
     * margins); smaller images stay as they are.
     */
    public static Bitmap postImageHandle(Bitmap src) {
        int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30);
        // Example: a screen 1080 wide at density 3 gives a width of 990, and a 2000x1500 image
        // becomes 990x742.
        if (width <= 0 || src.getWidth() <= width) {
            return src;
        }
        int height = Math.max(1, src.getHeight() * width / src.getWidth());
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Writes the bitmap at full quality, creating the parent folders; false when it fails.
     */
    public static boolean save(Bitmap src, String path, Bitmap.CompressFormat format) {
        if (src == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // mkdirs is tried only when the folder is missing, and its failure ends the save before
        // any stream opens.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            return src.compress(format, 100, os);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The view drawn on white into a width x height bitmap.
     */
    public static Bitmap createBitmap3(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The view must already be measured and laid out; it draws at its own size from the
        // top-left corner, so anything beyond width x height is cut off.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * A blurred copy: scaled by scale, then two box-blur passes of radius px each way.
     */
    public static Bitmap fastBlur(Bitmap src, float scale, float radius) {
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        // The copy is a mutable ARGB_8888 bitmap whose pixels can be read and rewritten; src is
        // left unchanged.
        Bitmap bitmap = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 becomes 1: scale 0.25 and radius 8 on a 400px-wide image average
        // 17-pixel windows along 100px rows.
        int r = Math.max(1, (int) radius);
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blur(pixels, temp, w, h, r, 1, w);
            blur(temp, pixels, h, w, r, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Box blur along lines of count pixels, step apart; lines start lineStep apart.
     */
    private static void blur(int[] in, int[] out, int count, int lines, int r, int step, int lineStep) {
        // The window width: r 2 averages 5 pixels per channel.
        int n = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                // Seeds the window for the first pixel; indexes outside the line clamp to its end
                // pixels, so edges repeat instead of fading.
                add(sum, in[base + Math.min(count - 1, Math.max(0, i)) * step], 1);
            }
            for (int i = 0; i < count; i++) {
                // Writes the average, then slides the window: it adds the pixel entering at i+r+1
                // and drops the one leaving at i-r, both clamped, so the cost per line does not
                // depend on r.
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[base + Math.min(count - 1, i + r + 1) * step], 1);
                add(sum, in[base + Math.max(0, i - r) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // Alpha uses >>> so its top bit does not sign-extend; each channel sum reaches at most 255
        // x (2r+1).
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xff);
        sum[2] += sign * ((color >> 8) & 0xff);
        sum[3] += sign * (color & 0xff);
    }

    /**
     * The image as JPEG (at most 1280 px a side, quality 80) in Base64 with line breaks; "" when
     * it cannot be read.
     */
    public static String bitmapToString1(String path) {
        // Decoding first at no more than 1280 px a side keeps a large photo from being held at
        // full size.
        Bitmap bitmap = getBitmap(path, 1280, 1280);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * The file's bytes in Base64 with line breaks; "" when it cannot be read.
     */
    public static String fileToBase64(File file) {
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int len; (len = is.read(buffer)) != -1; ) {
                bos.write(buffer, 0, len);
            }
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The src of every &lt;img&gt; in html, in order, in a list the caller may change.
     */
    public static List<String> getImageSrcList(String html) {
        return RegexUtils.match(html, "img", "src");
    }
}
