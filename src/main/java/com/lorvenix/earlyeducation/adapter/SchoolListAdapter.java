/*
 * Lists schools with a name and an icon, highlighting the one whose guid equals the current school
 * read through SharePreferenceHelper. The check runs on every bind, so after the current school
 * changes, a notifyDataSetChanged is enough to move the highlight.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.SchoolInfo;
import com.lorvenix.earlyeducation.units.MySchoolLoadingListener;
import com.lorvenix.earlyeducation.units.SharePreferenceHelper;
import com.lorvenix.earlyeducation.view.CircleImageView;

public class SchoolListAdapter extends MyBaseAdapter<SchoolInfo> {

    public SchoolListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.left_school_list, null);
            vh = new ViewHolder();
            vh.text = (TextView) convertView.findViewById(R.id.text);
            vh.image = (CircleImageView) convertView.findViewById(R.id.image);
            vh.select = convertView.findViewById(R.id.select);
            vh.bgLayout = (LinearLayout) convertView.findViewById(R.id.bg_layout);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SchoolInfo info = mList.get(position);
        // The current school's row gets the #f5f5f5 background and a fully opaque select marker,
        // while every other row gets #ffffff and a transparent marker. Alpha 0 hides the marker
        // but keeps its space, so the row layout does not shift.
        if (info.getSchoolGuid().equals(SharePreferenceHelper.getCurrentSchool(mContext))) {
            vh.bgLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            vh.select.setAlpha(1.0F);
        } else {
            vh.bgLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            vh.select.setAlpha(0.0F);
        }

        vh.text.setText(info.getSchoolName());
        if (info.getPic() != null) {
            ImageLoader.getInstance().displayImage(info.getPic(), vh.image, new MySchoolLoadingListener(vh.image));
        } else {
            // Setting the default icon explicitly matters for recycled rows, which would otherwise
            // keep the previous school's image.
            vh.image.setImageResource(R.drawable.school_icon);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView text;
        LinearLayout bgLayout;
        CircleImageView image;
        View select;
    }
}
