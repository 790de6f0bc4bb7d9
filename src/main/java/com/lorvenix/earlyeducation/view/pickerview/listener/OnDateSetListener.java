/*
 * Receives TimePickerDialog's outcome: the picked moment in milliseconds on sure, or a cancel.
 */
package com.lorvenix.earlyeducation.view.pickerview.listener;

import com.lorvenix.earlyeducation.view.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);

    void onCancle(TimePickerDialog timePickerView);
}
