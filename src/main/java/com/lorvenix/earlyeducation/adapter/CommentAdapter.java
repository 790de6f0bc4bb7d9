/*
 * Shows course comment entries, each with the course name, the teachers and classroom, the class
 * time and a picture. Rows reuse a holder kept in the view's tag.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.CommentClass;
import com.lorvenix.earlyeducation.units.StringUtil;
import com.lorvenix.earlyeducation.view.CircleImageView;

public class CommentAdapter extends MyBaseAdapter<CommentClass> {
    public CommentAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.comment_item, null);
            vh.circleImageView = (CircleImageView) convertView.findViewById(R.id.image);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.teacherAddress = (TextView) convertView.findViewById(R.id.teacherAddress);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final CommentClass commentClass = mList.get(position);
        if (commentClass != null) {
            // Teacher names and classroom pass through StringUtil.getText with an empty second
            // argument and are joined by one space.
            vh.teacherAddress.setText(StringUtil.getText(commentClass.getTeacherNames(),"") + " " +StringUtil.getText(commentClass.getClassroomName(),""));
            // Starts with 上课时间 (class time), then the date formatted as year, month and day, then
            // the section name appended with no separator.
            vh.time.setText("上课时间："+ StringUtil.TimeToTime(commentClass.getCourseDate(), null, "yyyy年MM月dd日") +commentClass.getClassSectionName());
            vh.title.setText(commentClass.getCourseName());
            // No listener or options are passed, so the loader's configured default display
            // options control placeholder and failure images.
            ImageLoader.getInstance().displayImage(commentClass.getPictures(),vh.circleImageView);
        }
        return convertView;
    }

    static class ViewHolder {
        CircleImageView circleImageView;
        TextView title;
        TextView time;
        TextView teacherAddress;
    }
}
