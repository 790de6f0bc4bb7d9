/*
 * Lists course managers as selectable teachers, each row showing a name and a select or unselect
 * label. The type field chooses which flag the rows read: 0 reads the main-teacher flag and any
 * other value reads the assistant flag. Tapping a row calls the listener with its position and
 * flips the label at once, based on the flag's state before the tap. The adapter never changes the
 * flags itself, so the next bind shows whatever the flag holds by then.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.InitCourseInfoBack;
import com.lorvenix.earlyeducation.view.MyTextView;

public class AddCourseTeacherAdapter extends MyBaseAdapter<InitCourseInfoBack.Manager> {
    public AddCourseTeacherAdapter(Context context) {
        super(context);
    }

    //0代表主班老师，1代表副班老师
    int type = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_member_list, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.select = (MyTextView) convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mList.get(position).getUserName());
        // Both branches set the text and the colour, so a recycled row never keeps the previous
        // item's look.
        if(type == 0) {
            if (mList.get(position).isMainSelect()) {
                holder.select.setText(R.string.select);
                holder.select.setTextColor(mContext.getResources().getColor(R.color.theme_bg));
            } else {
                holder.select.setText(R.string.unselect);
                holder.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
            }
        }else{
            if (mList.get(position).isAssSelect()) {
                holder.select.setText(R.string.select);
                holder.select.setTextColor(mContext.getResources().getColor(R.color.theme_bg));
            } else {
                holder.select.setText(R.string.unselect);
                holder.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
            }
        }

        // A new listener is attached on every bind; it captures this bind's position and holder,
        // so a recycled row acts on the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before the tap: a selected row turns to unselect and an
                // unselected one turns to select. The listener is called first in both cases.
                if ((type == 0 && mList.get(position).isMainSelect()) || (type == 1 && mList.get(position).isAssSelect())) {
                    if (listener != null) {
                        listener.onItemSelect(position);
                    }
                    holder.select.setText(R.string.unselect);
                    holder.select.setTextColor(mContext.getResources().getColor(R.color.text_grey_light));
                } else {
                    if (listener != null) {
                        listener.onItemSelect(position);
                    }
                    holder.select.setText(R.string.select);
                    holder.select.setTextColor(mContext.getResources().getColor(R.color.theme_bg));
                }
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView name;
        TextView type;
        MyTextView select;
    }

    onItemSelectListener listener;

    public void setListener(onItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next bind of each row, since no notifyDataSetChanged is called here.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Gets only the tapped position; any change to the main or assistant flags is left to the
     * implementer.
     */
    public interface onItemSelectListener {
        void onItemSelect(int position);
    }


}
