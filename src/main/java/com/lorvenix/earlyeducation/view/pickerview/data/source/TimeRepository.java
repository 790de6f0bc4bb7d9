/*
 * Computes each wheel's allowed range from the config's min and max calendars, given the values
 * already chosen above it. A field is narrowed to a bound's value only when every higher field
 * equals that bound's, which the chained isMin and isMax tests check. Otherwise the field spans
 * its natural range. The dialog asks top down, year first.
 */
package com.lorvenix.earlyeducation.view.pickerview.data.source;

import com.lorvenix.earlyeducation.view.pickerview.config.PickerConfig;
import com.lorvenix.earlyeducation.view.pickerview.data.WheelCalendar;

import java.util.Calendar;

/**
 * The picker's bounds, from the config's least and greatest moments.
 */
public class TimeRepository implements TimeDataSource {

    private final PickerConfig config;
    private final WheelCalendar min;
    private final WheelCalendar max;

    public TimeRepository(PickerConfig config) {
        this.config = config;
        // Stored by reference, so replacing the config's calendars later has no effect here.
        this.min = config.mMinCalendar;
        this.max = config.mMaxCalendar;
    }

    @Override
    public boolean isMinYear(int year) {
        return year == min.year;
    }

    @Override
    public boolean isMinMonth(int year, int month) {
        // Because the tests chain, month 5 counts as the minimum only in min.year and only when
        // min.month is 5.
        return isMinYear(year) && month == min.month;
    }

    @Override
    public boolean isMinDay(int year, int month, int day) {
        return isMinMonth(year, month) && day == min.day;
    }

    @Override
    public boolean isMinHour(int year, int month, int day, int hour) {
        return isMinDay(year, month, day) && hour == min.hour;
    }

    private boolean isMaxYear(int year) {
        return year == max.year;
    }

    private boolean isMaxMonth(int year, int month) {
        return isMaxYear(year) && month == max.month;
    }

    private boolean isMaxDay(int year, int month, int day) {
        return isMaxMonth(year, month) && day == max.day;
    }

    private boolean isMaxHour(int year, int month, int day, int hour) {
        return isMaxDay(year, month, day) && hour == max.hour;
    }

    @Override
    public int getMinYear() {
        return min.year;
    }

    @Override
    public int getMinMonth(int year) {
        // With min at month 3 of year Y, year Y starts at month 3 and any other year starts at
        // month 1.
        return isMinYear(year) ? min.month : 1;
    }

    @Override
    public int getMinDay(int year, int month) {
        return isMinMonth(year, month) ? min.day : 1;
    }

    @Override
    public int getMinHour(int year, int month, int day) {
        return isMinDay(year, month, day) ? min.hour : 0;
    }

    @Override
    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinHour(year, month, day, hour) ? min.minute : 0;
    }

    @Override
    public int getMaxYear() {
        return max.year;
    }

    @Override
    public int getMaxMonth(int year) {
        return isMaxYear(year) ? max.month : 12;
    }

    @Override
    public int getMaxDay(int year, int month) {
        if (isMaxMonth(year, month)) {
            return max.day;
        }
        // Otherwise the month's real length comes from a cleared Calendar set to its first day,
        // with month - 1 for Calendar's zero-based months, so leap years give February 29 days.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getMaxHour(int year, int month, int day) {
        // Hours span 0 to 23 and minutes 0 to 59, matching HOUR_OF_DAY and MINUTE in
        // WheelCalendar.
        return isMaxDay(year, month, day) ? max.hour : 23;
    }

    @Override
    public int getMaxMinute(int year, int month, int day, int hour) {
        return isMaxHour(year, month, day, hour) ? max.minute : 59;
    }

    @Override
    public WheelCalendar getDefaultCalendar() {
        return config.mCurrentCalendar;
    }
}
