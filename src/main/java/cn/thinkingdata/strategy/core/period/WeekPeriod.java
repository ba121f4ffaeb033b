/*
 * Aligns relative cycles to calendar weeks for Period.currentRange(). Cycles start at the Sunday
 * midnight on or before startTime, shifted by startDay days, and each lasts number weeks.
 */
package cn.thinkingdata.strategy.core.period;

import androidx.recyclerview.widget.P0_2;

import config.PeriodConfig;

import java.util.Calendar;

public final class WeekPeriod extends Period {
    public WeekPeriod(PeriodConfig pc, P0_2 startCycle) {
        super(pc, startCycle);
        if (startCycle.number < 1) {
            startCycle.number = 1;
        }
        // A startDay outside 1 to 6 is reset to 0, so the offset stays inside the first week.
        if (startCycle.startDay < 1 || startCycle.startDay >= 7) {
            startCycle.startDay = 0;
        }
    }

    @Override
    public int getCycleLength() {
        return cycle.number * 7;
    }

    @Override
    public int getFirstDayOffset() {
        return cycle.startDay;
    }

    @Override
    public long getCycleStart() {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        // Calendar.SUNDAY is 1, so this steps back to Sunday; for example, a Wednesday (4) moves
        // back 3 days.
        startCal.add(Calendar.DAY_OF_MONTH, -(startCal.get(Calendar.DAY_OF_WEEK) - 1));
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        return startCal.getTimeInMillis();
    }
}
