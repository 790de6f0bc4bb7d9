package com.lorvenix.earlyeducation.view.pickerview.StringWheel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.view.pickerview.config.StringPickerConfig;
import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnStringSelectListener;

import java.util.List;

/**
 * Picks a string from the left list and, for ALL, one of its right list; sure hands both
 * positions to OnStringSelectListener.onDateSet, cancel calls onCancle.
 */
public class StringPickerDialog extends DialogFragment implements View.OnClickListener {

    StringPickerConfig mPickerConfig;
    private StringWheel stringWheel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.stringpicker_layout);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(mPickerConfig.mTitleString);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancel.setText(mPickerConfig.mCancelString);
        cancel.setOnClickListener(this);
        TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        sure.setText(mPickerConfig.mSureString);
        sure.setTextColor(mPickerConfig.mThemeColor);
        sure.setOnClickListener(this);
        stringWheel = new StringWheel(dialog.findViewById(R.id.string_wheels), mPickerConfig);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (mPickerConfig.mStringCallBack != null) {
            if (v.getId() == R.id.tv_sure) {
                mPickerConfig.mStringCallBack.onDateSet(this, stringWheel.getCurrentLeft(),
                        mPickerConfig.mType == Type.ALL ? stringWheel.getCurrentRight() : 0);
            } else {
                mPickerConfig.mStringCallBack.onCancle(this);
            }
        }
        dismiss();
    }

    public static class Builder {
        private final StringPickerConfig config = new StringPickerConfig();

        public Builder setType(Type type) {
            config.mType = type;
            return this;
        }

        public Builder setCallBack(OnStringSelectListener listener) {
            config.mStringCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            config.mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            config.mSureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            config.mTitleString = text;
            return this;
        }

        public Builder setThemeColor(int color) {
            config.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            config.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            config.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            config.mWheelTVSize = size;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            config.cyclic = cyclic;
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
