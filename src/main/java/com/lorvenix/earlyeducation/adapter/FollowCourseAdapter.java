package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.TeachCourse;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * 体验试听：one row a trial course, with its time, room and teachers.
 */
public class FollowCourseAdapter extends MyBaseAdapter<TeachCourse> {

    public FollowCourseAdapter(Context context) {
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
        TeachCourse course = mList.get(position);
        vh.title.setText(course.getLessonName());
        vh.time.setText(course.getCourseTime());
        vh.room.setText(StringUtil.getText(course.getRoomName(), "") + " " + StringUtil.getText(course.getTeachers(), ""));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView room;
    }
}
