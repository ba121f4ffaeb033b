/*
 * Thread with three jobs, each fixed by the constructor used: process a VAST request's stored ad,
 * initialize networks and then release a latch, or initialize a media cache. The type code is set
 * only by the constructors, so callers choose the job through the argument types they pass.
 */
package vast.core;

import android.content.Context;
import android.os.ConditionVariable;

import io.bidmachine.D0_2;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.O_2;
import io.bidmachine.iab.vast.processor.VastAd;

import java.util.concurrent.CountDownLatch;

import cache.MediaCache;

public final class TaskThread extends Thread
{
    public final int type;
    public final Object target;
    public final Object argument;
    
    public TaskThread(final VastAdRequest target, final Context argument) {
        this.type = 0;
        this.target = target;
        this.argument = argument;
    }

    public TaskThread(final Context argument, final D0_2 target) {
        super();
        this.type = 1;
        this.argument = argument;
        this.target = target;
    }

    public TaskThread(final MediaCache target, final ConditionVariable argument) {
        // Only this job names its thread; the other two keep the default thread name.
        super("ExoPlayer:SimpleCacheInit");
        this.type = 2;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        final Object argument = this.argument;
        final Object target = this.target;
        switch (this.type) {
            case 0: {
                final VastAdRequest request = (VastAdRequest)target;
                final VastAd vastAd = request.vastAd;
                request.processAd((Context)argument, vastAd, null);
                return;
            }
            case 1: {
                // super.run() is Thread.run, which does nothing here because no Runnable was
                // passed to the superclass.
                super.run();
                NetworkRegistry.initializeNetworksAwait((Context)argument);
                if (target != null) {
                    ((CountDownLatch)((O_2)target).c).countDown();
                }
                return;
            }
            default: {
                // The condition is opened before initialize runs, while the cache's monitor is
                // held, so a thread waiting on it resumes at once unless it also locks the cache.
                synchronized ((MediaCache)target) {
                    ((ConditionVariable)argument).open();
                    MediaCache.initialize((MediaCache)target);
                    return;
                }
            }
        }
    }
}
