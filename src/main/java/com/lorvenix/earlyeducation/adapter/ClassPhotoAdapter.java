/*
 * Shows class photo albums, each row giving the course name, the teachers and room, the course
 * date and the first small picture. The picture loads into a circular view through the Universal
 * Image Loader with MySchoolLoadingListener. Rows reuse a holder kept in the view's tag.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.ClassPhoto;
import com.lorvenix.earlyeducation.units.MySchoolLoadingListener;
import com.lorvenix.earlyeducation.units.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassPhotoAdapter extends MyBaseAdapter<ClassPhoto> {
    public ClassPhotoAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.classphoto_item, null);
            vh.circleImageView = (CircleImageView) convertView.findViewById(R.id.image);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.teacherAddress = (TextView) convertView.findViewById(R.id.teacherAddress);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final ClassPhoto classPhoto = mList.get(position);
        if (classPhoto != null) {
            vh.title.setText(classPhoto.getCourseName());
            // Each part goes through StringUtil.getText with an empty second argument, and the
            // parts are joined with a single space.
            vh.teacherAddress.setText(StringUtil.getText(classPhoto.getTeachers(), "") + " " + StringUtil.getText(classPhoto.getRoomName(), ""));
            // Shows only the date part, in year-month-day form.
            vh.time.setText(StringUtil.TimeToTime(classPhoto.getCourseDate(),"yyyy-MM-dd" ));
            // The listener is built for this row's image view, so load results land on the view
            // this bind targets.
            ImageLoader.getInstance().displayImage(classPhoto.getFirstSmallPicture(), vh.circleImageView, new MySchoolLoadingListener(vh.circleImageView));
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
