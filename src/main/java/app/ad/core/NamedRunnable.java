/*
 * Wraps a Runnable taken from an object pool and runs it under a labelled thread name. It then
 * clears its fields and returns itself to the pool. A static map keeps each thread's first-seen
 * name, so repeated runs on the same thread do not nest labels. Example: thread 12, first named
 * "worker", with label "load" becomes "load(worker)#12". Callers must set delegate and threadLabel
 * before each run and must not touch the instance after run returns.
 */
package app.ad.core;

import pool.ObjectPool;
import poolable.PoolableObject;

import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.concurrent.ConcurrentHashMap;

public class NamedRunnable extends PoolableObject implements Runnable {

    /**
     * Maps thread id to that thread's first-seen name; entries are never removed.
     */
    public static final ConcurrentHashMap threadNames = new ConcurrentHashMap();

    public Runnable delegate;
    public String threadLabel = "";

    /**
     * Does nothing; run resets the fields itself before release.
     */
    @Override // poolable.PoolableObject
    public final void clear() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        Thread t = Thread.currentThread();
        // Remember each thread's original name so the label can be prefixed to it
        if (!threadNames.containsKey(Long.valueOf(t.getId()))) {
            threadNames.put(Long.valueOf(t.getId()), t.getName());
        }

        // A null label prints as "null", which is what a reused instance shows if its label was
        // not set again.
        t.setName(this.threadLabel + "(" + ((String) threadNames.get(Long.valueOf(t.getId()))) + ")#" + t.getId());

        ZalnoRenDebug.LogI("ZalnoRenThreadPool ZalnoRenRunnable thread name is : " + t.getName());

        if (this.delegate != null) {
            this.delegate.run();
        }

        this.delegate = null;
        this.threadLabel = null;
        ObjectPool.release(this);
    }
}
