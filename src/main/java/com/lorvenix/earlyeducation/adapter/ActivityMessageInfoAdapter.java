/*
 * Binds member rows for an activity in one of two modes chosen through setState. In stateDone
 * mode, a row without a status is a sign-up entry showing the name and sign-up time. A row with a
 * status shows its review label and application time, and in this mode the label never reacts to
 * taps. In stateHaven mode every row shows its review label; an unreviewed entry ("0") gets a tap
 * handler that passes the entry's apply id to the registered OnSelectListener, while approved and
 * rejected entries get fixed colours. The holder also remembers the label's original colours so
 * they can be restored.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.MessageInfo;
import com.lorvenix.earlyeducation.units.StringUtil;

public class ActivityMessageInfoAdapter extends MyBaseAdapter<MessageInfo> {

    /**
     * Mode values for setState; stateDone is the default held in state.
     */
    public static final int stateDone = 0;
    public static final int stateHaven = 1;

    private int state = stateDone;

    public ActivityMessageInfoAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_member_item, null);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.check = (TextView) convertView.findViewById(R.id.check);
            // Read from the freshly inflated layout before any bind tints the label, so "0" rows
            // can get the layout's colours back after a recycled row was coloured.
            vh.checkColors = vh.check.getTextColors();
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.check.setVisibility(View.VISIBLE);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MessageInfo info = mList.get(position);
        if (info != null) {
            vh.name.setText(info.getMemberName());
            if(state == stateDone){
                // No status means a sign-up entry (活动列表, activity list), so the review label is
                // hidden and the time is labelled as sign-up time.
                if(info.getDoStatus() == null){//活动列表
                    vh.check.setVisibility(View.GONE);
                    // StringUtil.TimeToTime formats the creation time with the month, day, hour
                    // and minute pattern given here.
                    vh.time.setText("报名时间：" + StringUtil.TimeToTime(info.getCreateTime(), "MM月dd日 HH:mm"));
                }else{//申请列表
                    vh.check.setVisibility(View.VISIBLE);
                    vh.check.setText(getDoStatusString(info.getDoStatus()));
                    vh.time.setText("申请时间：" + StringUtil.TimeToTime(info.getCreateTime(), "MM月dd日 HH:mm"));
                }
                // Clears any handler a recycled row kept from a stateHaven bind, so labels in this
                // mode never respond to taps.
                vh.check.setOnClickListener(null);
            }else if(state == stateHaven){
                vh.time.setText("申请时间：" + StringUtil.TimeToTime(info.getCreateTime(), "MM月dd日 HH:mm"));
                vh.check.setVisibility(View.VISIBLE);
                vh.check.setText(getDoStatusString(info.getDoStatus()));
                // Only status "0" gets a click handler and the label's own colour back. Statuses
                // "1" and "2" get fixed colors and clear any handler.
                if(info.getDoStatus().equals("2")){
                    vh.check.setTextColor(Color.parseColor("#ff001e"));
                    vh.check.setOnClickListener(null);
                }else if(info.getDoStatus().equals("1")){
                    vh.check.setTextColor(Color.parseColor("#97c711"));
                    vh.check.setOnClickListener(null);
                }else if(info.getDoStatus().equals("0")){
                    vh.check.setTextColor(vh.checkColors);
                    vh.check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(listener != null){
                                listener.onSelect(info.getApplyDoGuid());
                            }
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Maps a review status to its label: "0" gives 未审核 (not reviewed), "1" gives 已通过 (approved)
     * and "2" gives 未通过 (not approved); null or any other value, such as "3", gives an empty
     * string.
     */
    public String getDoStatusString(String DoStatus){
        if(DoStatus != null) {
            if (DoStatus.equals("0"))
                return "未审核";
            else if (DoStatus.equals("1"))
                return "已通过";
            else if (DoStatus.equals("2"))
                return "未通过";
            else
                return "";
        }else
            return "";
    }

    /**
     * Only stores the mode; shown rows change on their next bind, since this method does not call
     * notifyDataSetChanged.
     */
    public void setState(int state){
        this.state = state;
    }

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView check;
        ColorStateList checkColors;
    }

    /**
     * Optional; while it is null, taps on unreviewed labels do nothing.
     */
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the getApplyDoGuid value of the row whose unreviewed label was tapped.
     */
    public interface OnSelectListener {
        void onSelect(String id);
    }
}
