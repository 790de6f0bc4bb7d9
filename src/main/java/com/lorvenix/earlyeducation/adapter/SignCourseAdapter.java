/*
 * Fills the three-line rows of LineItemAdapter with courses: the course name, the date with its
 * section, and the room with its teachers.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * 课程列表：one row a course, with its date, section, room and teachers.
 */
public class SignCourseAdapter extends LineItemAdapter<Course> {

    public SignCourseAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(Course course, TextView title, TextView time, TextView detail) {
        title.setText(course.getCourseName());
        // The date goes through StringUtil.CheckTime with the "yyyy-MM-dd" pattern and is then
        // joined to the section name by a space.
        time.setText(StringUtil.CheckTime(course.getCourseDate(), "yyyy-MM-dd") + " " + StringUtil.getText(course.getClassSectionName(), ""));
        detail.setText(StringUtil.getText(course.getRoomName(), "") + " " + StringUtil.getText(course.getTeachers(), ""));
    }
}
