/*
 * Builds and shows string wheel pickers with the theme colours, 12-size text and Chinese cancel
 * and confirm labels. One variant shows a left list together with a nested right list. The other
 * shows only a left list, selected by Type.LEFT. The selection goes back through the caller's
 * OnStringSelectListener, and the dialog is shown under the fragment tag "all".
 */
package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.view.pickerview.StringWheel.StringPickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.data.Type;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnStringSelectListener;

import java.util.List;

public class MyStringPickerDialog {
    /**
     * Holds the most recently built dialog; each call overwrites it with a new instance.
     */
    private static StringPickerDialog mDialogData;

    /**
     * No setType call is made, so the builder's default type decides the layout. The caller's
     * title string goes to setTitleStringId, and rightCourseList is handed over as the right
     * column's data.
     */
    public static void showStringDialog(Context context, FragmentManager fragmentManager,String title, List<String> leftStage,List<List<String>> rightCourseList, OnStringSelectListener callback){
        mDialogData = new StringPickerDialog.Builder()
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(title)
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .setCyclic(false)
                .setLeftStringList(leftStage)
                .setRightStringList(rightCourseList)
                .build();
        mDialogData.show(fragmentManager,"all");
    }
    /**
     * Type.LEFT is set first and no right list is given, so only leftStage feeds the wheel.
     */
    public static void showStringLeftDialog(Context context, FragmentManager fragmentManager,String title, List<String> leftStage, OnStringSelectListener callback){
        mDialogData = new StringPickerDialog.Builder()
                .setType(Type.LEFT)
                .setCallBack(callback)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(title)
                .setThemeColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.theme_bg))
                .setWheelItemTextSize(12)
                .setCyclic(false)
                .setLeftStringList(leftStage)
                .build();
        mDialogData.show(fragmentManager,"all");
    }
}
