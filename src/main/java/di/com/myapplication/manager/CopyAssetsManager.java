/*
 * Copies an assets path recursively into a folder under external storage, starting a new thread
 * for each call. The single outcome of each copy goes to one shared callback on the main thread.
 * copyAssetsToSD returns the manager so that setFileOperateCallback can be chained. Because there
 * is only one callback field, overlapping copies report to whichever callback is set when each
 * result arrives.
 */
package di.com.myapplication.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an assets folder to external storage on a background thread. The result is posted to the
 * main thread, so a callback set right after the copy starts still receives it.
 */
public class CopyAssetsManager {
    /**
     * Created on the first getInstance call; later calls reuse it and ignore the context they
     * pass.
     */
    private static CopyAssetsManager sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FileOperateCallback mCallback;

    private CopyAssetsManager(Context context) {
        // The application context is kept so that the singleton does not hold an Activity in
        // memory.
        mContext = context.getApplicationContext();
    }

    public static synchronized CopyAssetsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CopyAssetsManager(context);
        }
        return sInstance;
    }

    /**
     * @param relativeSdPath target folder relative to external storage
     */
    public CopyAssetsManager copyAssetsToSD(final String assetsDir, final String relativeSdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    // Only IOException is caught. The target is the external storage root joined
                    // with relativeSdPath; for example, "docs" gives the root's docs folder.
                    copy(mContext.getAssets(), assetsDir, new File(Environment.getExternalStorageDirectory(), relativeSdPath));
                } catch (IOException e) {
                    error = e.getMessage();
                }
                // Copied into a final local so that the posted Runnable can read it; null means
                // success.
                final String result = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result that arrives while no callback is set is dropped, not queued.
                        if (mCallback == null) {
                            return;
                        }
                        if (result == null) {
                            mCallback.onSuccess();
                        } else {
                            mCallback.onFailed(result);
                        }
                    }
                });
            }
        }).start();
        return this;
    }

    private void copy(AssetManager assets, String assetPath, File target) throws IOException {
        // list returns the names of the entries under the path: a non-empty result marks a folder,
        // and any other result makes the path be opened as a file.
        String[] children = assets.list(assetPath);
        if (children != null && children.length > 0) {
            // An existing folder is reused, and mkdirs also creates any missing parent folders.
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            for (String child : children) {
                // Asset paths are joined with "/"; for example, assetPath "a" with child "b"
                // becomes "a/b" and is copied to target/b.
                copy(assets, assetPath + "/" + child, new File(target, child));
            }
            return;
        }
        InputStream in = assets.open(assetPath);
        // FileOutputStream overwrites any existing file at the target.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, and only the bytes read are written; for example,
            // a last chunk of 100 bytes writes 100 bytes, not 8192.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        mCallback = callback;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
