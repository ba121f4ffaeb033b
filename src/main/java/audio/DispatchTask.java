/*
 * Delivers one audio renderer event when run on the dispatcher's handler thread. Selector 4 passes
 * argument, which must be an Exception, to onAudioSinkError; every other selector does nothing.
 */
package audio;

/** R8-merged audio event deliveries, posted to the dispatcher's handler; the selector picks which. 4: sink error. */
public final class DispatchTask implements Runnable {
    public final AudioRenderer.EventDispatcher dispatcher;
    public final Object argument;
    public final int selector;

    public DispatchTask(AudioRenderer.EventDispatcher dispatcher, Object argument, int selector) {
        this.dispatcher = dispatcher;
        this.argument = argument;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 4:
                // listener is non-null whenever the dispatcher has a handler to post this task to.
                dispatcher.listener.onAudioSinkError((Exception) argument);
                break;
            default:
                break;
        }
    }
}
