/*
 * Sends numbered messages with a delay through the TaskRunner it was built with. It also carries
 * further references that its users set: messageHandler, context, mediaCache and errorReporter.
 */
package app.ad.core;

import android.os.Handler;

import task.TaskRunner;

/**
 * The message sender of the activity delegate: numbered messages go through the main-thread TaskRunner, and
 * messageHandler holds the background ("BackgroundThread") AdMessageHandler once ActivityDelegate.init made it.
 */
public final class MediaRendererFactory {
    public final TaskRunner taskRunner;
    public Handler messageHandler;
    /** Other merged role (SwitchCallable case 24): the context the power manager is looked up in. */
    public Object context;

    public MediaRendererFactory(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    /** Other merged role (selector 9, Moloco's renderer factory): the media cache and error reporter it renders with. */
    public Object mediaCache;
    public Object errorReporter;

    public MediaRendererFactory(int selector, Object mediaCache, Object errorReporter) {
        // This constructor leaves taskRunner null and ignores selector, so call send only on
        // instances built with a TaskRunner.
        this((TaskRunner) null);
        this.mediaCache = mediaCache;
        this.errorReporter = errorReporter;
    }

    public void send(int what, long delayMs) {
        taskRunner.sendDelayed(what, delayMs);
    }
}
