/*
 * Supplies the allowed range for each unit of a date-time picker. Each min or max query takes the
 * already chosen larger units as arguments.
 */
package com.lorvenix.earlyeducation.view.pickerview.data.source;

import com.lorvenix.earlyeducation.view.pickerview.data.WheelCalendar;

public interface TimeDataSource {

    /**
     * The isMin checks report whether the chosen values sit on the lower bound.
     */
    boolean isMinYear(int year);

    boolean isMinDay(int year, int month, int day);

    boolean isMinHour(int year, int month, int day, int hour);

    boolean isMinMonth(int year, int month);


    int getMinYear();

    int getMinMonth(int year);

    int getMinDay(int year, int month);

    int getMinHour(int year, int month, int day);

    int getMinMinute(int year, int month, int day, int hour);


    int getMaxYear();

    int getMaxMonth(int year);

    int getMaxDay(int year, int month);

    int getMaxHour(int year, int month, int day);

    int getMaxMinute(int year, int month, int day, int hour);


    WheelCalendar getDefaultCalendar();

}
