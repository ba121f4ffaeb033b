/*
 * Runs tasks on a shared pool of five threads that is built lazily, labelling each task by
 * wrapping it in a NamedRunnable taken from ObjectPool when one is free. Callers use only the
 * static Submit method, which also builds the executors on first use. When the pool is shut down,
 * the task runs at once on the calling thread instead.
 */
package com.zalnoren.pool.thread;

import pool.ObjectPool;

import app.ad.core.NamedRunnable;

import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ZalnoRenThreadPool {
    public static volatile ExecutorService fixedThreadPool;

    public static ThreadPoolExecutor threadPoolExecutor;


    public static void Submit(String content, Runnable runnable) {

        // Both executors are created lazily on the first call rather than when the class loads,
        // under the class lock so that threads submitting at once create one set.
        if(ZalnoRenThreadPool.fixedThreadPool == null) {
            synchronized (ZalnoRenThreadPool.class) {
                if(ZalnoRenThreadPool.fixedThreadPool==null)fixedThreadPool = Executors.newFixedThreadPool(5);
                if(threadPoolExecutor==null)threadPoolExecutor = new ThreadPoolExecutor(
                        4,
                        8,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(16),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy()
                );
            }
        }

        ZalnoRenDebug.LogD("love_common","ZalnoRenThreadPool Submit thread name is : ",Thread.currentThread().getName(),",mContent=", content);
        // A shut-down executor rejects execute, so the branch below runs the task inline rather
        // than handing it to the pool.
        if(null != ZalnoRenThreadPool.fixedThreadPool && !ZalnoRenThreadPool.fixedThreadPool.isShutdown()) {
            // reuse a pooled wrapper when one is available
            NamedRunnable namedRunnable = (NamedRunnable) ObjectPool.obtain(NamedRunnable.class);
            if (namedRunnable == null) {
                namedRunnable = new NamedRunnable();
            }
            namedRunnable.delegate = runnable;
            namedRunnable.threadLabel = content;
            ZalnoRenThreadPool.fixedThreadPool.execute(namedRunnable);
        } else {
            ZalnoRenDebug.LogE("love_common","ZalnoRenThreadPool Submit isShutdown = true");
            // Only this inline path checks for a null task; the pooled path wraps and submits
            // whatever it is given.
            if (runnable != null) {
                runnable.run();
            }
        }
    }


}
