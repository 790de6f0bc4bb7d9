/*
 * Lists a course's members with their sign-in state and leave count, and keeps a list of ticked
 * member guids. Ticking goes through toggle, which accepts only members still unsigned and only
 * when the adapter was built checkable. getView then draws each tick from that guid list, and a
 * new list from setList clears all ticks.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.CourseMember;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's members with their sign-in state and leave count; while checkable, a member not yet
 * signed in can be ticked.
 */
public class CourseMemberAdapter extends MyBaseAdapter<CourseMember> {
    /**
     * Sign-in states as compared against CourseMember.getDoStatus.
     */
    public static final int UNSIGNED = 0;
    public static final int SIGNED = 1;
    public static final int LEAVE = 2;

    private boolean checkable;
    /**
     * Guids of ticked members in tick order; getChecked hands out this same list object.
     */
    private final List<String> checked = new ArrayList<>();

    public CourseMemberAdapter(Context context, boolean checkable) {
        super(context);
        this.checkable = checkable;
    }

    /** Ticks or unticks a member that is not signed in yet. */
    public void toggle(int position) {
        CourseMember member = mList.get(position);
        if (!checkable || member.getDoStatus() != UNSIGNED) {
            return;
        }
        // remove returns false when the guid was not ticked, so one call either unticks or ticks,
        // and no guid is ever held twice.
        if (!checked.remove(member.getMemberGuid())) {
            checked.add(member.getMemberGuid());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so later toggles and setList calls change what the caller holds.
     */
    public List<String> getChecked() {
        return checked;
    }

    @Override
    public void setList(List<CourseMember> list) {
        super.setList(list);
        // The ticks belong to the old members, so they are dropped along with them.
        checked.clear();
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
        CourseMember member = mList.get(position);
        vh.name.setText(member.getRealName());
        String state = member.getDoStatus() == SIGNED ? "已签到" : member.getDoStatus() == LEAVE ? "请假" : "未签到";
        // Shows for example "已签到  请假2次"; a null leave count shows as 0.
        vh.state.setText(state + "  请假" + (member.getLeaveNum() == null ? "0" : member.getLeaveNum()) + "次");
        // INVISIBLE keeps the box's space, so names line up whether or not a row can be ticked.
        vh.check.setVisibility(checkable && member.getDoStatus() == UNSIGNED ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind because rows are reused; a recycled row would otherwise keep another
        // member's tick.
        vh.check.setChecked(checked.contains(member.getMemberGuid()));
        return convertView;
    }

    static class ViewHolder {
        CheckBox check;
        TextView name;
        TextView state;
    }
}
