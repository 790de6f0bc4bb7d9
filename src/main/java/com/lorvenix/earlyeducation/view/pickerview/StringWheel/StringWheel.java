/*
 * Binds one or two linked WheelViews to string lists taken from a StringPickerConfig. The left
 * wheel always shows leftList. Only in Type.ALL does the right wheel show rightLists at the left
 * wheel's current index, and it is rebuilt whenever the left wheel changes. In any other type the
 * right wheel is hidden and gets no adapter.
 */
package com.lorvenix.earlyeducation.view.pickerview.StringWheel;

import android.content.Context;
import android.view.View;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.view.pickerview.adapters.ArrayWheelAdapter;
import com.lorvenix.earlyeducation.view.pickerview.config.StringPickerConfig;
import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.wheel.OnWheelChangedListener;
import com.lorvenix.earlyeducation.view.pickerview.wheel.WheelView;

/**
 * String WheelPicker
 *
 */

public class StringWheel {

    Context mContext;

    WheelView left;
    ArrayWheelAdapter<String> leftAdapter;
    WheelView right;
    ArrayWheelAdapter<String> rightAdapter;

    StringPickerConfig mPickerConfig;

    /**
     * The views must be found before the adapters are built, and initRight reads the left wheel's
     * position, so this order matters.
     */
    public StringWheel(View view, StringPickerConfig pickerConfig) {
        this.mPickerConfig = pickerConfig;
        mContext = view.getContext();
        initialize(view);
        initLeft();
        initRight();
    }

    private void initRight() {
        // rightLists needs one entry for each index in leftList, or get throws.
        if (mPickerConfig.mType == Type.ALL) {
            rightAdapter = new ArrayWheelAdapter<String>(mContext, mPickerConfig.rightLists.get(getCurrentLeft()).toArray(new String[mPickerConfig.rightLists.get(getCurrentLeft()).size()]));
            right.setViewAdapter(rightAdapter);
        }
    }

    private void initLeft() {
        leftAdapter = new ArrayWheelAdapter<String>(mContext, mPickerConfig.leftList.toArray(new String[mPickerConfig.leftList.size()]));
        left.setViewAdapter(leftAdapter);
    }

    private void initialize(View view) {
        initView(view);
    }

    private void initView(View view) {
        left = (WheelView) view.findViewById(R.id.left);
        right = (WheelView) view.findViewById(R.id.right);
        // Only ALL mode listens to the left wheel. Other modes never change the right wheel.
        if (mPickerConfig.mType != Type.ALL) {
            right.setVisibility(View.GONE);
        } else {
            left.addChangingListener(leftListener);
        }
    }

    /**
     * Any change of the left selection swaps in a new right adapter for the new index.
     */
    public OnWheelChangedListener leftListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            changeRightDate();
        }
    };


    public int getCurrentLeft() {
        return left.getCurrentItem();
    }

    public int getCurrentRight() {
        return right.getCurrentItem();
    }

    private void changeRightDate() {
        rightAdapter = new ArrayWheelAdapter<String>(mContext, mPickerConfig.rightLists.get(getCurrentLeft()).toArray(new String[mPickerConfig.rightLists.get(getCurrentLeft()).size()]));
        right.setViewAdapter(rightAdapter);
    }
}
