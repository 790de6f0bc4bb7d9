/*
 * Subclasses the library's CircleImageView without adding behaviour, and only passes both
 * constructors through to it.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round image view.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
