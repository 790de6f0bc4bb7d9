/*
 * Supplies WheelView with one centered TextView per array element, showing String.valueOf of the
 * element. The wheel asks for getItem at its current index, or for getEmptyItem when the array is
 * empty, and passes its old child for reuse. Observers are only stored; nothing in this class
 * notifies them.
 */
package com.lorvenix.earlyeducation.view.pickerview.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.view.pickerview.config.PickerConfig;

/**
 * A wheel of the given items, each shown as its text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;
    private final DataSetObservable observable = new DataSetObservable();
    private PickerConfig config;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An old child is reused only if it is a TextView; anything else is replaced by a new one.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(String.valueOf(items[index]));
        // Without a config, the text keeps its default color and size, or whatever a reused view
        // last had.
        if (config != null) {
            text.setTextColor(config.mWheelTVSelectorColor);
            text.setTextSize(config.mWheelTVSize);
        }
        return text;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Clearing the text keeps a reused view from showing a stale item.
        text.setText("");
        return text;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    @Override
    public PickerConfig getConfig() {
        return config;
    }
}
