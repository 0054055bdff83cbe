/*
 * Runs delayed background work on a small shared pool and hands the results to the main thread.
 * Each Task keeps its own pending future and cancelled flag. executeByIoWithDelay and cancel are
 * synchronized on the class, so they never interleave on these. Task.run checks the flag before
 * working and again on the main thread before any callback.
 */
package di.com.myapplication.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /**
     * Two daemon threads serve every task; as daemons they do not hold the process open.
     */
    private static final ScheduledExecutorService IO = Executors.newScheduledThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadUtils-io");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Runs the task on an IO thread after the delay. A run of the same task still pending is
     * dropped, so quick repeats collapse into the last one.
     */
    public static synchronized <T> void executeByIoWithDelay(Task<T> task, long delay, TimeUnit unit) {
        if (task.future != null) {
            // cancel(false) does not interrupt a run that is already in progress.
            task.future.cancel(false);
        }
        // Clears a flag left by an earlier cancel, so a cancelled task can be scheduled again.
        task.cancelled = false;
        task.future = IO.schedule(task, delay, unit);
    }

    /**
     * Drops a pending run and reports onCancel; a run already started goes on, but its result
     * is not delivered.
     */
    public static synchronized void cancel(Task task) {
        task.cancelled = true;
        if (task.future != null) {
            task.future.cancel(false);
        }
        task.post(new Runnable() {
            @Override
            public void run() {
                task.onCancel();
            }
        });
    }

    /**
     * Work for an IO thread; onSuccess, onFail and onCancel come on the main thread.
     */
    public abstract static class Task<T> implements Runnable {

        /**
         * Volatile because it is written by whichever thread cancels or reschedules, and read on
         * the IO and main threads.
         */
        private volatile boolean cancelled;
        private Future<?> future;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            // Covers a cancel that lands just as the pool starts the run.
            if (cancelled) {
                return;
            }
            try {
                final T result = doInBackground();
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again here because cancel may arrive while doInBackground runs;
                        // the result is then dropped and only onCancel arrives.
                        if (!cancelled) {
                            onSuccess(result);
                        }
                    }
                });
            } catch (final Throwable t) {
                // Any Throwable from doInBackground, Errors included, is delivered as onFail.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            onFail(t);
                        }
                    }
                });
            }
        }

        private void post(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
