/*
 * Holds the plain settings that the builders write and that the dialogs, adapter and
 * TimeRepository read; it is shared by reference once build hands it to a dialog.
 */
package com.lorvenix.earlyeducation.view.pickerview.config;

import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.data.WheelCalendar;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;

/**
 * What the date-time picker shows, as its builder sets it.
 */
public class PickerConfig {
    public Type mType = Type.ALL;
    public int mThemeColor;
    public String mCancelString = "";
    public String mSureString = "";
    public String mTitleString = "";
    public String mYear = "", mMonth = "", mDay = "", mHour = "", mMinute = "";
    public int mWheelTVNormalColor;
    public int mWheelTVSelectorColor;
    /**
     * Used with TextView.setTextSize, so the unit is scaled pixels.
     */
    public int mWheelTVSize = 12;
    public boolean cyclic;
    /**
     * Both bounds default to the same moment, so unless the builder sets them, every wheel holds a
     * single value.
     */
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(0);
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());
    public OnDateSetListener mCallBack;
}
