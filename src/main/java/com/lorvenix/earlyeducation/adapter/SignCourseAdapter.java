package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * 课程列表：one row a course, with its date, section and room.
 */
public class SignCourseAdapter extends MyBaseAdapter<Course> {

    public SignCourseAdapter(Context context) {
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
        Course course = mList.get(position);
        vh.title.setText(course.getCourseName());
        vh.time.setText(StringUtil.CheckTime(course.getCourseDate(), "yyyy-MM-dd") + " " + StringUtil.getText(course.getClassSectionName(), ""));
        vh.room.setText(StringUtil.getText(course.getRoomName(), "") + " " + StringUtil.getText(course.getTeachers(), ""));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView room;
    }
}
