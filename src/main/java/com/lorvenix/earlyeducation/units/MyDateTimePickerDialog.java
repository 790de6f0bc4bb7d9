/*
 * Builds and shows wheel-style date pickers, all sharing the same Chinese labels, theme colours,
 * 12-size wheel text and non-cyclic wheels. The variants differ only in the wheel type (date and
 * time, or year-month-day), the allowed range and the initial value. The range is always computed
 * from the clock at the moment of the call, not fixed. The chosen value goes back through the
 * caller's OnDateSetListener, and each dialog is shown under the fragment tag "all".
 */
package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.view.pickerview.TimePickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;

public class MyDateTimePickerDialog {
    /**
     * Holds the last date-and-time dialog built; each call replaces it with a new instance.
     */
    private static TimePickerDialog mDialogAll;
    /**
     * Shared by all four year-month-day variants, so it always refers to whichever of them was
     * shown last.
     */
    private static TimePickerDialog mDialogData;

    //当前时间前后各一年的毫秒数
    private static long oneYears=1000L*60*60*24*365;
    private static long twentyYears=1000L*60*60*24*365*20;
    private static long tenYears=1000L*60*60*24*365*10;
    /**
     * Fifty 365-day years, 1,576,800,000,000 ms. oneYears is 365 days, 31,536,000,000 ms, so both
     * ignore leap days.
     */
    private static long seventyYears=1000L*60*60*24*365*50;

    /**
     * Date-and-time picker limited to one year either side of now and starting at now.
     */
    public static void mDialogAllShow(Context context, FragmentManager fragmentManager, OnDateSetListener callback){
        // Min, max and current each read the clock separately, so the bounds may differ by a few
        // milliseconds from an exact ±oneYears around the start value.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()-oneYears)
                .setMaxMillseconds(System.currentTimeMillis()+oneYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .build();

        // The tag "all" is reused by every method here, so FragmentManager cannot tell these
        // dialogs apart by tag.
        mDialogAll.show(fragmentManager,"all");
    }

    /**
     * Same as the previous method but opens at currentMillseconds. The range is still ±1 year from
     * now, not from that value, so a start value outside that range lies outside the range the
     * picker is given.
     */
    public static void mDialogAllShow(Context context, FragmentManager fragmentManager,long currentMillseconds, OnDateSetListener callback){
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()-oneYears)
                .setMaxMillseconds(System.currentTimeMillis()+oneYears)
                .setCurrentMillseconds(currentMillseconds)
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(fragmentManager,"all");
    }

    /**
     * Year-month-day picker, ±1 year around now, starting at now; the hour and minute labels are
     * set but this type shows only year, month and day.
     */
    public static void mDialogDataShow(Context context, FragmentManager fragmentManager, OnDateSetListener callback){
        mDialogData = new TimePickerDialog.Builder()
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()-oneYears)
                .setMaxMillseconds(System.currentTimeMillis()+oneYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogData.show(fragmentManager,"all");
    }
    /**
     * Allows only dates from now up to one year ahead, so past days cannot be chosen. Example:
     * called now, the bounds are now and now + 31,536,000,000 ms.
     */
    public static void mDialogAfterDataShow(Context context, FragmentManager fragmentManager, OnDateSetListener callback){
        mDialogData = new TimePickerDialog.Builder()
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis()+oneYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogData.show(fragmentManager,"all");
    }

    /**
     * Year-month-day picker opening at currentDate, with the range still ±1 year around now.
     */
    public static void mDialogDataShow(Context context, FragmentManager fragmentManager,long currentDate, OnDateSetListener callback){
        mDialogData = new TimePickerDialog.Builder()
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()-oneYears)
                .setMaxMillseconds(System.currentTimeMillis()+oneYears)
                .setCurrentMillseconds(currentDate)
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogData.show(fragmentManager,"all");
    }
    /**
     * Range runs back from now by seventyYears (fifty 365-day years) and ends at now, so future
     * dates are excluded. The picker opens at its upper bound.
     */
    public static void mDialogDataBirthShow(Context context, FragmentManager fragmentManager, OnDateSetListener callback){
        mDialogData = new TimePickerDialog.Builder()
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()-seventyYears)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogData.show(fragmentManager,"all");
    }
}
