/*
 * Called by WheelView with the old and new item index after its current item changes.
 */
package com.lorvenix.earlyeducation.view.pickerview.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
