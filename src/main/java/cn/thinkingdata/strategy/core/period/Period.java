/*
 * Turns a task's start and end time plus an optional cycle into the time window that
 * currentRange() reports for trigger counting. The constructors take startTime and endTime from
 * explicit millis or from formatted dates, and fall back to the current time. The type field picks
 * how currentRange() builds its window. For the relative type it calls getCycleStart(),
 * getFirstDayOffset() and getCycleLength(), which WeekPeriod and MonthPeriod override to align
 * cycles to weeks and months. The client-start type reads, and may update, the last event time
 * kept statically in StrategyTaskManager.
 */
package cn.thinkingdata.strategy.core.period;

import android.os.SystemClock;
import android.util.Pair;

import androidx.recyclerview.widget.P0_2;

import cn.thinkingdata.core.router.provider.IAnalyticsProvider;
import cn.thinkingdata.core.utils.TimeUtil;
import cn.thinkingdata.strategy.core.task.StrategyTaskManager;
import cn.thinkingdata.strategy.utils.ClockUtil;

import config.PeriodConfig;

import java.util.Calendar;

public class Period {
    /**
     * Values for type. currentRange handles any other value like TYPE_TOUCH, and isActive treats
     * it like a span-checked type.
     */
    public static final int TYPE_CLIENT_START = 0;
    public static final int TYPE_RELATIVE = 1;
    public static final int TYPE_SESSION = 2;
    public static final int TYPE_TASK = 3;
    public static final int TYPE_TOUCH = 4;

    /**
     * Task span in epoch millis; isActive checks against it, and the relative and session windows
     * are clipped to it.
     */
    public long startTime;
    public long endTime;
    /**
     * May be null for TASK, CLIENT_START and touch periods, which is why the session and touch
     * branches of currentRange check it.
     */
    public P0_2 cycle;
    public int type;

    /**
     * Used for TYPE_RELATIVE. cycle is the caller's object, so the defaults written below also
     * change the caller's copy. A null cycle gets number=1, unit=1, and a number below 1 is raised
     * to 1. This keeps getCycleLength() above zero, which the loop in currentRange() relies on.
     */
    public Period(PeriodConfig pc, P0_2 timeCycle) {
        this(pc, timeCycle, (byte) 0);
        this.type = TYPE_RELATIVE;
        if (cycle == null) {
            cycle = new P0_2();
            cycle.number = 1;
            cycle.unit = 1;
        } else if (cycle.number < 1) {
            cycle.number = 1;
        }
    }

    /**
     * Used for the TASK, CLIENT_START, TIME_CYCLE and touch periods. The cycle is stored as given,
     * even when null, and gets no defaults.
     */
    public Period(PeriodConfig pc, P0_2 timeCycle, int type) {
        this(pc, timeCycle, (byte) 0);
        this.type = type;
    }

    public Period(PeriodConfig pc, P0_2 timeCycle, byte unuse) {
        // Explicit millis are used only when both are nonzero. Otherwise both bounds are parsed
        // from the date strings with the given format and timezone offset.
        if (pc.startTime != 0 && pc.endTime != 0) {
            startTime = pc.startTime;
            endTime = pc.endTime;
        } else {
            startTime = TimeUtil.getFormatDate(pc.startDate, pc.dateFormat, pc.tzOffset).getTime();
            endTime = TimeUtil.getFormatDate(pc.endDate, pc.dateFormat, pc.tzOffset).getTime();
        }
        // A bound that is still 0 after that is replaced by the current time.
        if (startTime == 0) {
            startTime = ClockUtil.now();
        }
        if (endTime == 0) {
            endTime = ClockUtil.now();
        }
        cycle = timeCycle;
    }

    /**
     * Touch periods are always active. Every other type is active only while now lies within
     * [startTime, endTime], inclusive.
     */
    public boolean isActive() {
        switch (type) {
            default:
                long now = ClockUtil.now();
                return now >= startTime && now <= endTime;
            case TYPE_TOUCH:
                return true;
        }
    }

    /**
     * For a relative day cycle this is the length in days. The relative constructor keeps it at
     * least 1.
     */
    public int getCycleLength() {
        return cycle.number;
    }

    public int getFirstDayOffset() {
        return 0;
    }

    /**
     * Midnight of the start day in the device's default time zone; relative cycles count whole
     * days from this point.
     */
    public long getCycleStart() {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        return startCal.getTimeInMillis();
    }

