/*
 * Shows one item of a WheelViewAdapter at a time, between an up arrow and a down arrow that each
 * step the index by one. setViewAdapter resets to item 0 without notifying anyone. setCurrentItem
 * and scroll change the index, redraw, and then notify every changing listener in the order added.
 * showCurrent rebuilds the displayed child each time and offers the old one to the adapter for
 * reuse.
 */
package com.lorvenix.earlyeducation.view.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.view.pickerview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the current item between a button up and a button down.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private final FrameLayout itemFrame;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Up steps by -1 to the previous item, down steps by +1 to the next.
        addView(arrow("▲", -1));
        itemFrame = new FrameLayout(context);
        addView(itemFrame);
        addView(arrow("▼", 1));
    }

    private TextView arrow(String text, final int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setPadding(16, 8, 16, 8);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll(step);
            }
        });
        return arrow;
    }

    /** Moves by step items; past either end a cyclic wheel wraps round, another stops. */
    public void scroll(int step) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int next = currentItem + step;
        if (cyclic) {
            // The double modulo keeps negative indexes in range: count 12, index 0 and step -1
            // give 11.
            next = ((next % count) + count) % count;
        }
        // A non-cyclic step past either end fails setCurrentItem's range check, which leaves the
        // wheel on its end item.
        setCurrentItem(next);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // This reset notifies no listener, and a later setCurrentItem(0) is silent too, since the
        // index is unchanged.
        currentItem = 0;
        showCurrent();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // With no adapter or no items, every index is rejected, and a rejected call notifies no
        // one.
        if (index < 0 || index >= count || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showCurrent();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void showCurrent() {
        // The old child must leave the frame before reuse, because a view can have only one
        // parent.
        View old = itemFrame.getChildCount() > 0 ? itemFrame.getChildAt(0) : null;
        itemFrame.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        itemFrame.addView(viewAdapter.getItemsCount() > 0
                ? viewAdapter.getItem(currentItem, old, itemFrame)
                : viewAdapter.getEmptyItem(old, itemFrame));
    }
}
