package cn.thinkingdata.strategy.core.period;

import androidx.recyclerview.widget.P0_2;

import config.PeriodConfig;

import java.util.Calendar;

public final class MonthPeriod extends Period {
    public int month;
    public int year;

    /**
     * Clamping to 1..28 makes the start day exist in every month. startHour and startMinute are
     * zeroed so cycles begin at midnight.
     */
    public MonthPeriod(PeriodConfig pc, P0_2 startCycle) {
        super(pc, startCycle);
        if (startCycle.number < 1) {
            startCycle.number = 1;
        }
        if (startCycle.startDay < 1) {
            startCycle.startDay = 1;
        }
        if (startCycle.startDay >= 28) {
            startCycle.startDay = 28;
        }
        startCycle.startHour = 0;
        startCycle.startMinute = 0;
    }

    /**
     * This sums the lengths of cycle.number months starting at year/month and advances them as a
     * side effect. Each call from the currentRange() loop therefore measures the following months.
     * For example, January of a non-leap year with number = 2 gives 31 + 28 = 59.
     */
    @Override
    public int getCycleLength() {
        int days = 0;
        for (int i = 0; i < cycle.number; ++ i) {
            Calendar cal = Calendar.getInstance();
            // Calendar months are 0-based.
            cal.set(year, month - 1, 1);
            ++ month;
            if (month > 12) {
                month = 1;
                ++ year;
            }
            days += cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        return days;
    }

    @Override
    public int getFirstDayOffset() {
        // A startDay of 1 means no offset from the first of the month.
        return cycle.startDay - 1;
    }

    @Override
    public long getCycleStart() {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        year = startCal.get(Calendar.YEAR);
        month = startCal.get(Calendar.MONTH) + 1;
        return startCal.getTimeInMillis();
    }
}
