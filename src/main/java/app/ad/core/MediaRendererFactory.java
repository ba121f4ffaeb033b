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

    public MediaRendererFactory(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    public void send(int what, long delayMs) {
        taskRunner.sendDelayed(what, delayMs);
    }
}
