/*
 * Renders reply notes as list rows showing the author's avatar, the member name, a combined
 * content line, the creation time and an unread marker. No listeners are set here; the adapter
 * only maps NotesDate fields onto recycled views.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.NotesDate;
import com.lorvenix.earlyeducation.units.MyHeadLoadingListener;
import com.lorvenix.earlyeducation.units.StringUtil;
import com.lorvenix.earlyeducation.view.CircleImageView;
import com.lorvenix.earlyeducation.view.MyTextView;

public class NotesAdapter extends MyBaseAdapter<NotesDate> {

    public NotesAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.notes_item, null);
            vh.userImage = (CircleImageView) convertView.findViewById(R.id.user_image);
            vh.tips = (MyTextView) convertView.findViewById(R.id.tips);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.content = (TextView) convertView.findViewById(R.id.content);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        NotesDate notesDate = mList.get(position);
        if (notesDate != null) {
            ImageLoader.getInstance().displayImage(notesDate.getUserIcon(), vh.userImage, new MyHeadLoadingListener(vh.userImage));
            vh.name.setText(notesDate.getMemberName());
            // Joins name, relation, a colon and the reply into one line. A missing relation
            // becomes an empty string through StringUtil.getText, so such a note reads as the
            // name, a colon and the reply.
            vh.content.setText(notesDate.getMemberName() + StringUtil.getText(notesDate.getUserRelation(), "") + ":" + notesDate.getReplyContent());
            vh.time.setText(StringUtil.TimeToTime(notesDate.getCreateTime(), "MM月dd日 HH:mm"));
            // Only an isRead value of exactly 0 shows the marker, and any other value hides it.
            // Setting visibility both ways on every bind stops recycled rows from carrying an old
            // marker.
            if (notesDate.getIsRead() == 0) {
                vh.tips.setVisibility(View.VISIBLE);
            } else {
                vh.tips.setVisibility(View.GONE);
            }
        }


        return convertView;
    }


    static class ViewHolder {
        CircleImageView userImage;
        MyTextView tips;
        TextView name;
        TextView content;
        TextView time;
    }
}
