package com.lorvenix.earlyeducation.view.pickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.lorvenix.earlyeducation.view.pickerview.config.PickerConfig;

/**
 * wheel adapter
 *
 */
public interface WheelViewAdapter {

    /**
     * Item count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a View for specified item
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get a View for an empty item
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);


    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the observer to be unregistered
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Pairs with getConfig: the configuration given here is what an implementation is expected to
     * return there.
     */
    void setConfig(PickerConfig config);

    PickerConfig getConfig();

}
