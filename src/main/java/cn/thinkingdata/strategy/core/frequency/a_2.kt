/*
 * Decides whether a frequency cap has been reached by checking a list of (Period, limit) pairs
 * against an event count that a subclass supplies for a time range. The task constructor copies
 * the task's owner id, then lets the subclass b fill the pair list from JSON. c asks a for each
 * active period's current range. d and e switch the check on and off, and c answers false while it
 * is off.
 */
package cn.thinkingdata.strategy.core.frequency

import android.util.Pair

import java.util.ArrayList

import logging.Logger

import node.LayoutNodeWrapper

import org.json.JSONException
import org.json.JSONObject

import ui.LayoutModifier

abstract class a_2 {
    @JvmField
    var b: Boolean = false

    @JvmField
    val c: Any

    @JvmField
    val d: Any

    @JvmField
    var e: Any? = null

    /**
     * Any exception from the subclass parse is swallowed, so d keeps whatever pairs were added
     * before the failure, possibly none, and c then returns false.
     */
    constructor(c: cn.thinkingdata.strategy.core.task.StrategyTask, jsonObject: JSONObject?) {
        this.b = false
        this.c = c
        this.d = ArrayList<Any>()
        this.e = c.ownerId
        try {
            b(jsonObject)
        } catch (e: java.lang.Exception) {
        }
    }

    constructor(layoutNodeWrapper: LayoutNodeWrapper, modifier: LayoutModifier) {
        this.c = layoutNodeWrapper
        this.d = modifier
    }

    abstract fun a(startTime: Long, endTime: Long): Int

    @Throws(JSONException::class)
    abstract fun b(json: JSONObject?)

    open fun c(): Boolean {
        if (!this.b) {
            return false
        }

        // Each entry pairs a period with the count that may not be exceeded within it.
        val iterator = (d as ArrayList<*>).iterator()
        while (iterator.hasNext()) {
            val pair = iterator.next() as Pair<*, *>
            val period = pair.first as cn.thinkingdata.strategy.core.period.Period

            if (!period.isActive()) {
                continue
            }

            val range = period.currentRange()
            val result = a(range.first as Long, range.second as Long)
            if (result < 0) {
                continue
            }
            // The counted events are taken with one more added before comparing. For example, with
            // a limit of 3, a result of 2 gives 3, which is not over the limit, while a result of
            // 3 gives 4 and returns true. A negative result skips the period.
            val count = result + 1
            Logger.log("Current Count: $count Target Count: ${pair.second}")

            if (count > pair.second as Int) {
                return true
            }
        }

        return false
    }

    open fun d() {
        this.b = true
    }

    open fun e() {
        this.b = false
    }
}
