/*
 * Decides whether a task may fire again by checking each period limit in items against the count
 * of past firings a subclass reports for that period's current range. The constructor fixes type,
 * owner and clientUid before calling the subclass's parse, which fills items. active gates the
 * whole check, so an inactive rule never reports a limit as reached.
 */
package cn.thinkingdata.strategy.core.frequency;

import android.util.Pair;

import cn.thinkingdata.strategy.core.period.Period;
import cn.thinkingdata.strategy.core.task.StrategyTask;

import logging.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A limit on how often a task may fire: items pairs a Period with the most firings allowed in its
 * current range. Subclasses parse the limits and count past firings.
 */
public abstract class FrequencyRule {
    public final int type;
    public final Object owner;
    public final ArrayList items = new ArrayList();
    public boolean active;
    public Object clientUid;

    /** type is set before the config is parsed; a parse failure keeps the items added so far. */
    public FrequencyRule(StrategyTask owner, JSONObject config, int type) {
        this.type = type;
        this.owner = owner;
        this.clientUid = owner.ownerId;
        try {
            parse(config);
        } catch (Exception e) {
            // unreadable limits: nothing more is limited
        }
    }

    public abstract void parse(JSONObject config) throws JSONException;

    /** Firings between start and end, or a negative number when they can't be counted. */
    public abstract int computeCount(long start, long end);

    /** True when firing now would exceed the limit of any active period. */
    public boolean isReached() {
        if (!active) {
            return false;
        }
        for (Object item : items) {
            Pair<Period, Integer> limit = (Pair<Period, Integer>) item;
            if (!limit.first.isActive()) {
                continue;
            }
            Pair<Long, Long> range = limit.first.currentRange();
            int count = computeCount(range.first, range.second);
            // A negative count means the firings could not be counted, so this period is skipped
            // rather than treated as reached.
            if (count < 0) {
                continue;
            }
            // The firing being decided counts too.
            Logger.log("Current Count: " + (count + 1) + " Target Count: " + limit.second);
            // With a limit of 3, two past firings give 3, which passes, while three give 4 and
            // block the firing.
            if (count + 1 > limit.second) {
                return true;
            }
        }
        return false;
    }
}
