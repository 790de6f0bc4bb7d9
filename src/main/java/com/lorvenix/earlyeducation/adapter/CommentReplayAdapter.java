package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.CommentReply;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * The replies to a comment: who wrote, when, and what.
 */
public class CommentReplayAdapter extends MyBaseAdapter<CommentReply> {

    public CommentReplayAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sign_course_item, null);
            vh.name = (TextView) convertView.findViewById(R.id.title);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.content = (TextView) convertView.findViewById(R.id.room);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CommentReply reply = mList.get(position);
        vh.name.setText(reply.getReplyName());
        vh.time.setText(StringUtil.getText(StringUtil.TimeToTime(reply.getCreateTime(), "MM月dd日 HH:mm"), ""));
        vh.content.setText(reply.getReplyContent());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView content;
    }
}
