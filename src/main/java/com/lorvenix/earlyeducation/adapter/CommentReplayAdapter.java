/*
 * Fills the three-line rows of LineItemAdapter with a comment's replies: the replier's name, the
 * reply time and the reply text.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvenix.earlyeducation.bean.CommentReply;
import com.lorvenix.earlyeducation.units.StringUtil;

/**
 * The replies to a comment: who wrote, when, and what.
 */
public class CommentReplayAdapter extends LineItemAdapter<CommentReply> {

    public CommentReplayAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(CommentReply reply, TextView name, TextView time, TextView content) {
        name.setText(reply.getReplyName());
        // Reformats the creation time to the "MM月dd日 HH:mm" pattern and passes it to
        // StringUtil.getText with an empty string as the fallback.
        time.setText(StringUtil.getText(StringUtil.TimeToTime(reply.getCreateTime(), "MM月dd日 HH:mm"), ""));
        content.setText(reply.getReplyContent());
    }
}
