/*
 * Lists the members of a class with an avatar, name, state text and a right arrow. Tapping a row
 * opens CheckActivity. The tap passes the member serialised to JSON by fastjson, plus the class
 * name and guid set through the setters. Both default to empty strings, so they must be set before
 * rows can be tapped or the extras arrive empty.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.YJManage.CheckActivity;
import com.lorvenix.earlyeducation.bean.MemberData;
import com.lorvenix.earlyeducation.units.MyHeadLoadingListener;
import com.lorvenix.earlyeducation.view.CircleImageView;
import com.lorvenix.earlyeducation.view.MyTextView;

public class CheckMemberAdapter extends MyBaseAdapter<MemberData> {

    /**
     * Shared by every row and read when a row is tapped, not when it is bound.
     */
    private String className = "";
    private String classGuid = "";

    public CheckMemberAdapter(Context context) {
        super(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sign_course_student_item, null);
            holder = new ViewHolder();
            holder.memberImg = (CircleImageView) convertView.findViewById(R.id.member_img);
            holder.memberName = (TextView) convertView.findViewById(R.id.member_name);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.rightIn = (MyTextView) convertView.findViewById(R.id.right_in);
            // The arrow is made visible once, at inflation, and is never changed afterwards.
            holder.rightIn.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final MemberData member = mList.get(position);
        if (member != null) {
            holder.memberName.setText(member.getMemberName());
            // The avatar loads through MyHeadLoadingListener, which is bound to this row's own
            // image view.
            ImageLoader.getInstance().displayImage(member.getPhotos(), holder.memberImg, new MyHeadLoadingListener(holder.memberImg));
            holder.state.setText(member.getState());
        }
        // A new listener is attached on every bind and captures this position's member, so a
        // recycled row opens the member it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CheckActivity.class);
                // CheckActivity reads the extras under the keys "member", "class" and "classGuid".
                intent.putExtra("member", JSON.toJSONString(member));
                intent.putExtra("class", className);
                intent.putExtra("classGuid", classGuid);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassGuid(String classGuid) {
        this.classGuid = classGuid;
    }

    class ViewHolder {
        private CircleImageView memberImg;
        private TextView memberName;
        private TextView state;
        private MyTextView rightIn;
    }
}
