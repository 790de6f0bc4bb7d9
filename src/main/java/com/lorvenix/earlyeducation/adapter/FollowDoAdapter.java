/*
 * Fills the three-line rows of LineItemAdapter with activities: the title, the start and end time,
 * and the address.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvenix.earlyeducation.bean.DoData;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * 活动：one row an activity, with its time and place.
 */
public class FollowDoAdapter extends LineItemAdapter<DoData> {

    public FollowDoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(DoData doData, TextView title, TextView time, TextView detail) {
        title.setText(doData.getDoTitle());
        // Start and end are joined as given, for example "09:00 - 10:30".
        time.setText(doData.getStartTime() + " - " + doData.getEndTime());
        detail.setText(StringUtil.getText(doData.getAddress(), ""));
    }
}
