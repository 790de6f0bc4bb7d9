/*
 * Shows a string picker whose wheels StringWheel builds from the config that Builder fills. build
 * hands the config to a new dialog, and onCreateDialog creates the shared bar and then the wheel
 * inside it. A tap on sure reports the left position and, only for Type.ALL, the right one. Any
 * other bar tap reports a cancel, and the dialog dismisses either way.
 */
package com.lorvenix.earlyeducation.view.pickerview.StringWheel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.view.pickerview.PickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.config.StringPickerConfig;
import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnStringSelectListener;

import java.util.List;

/**
 * Picks a string from the left list and, for ALL, one of its right list; sure hands both
 * positions to OnStringSelectListener.onDateSet, cancel calls onCancle.
 */
public class StringPickerDialog extends PickerDialog {

    /**
     * Must be set, as Builder.build does, before the dialog is shown, since onCreateDialog and
     * onClick read it.
     */
    StringPickerConfig mPickerConfig;
    private StringWheel stringWheel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(R.layout.stringpicker_layout, mPickerConfig);
        // Built after createDialog so that string_wheels exists in the dialog.
        stringWheel = new StringWheel(dialog.findViewById(R.id.string_wheels), mPickerConfig);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (mPickerConfig.mStringCallBack != null) {
            if (v.getId() == R.id.tv_sure) {
                // For any type but ALL the right value is 0, the same value as a chosen first
                // right item.
                mPickerConfig.mStringCallBack.onDateSet(this, stringWheel.getCurrentLeft(),
                        mPickerConfig.mType == Type.ALL ? stringWheel.getCurrentRight() : 0);
            } else {
                mPickerConfig.mStringCallBack.onCancle(this);
            }
        }
        dismiss();
    }

    public static class Builder extends PickerDialog.Builder<Builder, StringPickerConfig> {

        public Builder() {
            super(new StringPickerConfig());
        }

        public Builder setCallBack(OnStringSelectListener listener) {
            config.mStringCallBack = listener;
            return this;
        }

        public Builder setLeftStringList(List<String> list) {
            config.leftList = list;
            return this;
        }

        public Builder setRightStringList(List<List<String>> lists) {
            config.rightLists = lists;
            return this;
        }

        public StringPickerDialog build() {
            StringPickerDialog dialog = new StringPickerDialog();
            dialog.mPickerConfig = config;
            return dialog;
        }
    }
}
