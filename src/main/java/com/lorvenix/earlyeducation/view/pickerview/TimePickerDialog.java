/*
 * Lets the user pick a moment on five wheels whose ranges stay within the config's min and max
 * calendars. onCreateDialog builds the shared bar and a TimeRepository and shows each wheel only
 * for the types listed for it. It then fills year, month, day, hour and minute in that order,
 * since each range depends on the values above. A change on one wheel refills the next one down;
 * when that refill moves the lower wheel off its first item, that wheel's own listener runs too.
 * Each wheel's tag holds its first value, which value adds to the item index.
 */
package com.lorvenix.earlyeducation.view.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.view.pickerview.adapters.ArrayWheelAdapter;
import com.lorvenix.earlyeducation.view.pickerview.config.PickerConfig;
import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.data.WheelCalendar;
import com.lorvenix.earlyeducation.view.pickerview.data.source.TimeDataSource;
import com.lorvenix.earlyeducation.view.pickerview.data.source.TimeRepository;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;
import com.lorvenix.earlyeducation.view.pickerview.wheel.OnWheelChangedListener;
import com.lorvenix.earlyeducation.view.pickerview.wheel.WheelView;

import java.util.Calendar;

/**
 * Picks a date and time on wheels kept within the config's bounds; sure hands the moment to
 * OnDateSetListener.onDateSet, cancel calls onCancle.
 */
public class TimePickerDialog extends PickerDialog {

    PickerConfig mPickerConfig;
    private TimeDataSource repository;
    private WheelView year, month, day, hour, minute;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(R.layout.timepicker_layout, mPickerConfig);
        repository = new TimeRepository(mPickerConfig);
        // Hidden wheels are still filled. For HOURS_MINS, the year, month and day come from the
        // current calendar, clamped to the bounds, and still feed getCurrentMillSeconds.
        year = wheel(dialog, R.id.year, Type.ALL, Type.YEAR_MONTH_DAY, Type.YEAR_MONTH, Type.YEAR);
        month = wheel(dialog, R.id.month, Type.ALL, Type.YEAR_MONTH_DAY, Type.YEAR_MONTH, Type.MONTH_DAY_HOUR_MIN);
        day = wheel(dialog, R.id.day, Type.ALL, Type.YEAR_MONTH_DAY, Type.MONTH_DAY_HOUR_MIN);
        hour = wheel(dialog, R.id.hour, Type.ALL, Type.HOURS_MINS, Type.MONTH_DAY_HOUR_MIN);
        minute = wheel(dialog, R.id.minute, Type.ALL, Type.HOURS_MINS, Type.MONTH_DAY_HOUR_MIN);

        WheelCalendar current = repository.getDefaultCalendar();
        fill(year, repository.getMinYear(), repository.getMaxYear(), mPickerConfig.mYear, current.year);
        updateMonths(current.month);
        updateDays(current.day);
        updateHours(current.hour);
        updateMinutes(current.minute);
        // Listeners are added after the first fills, so those fills do not trigger the updates
        // that the explicit calls above already made.
        year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMonths(value(month));
            }
        });
        month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Passing the day shown keeps it where it fits: day 31 moving into a 30-day month
                // clamps to 30.
                updateDays(value(day));
            }
        });
        day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateHours(value(hour));
            }
        });
        hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMinutes(value(minute));
            }
        });
        return dialog;
    }

    private WheelView wheel(Dialog dialog, int id, Type... shownFor) {
        WheelView wheel = (WheelView) dialog.findViewById(id);
        wheel.setCyclic(mPickerConfig.cyclic);
        wheel.setVisibility(View.GONE);
        // The wheel starts hidden and becomes visible when any listed type equals the configured
        // one.
        for (Type type : shownFor) {
            if (type == mPickerConfig.mType) {
                wheel.setVisibility(View.VISIBLE);
            }
        }
        return wheel;
    }

    /** Gives the wheel the values min..max and keeps the wanted one, or the nearest bound. */
    private void fill(WheelView wheel, int min, int max, String unit, int wanted) {
        // max must not be below min, or the array size is negative; min 3 and max 12 give ten
        // items.
        String[] items = new String[max - min + 1];
        for (int i = 0; i < items.length; i++) {
            // Values are zero-padded to two digits before the unit, so 5 becomes "05" followed by
            // the unit.
            items[i] = String.format("%02d", min + i) + unit;
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getActivity(), items);
        adapter.setConfig(mPickerConfig);
        // The tag is set before the item changes, because setCurrentItem can fire listeners that
        // call value on this wheel.
        wheel.setTag(min);
        wheel.setViewAdapter(adapter);
        // The wanted value is clamped into range and turned into an index: with min 3 and max 12,
        // wanted 1 gives index 0 and wanted 15 gives index 9.
        wheel.setCurrentItem(Math.max(0, Math.min(wanted, max) - min));
    }

    private int value(WheelView wheel) {
        return (Integer) wheel.getTag() + wheel.getCurrentItem();
    }

    private void updateMonths(int wanted) {
        int y = value(year);
        fill(month, repository.getMinMonth(y), repository.getMaxMonth(y), mPickerConfig.mMonth, wanted);
    }

    private void updateDays(int wanted) {
        int y = value(year), m = value(month);
        fill(day, repository.getMinDay(y, m), repository.getMaxDay(y, m), mPickerConfig.mDay, wanted);
    }

    private void updateHours(int wanted) {
        int y = value(year), m = value(month), d = value(day);
        fill(hour, repository.getMinHour(y, m, d), repository.getMaxHour(y, m, d), mPickerConfig.mHour, wanted);
    }

    private void updateMinutes(int wanted) {
        int y = value(year), m = value(month), d = value(day), h = value(hour);
        fill(minute, repository.getMinMinute(y, m, d, h), repository.getMaxMinute(y, m, d, h), mPickerConfig.mMinute, wanted);
    }

    /** The chosen moment. */
    public long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the seconds and milliseconds, which the set below leaves alone.
        calendar.clear();
        // The wheels count months from 1 and Calendar counts from 0, hence the minus one.
        calendar.set(value(year), value(month) - 1, value(day), value(hour), value(minute));
        return calendar.getTimeInMillis();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            if (mPickerConfig.mCallBack != null) {
                mPickerConfig.mCallBack.onDateSet(this, getCurrentMillSeconds());
            }
        } else if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onCancle(this);
        }
        // Dismisses after either outcome, including when no callback is set.
        dismiss();
    }

    public static class Builder extends PickerDialog.Builder<Builder, PickerConfig> {

        public Builder() {
            super(new PickerConfig());
        }

        public Builder setYearText(String text) {
            config.mYear = text;
            return this;
        }

        public Builder setMonthText(String text) {
            config.mMonth = text;
            return this;
        }

        public Builder setDayText(String text) {
            config.mDay = text;
            return this;
        }

        public Builder setHourText(String text) {
            config.mHour = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            config.mMinute = text;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            // Each moment is split into fields at once, in the device's default time zone.
            config.mMinCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            config.mMaxCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            config.mCurrentCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            config.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mPickerConfig = config;
            return dialog;
        }
    }
}
