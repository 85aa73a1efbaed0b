/*
 * Runs one background computation on a worker thread and reports to the main thread, much like a
 * one-shot async task. startTask first runs onPreExecute on the main thread, then submits
 * doInBackground to the instance's own five-thread pool. The result, or null if doInBackground
 * threw, is posted back through a main-looper Handler to onPostExecute. The pool is shut down
 * after that, so each instance runs one task.
 */
package com.zenratix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask<Result> {
    private final Context context;
    private final Handler handler;
    /**
     * The pool belongs to this instance and is shut down after the first task completes; a later
     * startTask on the same instance would have its work rejected by the executor.
     */
    private final ExecutorService THREAD_POOL_EXECUTOR;
    public BackgroundTask(Context context) {
        this.context=context;
        // Binding the Handler to the main looper makes every posted runnable run on the UI thread,
        // whichever thread built this object.
        handler = new Handler(Looper.getMainLooper());
        THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(5);
    }

    /**
     * Async task
     */
    private void executeAsync(final Callable<Result> callable, final Callback<Result> callback) {
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result;
                try {
                    // Any exception from the work, including an unchecked one, is caught below, so
                    // the callback is still reached.
                    result = callable.call();
                } catch (Exception e) {
                    // The caller gets a null result: onPostExecute runs with null and the pool is
                    // shut down after it.
                    e.printStackTrace();
                    runUI(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(null);
                        }
                    });
                    return;
                }
                // This is reached only when call returned normally; the result is captured as
                // final so the posted runnable can read it.
                runUI(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(result);
                    }
                });
            }
        });
    }
    /**
     * Run UI thread
     */
    private void runUI(final Runnable runnable) {
        // Comparing with the main looper's thread decides between posting and running at once:
        // from a worker thread the runnable is queued, and on the main thread it runs
        // synchronously.
        if (Thread.currentThread() != context.getMainLooper().getThread()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public void shutdown() {
        THREAD_POOL_EXECUTOR.shutdown();
    }

    public void startTask() {
        // Called from the main thread, onPreExecute finishes before the work is submitted; called
        // from another thread, it is only posted, so doInBackground may start first.
        runUI(new Runnable() {
            @Override
            public void run() {
                onPreExecute();
            }
        });
        executeAsync(new Callable<Result>() {
            @Override
            public Result call() {
                // doInBackground is called with no arguments, so its params array is always empty
                // here.
                return doInBackground();
            }
        }, new Callback<Result>() {
            @Override
            public void onComplete(Result result) {
                BackgroundTask.this.onPostExecute(result);
                // Shutdown follows onPostExecute and lets the idle worker threads end.
                shutdown();
            }
        });
    }
    protected abstract Result doInBackground(String... params);
    protected abstract void onPreExecute();
    protected abstract void onPostExecute(Result result);
    private interface Callback<Result> {
        void onComplete(Result result);
    }
}