    public final Pair<Long, Long> currentRange() {
        Pair<Long, Long> result;
        switch (type) {
            case TYPE_RELATIVE: // 相对限制
                // getCycleStart runs before any getCycleLength call. MonthPeriod needs this order,
                // because its getCycleStart resets the year and month that its getCycleLength then
                // advances.
                long cycleStart = getCycleStart();
                long firstCycleStart = cycleStart + getFirstDayOffset() * 86400000L;
                // For example, with startTime at day 0, 15:00, offset 0, start hour and minute 0 and
                // a length of 2 days, the first cycle is [day 0 00:00, day 2 00:00].
                long cycleStartTime = firstCycleStart + cycle.startHour * 3600000L + cycle.startMinute * 60000L;
                long cycleEndTime = cycleStartTime + getCycleLength() * 86400000L;
                long currentTime = ClockUtil.now();
                // Before the first cycle begins, the window is the lead-in from startTime up to
                // that cycle. If startTime lies after the cycle start, the result is (0, 0).
                if (currentTime < cycleStartTime) {
                    if (startTime <= cycleStartTime) {
                        result = new Pair<>(startTime, cycleStartTime);
                    } else {
                        result = new Pair<>(0L, 0L);
                    }
                } else {
                    boolean found = currentTime <= cycleEndTime;
                    // Steps forward one whole cycle at a time until a cycle ends at or after now.
                    // For example, with 2-day cycles from day 0 and now at day 5 10:00, it passes
                    // [day 2, day 4] and stops at [day 4, day 6].
                    while (!found) {
                        long nextCycleStart = cycleEndTime;
                        long nextCycleEnd = nextCycleStart + getCycleLength() * 86400000L;
                        found = currentTime <= nextCycleEnd;
                        cycleStartTime = nextCycleStart;
                        cycleEndTime = nextCycleEnd;
                    }

                    // The found cycle is clipped to the task span, so the first and last cycles
                    // can be shorter than a full cycle.
                    long subStart = cycleStartTime >= startTime ? cycleStartTime : startTime;
                    long subEnd = cycleEndTime > endTime ? endTime : cycleEndTime;
                    result = new Pair<>(subStart, subEnd);
                }
                break;

            case TYPE_SESSION: // TIME_CYCLE
                long now = ClockUtil.now();
                int minutes = 0;

                if (cycle != null) {
                    // This is a rolling window ending now. For example, number 3 with unit 4
                    // gives 180 minutes, so [now - 3h, now], clipped to the task span.
                    if (cycle.unit == 2) { //按星期
                        minutes = cycle.number * 10080;
                    } else if (cycle.unit == 1) { //按天数
                        minutes = cycle.number * 1440;
                    } else if (cycle.unit == 4) { //按小时
                        minutes = cycle.number * 60;
                    } else if (cycle.unit == 5) { //按分钟
                        minutes = cycle.number;
                    }
                }

                // A null cycle, a unit other than 1, 2, 4 or 5, or a number of 0 leaves minutes at
                // 0, and then the whole task span is used.
                if (minutes == 0) {
                    result = new Pair<>(startTime, endTime);
                } else {
                    long tmptime = now - minutes * 60000L;
                    now = now > endTime ? endTime : now;
                    tmptime = tmptime >= startTime ? tmptime : startTime;
                    result = new Pair<>(tmptime, now);
                }
                break;

            case TYPE_TASK: // TASK
                result = new Pair<>(startTime, endTime);
                break;

            case TYPE_CLIENT_START: // CLIENT_START
                long lastEventTime = StrategyTaskManager.lastEventTime;
                // A cached value of 0 means unknown. The time is then rebuilt as the current
                // timestamp minus the elapsed realtime since StrategyTaskManager.lastCheckTime,
                // which gives the wall time at that check.
                if (lastEventTime == 0) {
                    IAnalyticsProvider provider = ClockUtil.getAnalyticsProvider();
                    Pair<Long, Boolean> pair;
                    if (provider != null) {
                        pair = provider.getCurrentTimeStamp();
                    } else {
                        pair = new Pair<>(System.currentTimeMillis(), Boolean.FALSE);
                    }
                    // The estimate is stored back only when the provider marks its timestamp true.
                    // Otherwise the device clock is used, and the estimate is recomputed on every
                    // call.
                    if (pair.second) {
                        lastEventTime = pair.first - (SystemClock.elapsedRealtime() - StrategyTaskManager.lastCheckTime);
                        StrategyTaskManager.lastEventTime = lastEventTime;
                    } else {
                        lastEventTime = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - StrategyTaskManager.lastCheckTime);
                    }
                }
                // The window runs from that time to the task end.
                result = new Pair<>(lastEventTime, endTime);
                break;

            case TYPE_TOUCH:
            default:
                long time = ClockUtil.now();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The window ends at the next local midnight, so today counts in full.
                time = calendar.getTimeInMillis() + 24 * 60 * 60 * 1000L;

                int number = 0;
                if (cycle != null) {
                    if (cycle.unit == 1) { // Day
                        number = cycle.number;
                    } else if (cycle.unit == 2) { // Week
                        number = 7 * cycle.number;
                    } // Month 在这里没用到
                }
                // For example, cycle.number = 2 in days gives [yesterday 00:00, tomorrow 00:00]. A
                // month unit or a null cycle gives number = 0, an empty range.
                long rangeStart = time - number * 86400000L;
                result = new Pair<>(rangeStart, time);
                break;
        }
        return result;
    }
}
