/*
 * A Matisse picker filter: constraintTypes limits it to GIFs, and filter reads only a GIF's
 * dimensions. It compares them and the item size with the limits given at construction, and
 * returns a cause to refuse the item or null to allow it.
 */
package di.com.myapplication.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * Refuses GIFs smaller than minWidth x minHeight px or larger than maxSize bytes.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return Collections.singleton(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Other types pass unchecked.
        if (!MimeType.GIF.toString().equals(item.mimeType)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no pixels are kept in memory.
        options.inJustDecodeBounds = true;
        try (InputStream is = context.getContentResolver().openInputStream(item.uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            // A file that cannot be read is let through, not refused.
            return null;
        }
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            // The byte limit is shown in whole MB by integer division: 5242880 shows as 5.
            return new IncapableCause(String.format("GIF图片需不小于%d×%d像素，且不超过%dM",
                    mMinWidth, mMinHeight, mMaxSize / 1024 / 1024));
        }
        return null;
    }
}
