/*
 * Routes calls to modules by channel. subscribe records modules per channel enum. dispatch builds
 * one event from the channel's name, the action and the non-null arguments, then hands it to each
 * module that is an EventSubscriber or an EventHandler. The timer, report, log, track and bundle
 * methods are fixed-arity forms of dispatch. The subscriber map is guarded by the hub's own lock
 * and the callbacks list by its own, and delivery runs outside both.
 */
package event;

import com.zalnoren.event.ZalnoRenEvent;
import com.zalnoren.util.ZalnoRenBundle;
import com.zalnoren.util.debug.ZalnoRenDebug;

import events.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import plugin.AnalyticsChannel;

/**
 * The app's event bus: each module subscribes to its channel, and a call on a channel reaches that channel's
 * modules as a ZalnoRenEvent (its channel, its action, and the arguments that are not null). A call on a channel
 * that no module serves is dropped.
 */
public final class EventHub {
    /**
     * Keyed by the channel enum; each list keeps subscription order, which is also the delivery
     * order.
     */
    private final Map<Enum<?>, List<Object>> subscribers = new HashMap<>();
    /** The app-wide callbacks registered by the SDK modules. */
    public final List<Object> callbacks = new ArrayList<>();

    public synchronized void subscribe(Enum<?> channel, Object subscriber) {
        List<Object> list = subscribers.get(channel);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(channel, list);
        }
        // contains uses equals, so subscribing the same module to a channel twice still delivers
        // to it only once.
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized boolean isSubscribed(Enum<?> channel, String action) {
        List<Object> list = subscribers.get(channel);
        return list != null && !list.isEmpty();
    }

    public boolean hasMethod(Enum<?> channel, String action) {
        return isSubscribed(channel, action);
    }

    public void register(Object callback) {
        // Guarded by the list itself rather than by the hub, so registering never waits on
        // subscribe or dispatch.
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public void dispatch(Enum<?> channel, String action, Object... args) {
        List<Object> list;
        synchronized (this) {
            List<Object> found = subscribers.get(channel);
            // A copy is taken under the lock and delivered from outside it, so a module may
            // subscribe during delivery without blocking or changing the current pass.
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        if (list.isEmpty()) {
            ZalnoRenDebug.LogD("love_common", "no module for ", String.valueOf(channel), " ", action);
            return;
        }
        List<Object> values = new ArrayList<>();
        // Nulls are dropped and the remaining arguments close up: args (null, "a", 3) give values
        // ["a", 3], so a module can't tell which position held the null.
        if (args != null) {
            for (Object arg : args) {
                if (arg != null) {
                    values.add(arg);
                }
            }
        }
        ZalnoRenEvent event = new ZalnoRenEvent(channel.name(), action, values.toArray());
        // Channels of the analytics enum are also attached to the event as its track.
        if (channel instanceof AnalyticsChannel) {
            event.mEventTrack = (AnalyticsChannel) channel;
        }
        for (Object subscriber : list) {
            // Modules of neither interface are skipped silently; a module that is both receives
            // only onEvent.
            if (subscriber instanceof EventSubscriber) {
                ((EventSubscriber) subscriber).onEvent(event);
            } else if (subscriber instanceof EventHandler) {
                ((EventHandler) subscriber).handleEvent(event);
            }
        }
    }

    public void dispatchTimer(Enum<?> channel, String action, Object first, Object second) {
        dispatch(channel, action, first, second);
    }

    public void sendTimer(Enum<?> channel, String action, Object first, Object second, Object third) {
        dispatch(channel, action, first, second, third);
    }

    public void invoke(Enum<?> channel, String action) {
        dispatch(channel, action);
    }

    public void report(Enum<?> channel, String action, Object value) {
        dispatch(channel, action, value);
    }

    public void log(Enum<?> channel, String action, Object value) {
        dispatch(channel, action, value);
    }

    public void trackwithType(Enum<?> channel, String action, Object data) {
        dispatch(channel, action, data);
    }

    public void dispatchBundle(Enum<?> channel, String action, String event, ZalnoRenBundle bundle) {
        dispatch(channel, action, event, bundle);
    }
}
