/*
 * Applies the typeface from the SchoolTeacher singleton in every constructor, so any instance,
 * whether built in code or inflated from XML, draws its text in that shared font.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvenix.earlyeducation.app.SchoolTeacher;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
        setTypeface(SchoolTeacher.getInstance().getTypeface());
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(SchoolTeacher.getInstance().getTypeface());
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(SchoolTeacher.getInstance().getTypeface());
    }

    /**
     * An empty no-argument overload; it leaves the text set through TextView's own setText methods
     * unchanged.
     */
    public void setText(){

    }
}
