/*
 * Renders members awaiting follow-up with a round avatar, a name and the last follow time, and
 * wires three actions per row. The sure button opens AddFollowUpDetailActivity with the member's
 * guid and name as extras. Tapping the row opens the student info screen. The delete button hands
 * the follow record's guid to the deleteListener supplied by the host.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.Students.AddFollowUpDetailActivity;
import com.lorvenix.earlyeducation.activity.Students.NeedToFollowActivity;
import com.lorvenix.earlyeducation.activity.Students.StudentInfoActivity;
import com.lorvenix.earlyeducation.bean.FollowDate;
import com.lorvenix.earlyeducation.units.MyHeadLoadingListener;
import com.lorvenix.earlyeducation.units.StringUtil;
import com.lorvenix.earlyeducation.view.CircleImageView;

public class NeedToFollowAdapter extends MyBaseAdapter<FollowDate> {

    public NeedToFollowAdapter(Context context) {
        super(context);
    }

    /**
     * Set through setListener; while it is null, delete taps are ignored.
     */
    NeedToFollowActivity.deleteListener listener;

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.follow_item, null);
            vh.image = (CircleImageView) convertView.findViewById(R.id.image);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.name = (TextView) convertView.findViewById(R.id.title);
            vh.content = (TextView) convertView.findViewById(R.id.content);
            vh.sure = (Button) convertView.findViewById(R.id.sure);
            vh.delete = (Button) convertView.findViewById(R.id.delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final FollowDate info = mList.get(position);
        if (info != null) {
            vh.name.setText(info.getMemberName());
            // A fixed prefix followed by the last follow time formatted as year, month and day;
            // the fallback text appears when StringUtil.getText substitutes it.
            vh.content.setText("上次跟进时间：" + StringUtil.getText(StringUtil.TimeToTime(info.getLastFollowTime(), "yyyy年MM月dd日"), "无"));
            // All three listeners are recreated on each bind, so a recycled row acts on the record
            // it now shows.
            vh.sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddFollowUpDetailActivity.class);
                    // The receiving screen can read these values only under these exact key
                    // strings.
                    intent.putExtra("memberguid", info.getMemberGuid());
                    intent.putExtra("memberName", info.getMemberName());
                    mContext.startActivity(intent);
                }
            });
            ImageLoader.getInstance().displayImage(info.getMemberPic_thumb(), vh.image, new MyHeadLoadingListener(vh.image));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the member's guid, name and 0, with this adapter's context, to
                    // StudentInfoActivity.goToStudentInfoActivity.
                    StudentInfoActivity.goToStudentInfoActivity(info.getMemberGuid(), info.getMemberName(), 0, mContext);
                }
            });
            vh.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Deletion is keyed by the follow record's guid, not the member guid used
                        // by the other two actions.
                        listener.ondelete(info.getMemberFollowGuid());
                    }
                }
            });
        }
        return convertView;
    }


    static class ViewHolder {
        CircleImageView image;
        TextView time;
        TextView name;
        TextView content;
        Button sure, delete;
    }

    public void setListener(NeedToFollowActivity.deleteListener listener) {
        this.listener = listener;
    }
}
