package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.DoData;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * 活动：one row an activity, with its time and place.
 */
public class FollowDoAdapter extends MyBaseAdapter<DoData> {

    public FollowDoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sign_course_item, null);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.room = (TextView) convertView.findViewById(R.id.room);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        DoData doData = mList.get(position);
        vh.title.setText(doData.getDoTitle());
        vh.time.setText(doData.getStartTime() + " - " + doData.getEndTime());
        vh.room.setText(StringUtil.getText(doData.getAddress(), ""));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView room;
    }
}
