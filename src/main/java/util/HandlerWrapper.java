/*
 * Wraps a Handler so callers get a message inside a pooled holder and send it later. Each holder
 * carries one message: obtainMessage fills it, and send clears it and returns it to a shared pool
 * capped at 50.
 */
package util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A Handler whose messages are built in holders that are recycled once sent (media3 SystemHandlerWrapper).
 */
public final class HandlerWrapper {
    /**
     * One pool serves every wrapper, guarded by synchronizing on the list itself.
     */
    private static final List<MessageHolder> POOL = new ArrayList<>(50);

    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public MessageHolder obtainMessage(int what, Object obj) {
        MessageHolder holder = obtainHolder();
        holder.message = handler.obtainMessage(what, obj);
        return holder;
    }

    public static MessageHolder obtainHolder() {
        synchronized (POOL) {
            // Removing from the end avoids shifting the list; an empty pool yields a new holder.
            return POOL.isEmpty() ? new MessageHolder() : POOL.remove(POOL.size() - 1);
        }
    }

    public static final class MessageHolder {
        public Message message;

        /**
         * Sends the held message to its handler and returns the holder to the pool.
         */
        public void send() {
            message.sendToTarget();
            // Cleared before pooling, so a pooled holder never keeps a sent Message.
            message = null;
            synchronized (POOL) {
                // Once 50 holders are pooled, extra ones are left to the garbage collector, so the
                // pool stays bounded.
                if (POOL.size() < 50) {
                    POOL.add(this);
                }
            }
        }
    }
}
