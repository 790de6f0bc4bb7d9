/*
 * Lists a course's members with their comment state. In selecting mode each row shows a tick box,
 * and tapping it flips the member's own select flag. The selection lives on the MemberCourse items
 * rather than in the adapter, so callers read it from the list.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.MemberCourse;

/**
 * A course's members with their comment state; while selecting, each row has a tick.
 */
public class MemberCourseAdapter extends MyBaseAdapter<MemberCourse> {

    private boolean selecting;

    public MemberCourseAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws all rows so the tick boxes show or hide at once.
     */
    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        notifyDataSetChanged();
    }

    public boolean getSelecting() {
        return selecting;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.course_member_item, null);
            vh.check = (CheckBox) convertView.findViewById(R.id.check);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MemberCourse memberCourse = mList.get(position);
        vh.name.setText(memberCourse.getMemberName());
        // Status 1 shows as commented; any other value shows as not commented.
        vh.state.setText(memberCourse.getStatus() == 1 ? "已点评" : "未点评");
        // GONE also frees the box's space outside selecting mode.
        vh.check.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // Set on every bind so that a reused row shows the current member's flag.
        vh.check.setChecked(memberCourse.isSelect());
        vh.check.setClickable(true);
        // A new listener is set on each bind so that a reused row's box acts on the member now
        // shown, captured as final.
        vh.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the item's flag, which the next bind copies back into the box.
                memberCourse.setSelect(!memberCourse.isSelect());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CheckBox check;
        TextView name;
        TextView state;
    }
}
