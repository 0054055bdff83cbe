/*
 * Runs work on its own looper thread and posts results to the main thread. The constructor starts
 * the thread and creates a BackgroundHandler on its looper, while a ForegroundHandler on the main
 * looper is made during field initialization. sendBackgroundMessage leads to doInBackground on the
 * worker thread, and sendForegroundMessage leads to doInForeground on the main thread. stopWork
 * clears both queues, drops the handlers so later sends return false, and quits the looper.
 */
package di.com.myapplication.base;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.SoftReference;

public abstract class BaseHandlerThread extends HandlerThread {

    protected BackgroundHandler mBackHandler;
    /**
     * Bound to the main looper, so doInForeground runs on the UI thread; it is created before the
     * constructor body runs.
     */
    protected ForegroundHandler mForeHandler=new ForegroundHandler(this);


    private boolean isStarted;
    
    public BaseHandlerThread() {
        super("thread:" + System.currentTimeMillis());
        startWork();
    }
    
    /**
     * getLooper blocks until the started thread has prepared its looper, and returns null only if
     * that thread is no longer alive; mBackHandler then stays null and background sends return
     * false. The isStarted guard prevents a second start, which Thread forbids.
     */
    private void startWork() {
        if (!isStarted) {
            isStarted = true;
            start();
            Looper looper = getLooper();
            if (looper != null) {
                mBackHandler = new BackgroundHandler(this);
            }
        }
    }
    
    protected final void removeCallbacks() {
        if (mBackHandler != null) {
            mBackHandler.removeCallbacksAndMessages(null);
        }
        if (mForeHandler != null) {
            mForeHandler.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * The handlers are nulled so later send calls return false. quitSafely (API 18+) still
     * delivers messages that are already due, while quit on older versions discards them.
     * startWork is only called from the constructor, so a stopped instance does not start again.
     */
    public void stopWork() {
        removeCallbacks();
        mBackHandler = null;
        mForeHandler = null;
        if (isStarted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                quitSafely();
            } else {
                quit();
            }
            isStarted = false;
        }
    }
    
    public final boolean sendForegroundMessage(int what) {
        boolean success = false;
        // true only means a handler was present; it does not report whether the looper accepted
        // the message.
        if (mForeHandler != null) {
            mForeHandler.sendEmptyMessage(what);
            success = true;
        }
        return success;
    }
    
    public final boolean sendForegroundMessage(Message message) {
        boolean success = false;
        if (mForeHandler != null && message != null) {
            mForeHandler.sendMessage(message);
            success = true;
        }
        return success;
    }
    
    public final boolean sendBackgroundMessage(int what) {
        boolean success = false;
        if (mBackHandler != null) {
            mBackHandler.sendEmptyMessage(what);
            success = true;
        }
        return success;
    }
    
    public final boolean sendBackgroundMessage(Message message) {
        boolean success = false;
        if (mBackHandler != null && message != null) {
            mBackHandler.sendMessage(message);
            success = true;
        }
        return success;
    }
    
    protected abstract void doInBackground(Message message);
    
    protected abstract void doInForeground(Message message);

    /**
     * This handler and BackgroundHandler hold their owner through a SoftReference, so queued
     * messages do not strongly keep it alive. Once the reference is cleared, messages are dropped
     * without calling the owner.
     */
    static class ForegroundHandler extends Handler {
        
        private SoftReference<BaseHandlerThread> mRfc = null;
        
        public ForegroundHandler(BaseHandlerThread rfc) {
            super(Looper.getMainLooper());
            mRfc = new SoftReference<>(rfc);
        }
        
        @Override
        public void handleMessage(Message msg) {
            BaseHandlerThread manager = (mRfc == null ? null : mRfc.get());
            if (manager != null) {
                manager.doInForeground(msg);
            }
        }
    }

    static class BackgroundHandler extends Handler {
        private SoftReference<BaseHandlerThread> mRfc = null;
        
        public BackgroundHandler(BaseHandlerThread rfc) {
            super(rfc.getLooper());
            mRfc = new SoftReference<>(rfc);
        }
        
        @Override
        public void handleMessage(Message msg) {
            BaseHandlerThread manager = (mRfc == null ? null : mRfc.get());
            if (manager != null) {
                manager.doInBackground(msg);
            }
        }
    }
}
