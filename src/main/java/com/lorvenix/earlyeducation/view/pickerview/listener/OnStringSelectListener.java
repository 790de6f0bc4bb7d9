package com.lorvenix.earlyeducation.view.pickerview.listener;

import com.lorvenix.earlyeducation.view.pickerview.StringWheel.StringPickerDialog;

public interface OnStringSelectListener {

    /** left and right are the positions chosen on the two wheels. */
    void onDateSet(StringPickerDialog stringPickerDialog, int left, int right);

    void onCancle(StringPickerDialog stringPickerDialog);
}
