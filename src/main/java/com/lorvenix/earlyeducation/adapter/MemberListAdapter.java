/*
 * Lists members with a name, a status and a selected/unselected marker. The marker comes from
 * matching each member's guid against two selection lists supplied by the caller. The type given
 * at construction decides which list gives the highlight color: type 0 favours the apply list and
 * type 1 the order list. A member found only in the other list is marked selected but greyed.
 * Tapping a row first reports the member to the listener and then recomputes that row's marker, so
 * changes the listener makes to the shared lists show on the row at once.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.MemberBack;
import com.lorvenix.earlyeducation.view.MyTextView;

import java.util.List;

public class MemberListAdapter extends MyBaseAdapter<MemberBack.Member> {

    /**
     * Receiver of row taps; may stay null, in which case a tap only refreshes the marker.
     */
    onItemSelectListener listener;

    /**
     * Stores both lists by reference and does not redraw; call notifyDataSetChanged afterwards so
     * visible rows pick them up.
     */
    public void setSelectMemberList(List<MemberBack.Member> applyMemberList, List<MemberBack.Member> orderMemberList) {
        this.applyMemberList = applyMemberList;
        this.orderMemberList = orderMemberList;
    }

    private List<MemberBack.Member> applyMemberList;
    private List<MemberBack.Member> orderMemberList;

    /**
     * Only 0 and 1 pick a highlight list; any other value leaves every selected member greyed.
     */
    int type = 0;

    public MemberListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.item_member_list, null);
            vh = new ViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.type = (TextView) convertView.findViewById(R.id.type);
            vh.select = (MyTextView) convertView.findViewById(R.id.select);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.name.setText(mList.get(position).getRealName());
        vh.type.setText(mList.get(position).getMemberStatus());

        // Until setSelectMemberList has supplied lists, every row shows unselected.
        if (applyMemberList == null && orderMemberList == null) {
            vh.select.setText(R.string.unselect);
            vh.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
        } else {
            boolean inApplyList = false;
            boolean inOrderList = false;
            // Membership is a full scan comparing guids with equals, so a duplicate entry in a
            // list has no extra effect.
            for (int i = 0; i < applyMemberList.size(); i++) {
                if (mList.get(position).getMemberGuid().equals(applyMemberList.get(i).getMemberGuid())) {
                    inApplyList = true;
                }
            }

            for (int i = 0; i < orderMemberList.size(); i++) {
                if (mList.get(position).getMemberGuid().equals(orderMemberList.get(i).getMemberGuid())) {
                    inOrderList = true;
                }
            }

            if (inApplyList || inOrderList) {
                vh.select.setText(R.string.select);
                // && binds tighter than ||, so this reads (type 0 and in apply) or (type 1 and in
                // order). For example, with type 1 a member found only in the apply list is shown
                // selected but in the grey color.
                if (type == 0 && inApplyList || type == 1 && inOrderList) {
                    vh.select.setTextColor(mContext.getResources().getColor(R.color.theme_bg));
                } else {
                    vh.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
                }
            } else {
                vh.select.setText(R.string.unselect);
                vh.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
            }
        }
        final ViewHolder holder = vh;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemSelect(mList.get(position));
                }
                // Repeats the binding logic on the holder captured at bind time. Because it runs
                // after the listener, the marker reflects the lists as the listener left them.
                if (applyMemberList == null && orderMemberList == null) {
                    holder.select.setText(R.string.unselect);
                    holder.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
                } else {
                    boolean inApplyList = false;
                    boolean inOrderList = false;
                    for (int i = 0; i < applyMemberList.size(); i++) {
                        if (mList.get(position).getMemberGuid().equals(applyMemberList.get(i).getMemberGuid())) {
                            inApplyList = true;
                        }
                    }

                    for (int i = 0; i < orderMemberList.size(); i++) {
                        if (mList.get(position).getMemberGuid().equals(orderMemberList.get(i).getMemberGuid())) {
                            inOrderList = true;
                        }
                    }

                    if (inApplyList || inOrderList) {
                        holder.select.setText(R.string.select);
                        if (type == 0 && inApplyList || type == 1 && inOrderList) {
                            holder.select.setTextColor(mContext.getResources().getColor(R.color.theme_bg));
                        } else {
                            holder.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
                        }
                    } else {
                        holder.select.setText(R.string.unselect);
                        holder.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView name, type;
        MyTextView select;
    }

    public void setListener(onItemSelectListener listener) {
        this.listener = listener;
    }


    public interface onItemSelectListener {
        void onItemSelect(MemberBack.Member member);
    }
}
