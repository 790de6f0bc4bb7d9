/*
 * Builds a top bar by inflating title_bar into itself and keeping its four TextViews. Setters
 * change the title, or give a button its text and show it. The click setters wrap small
 * no-argument listener interfaces in Android click listeners, and a null listener removes the
 * handler.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;

/**
 * The bar at the top of each screen: a left button, the title, a text button and an icon button
 * on the right. A button shows once it is given a text.
 */
public class TitleBar extends LinearLayout {

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightRightClickListener {
        void onClick();
    }

    public interface OnRightRightTextClickListener {
        void onClick();
    }

    private TextView leftBt;
    private TextView title;
    private TextView rightRightTextBt;
    private TextView rightRightBt;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout puts the inflated views under it, so the findViewById calls
        // below find them; every setter depends on these lookups.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
        leftBt = (TextView) findViewById(R.id.title_left_bt);
        title = (TextView) findViewById(R.id.title_text);
        rightRightTextBt = (TextView) findViewById(R.id.title_right_right_text_bt);
        rightRightBt = (TextView) findViewById(R.id.title_right_right_bt);
    }

    public void setBarTitle(String text) {
        title.setText(text);
    }

    public void setBarTitle(int resId) {
        title.setText(resId);
    }

    /**
     * Only shows the button; no method here hides the left or icon button again.
     */
    public void setLeftBt(int resId) {
        leftBt.setText(resId);
        leftBt.setVisibility(VISIBLE);
    }

    public void setRightRightBt(int resId) {
        rightRightBt.setText(resId);
        rightRightBt.setVisibility(VISIBLE);
    }

    public void setRightRightTextBt(String text) {
        rightRightTextBt.setText(text);
        // Null or empty text hides this button with GONE, so it takes no space; any other text
        // shows it.
        rightRightTextBt.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnLeftClickListener(final OnLeftClickListener listener) {
        // Null clears the handler instead of wrapping a null listener, which would throw on click;
        // the two setters below do the same.
        leftBt.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setOnRightRightClickListener(final OnRightRightClickListener listener) {
        rightRightBt.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setOnRightRightTextClickListener(final OnRightRightTextClickListener listener) {
        rightRightTextBt.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
