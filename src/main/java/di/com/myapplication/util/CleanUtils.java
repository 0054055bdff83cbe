/*
 * Measures and empties cache folders: sizeOf walks a tree summing file lengths, and deleteContents
 * removes a tree bottom-up, children before their folder. The cache directory itself is kept.
 */
package di.com.myapplication.util;

import android.text.format.Formatter;

import java.io.File;

import di.com.myapplication.app.App;

public class CleanUtils {

    /**
     * Total size of the files below dir, as text such as "1.25 MB".
     */
    public static String getCacheSize(File dir) {
        return Formatter.formatFileSize(App.getInstance(), sizeOf(dir));
    }

    private static long sizeOf(File file) {
        File[] children = file == null ? null : file.listFiles();
        // listFiles gives null for a plain file or an unreadable folder, and that entry's own
        // length is counted instead.
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes everything below the app's internal cache directory; true when all of it went.
     */
    public static boolean cleanInternalCache() {
        return deleteContents(App.getInstance().getCacheDir());
    }

    private static boolean deleteContents(File dir) {
        File[] children = dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                // The non-short-circuit & still tries delete after a subfolder fails; one failure
                // makes the result false but does not stop the loop.
                ok &= (!child.isDirectory() || deleteContents(child)) & child.delete();
            }
        }
        return ok;
    }
}
