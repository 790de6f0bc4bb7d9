/*
 * Fills the three-line rows of LineItemAdapter with trial courses: the lesson name, the course
 * time, and the room and teachers on the detail line.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvenix.earlyeducation.bean.TeachCourse;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * 体验试听：one row a trial course, with its time, room and teachers.
 */
public class FollowCourseAdapter extends LineItemAdapter<TeachCourse> {

    public FollowCourseAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(TeachCourse course, TextView title, TextView time, TextView detail) {
        title.setText(course.getLessonName());
        time.setText(course.getCourseTime());
        // Room and teachers are joined by a space, each passed through StringUtil.getText with an
        // empty fallback.
        detail.setText(StringUtil.getText(course.getRoomName(), "") + " " + StringUtil.getText(course.getTeachers(), ""));
    }
}
