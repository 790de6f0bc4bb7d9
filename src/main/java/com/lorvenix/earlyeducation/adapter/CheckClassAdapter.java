/*
 * Shows classes as rows with a round initial badge, the class name and a member count. The badge
 * shows the first character of the class name, and its text colour cycles through four configured
 * colours by row position. setList swaps in a new list and redraws it.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.CheckClass;
import com.lorvenix.earlyeducation.units.DefaultConfig;
import com.lorvenix.earlyeducation.view.CircleTextView;

import java.util.List;

public class CheckClassAdapter extends MyBaseAdapter<CheckClass> {

    public CheckClassAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Recycles a view only if it carries a tag; a view without one is replaced by a freshly
        // inflated row.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.check_class_item, null);
            vh.classImg = (CircleTextView) convertView.findViewById(R.id.class_img);
            vh.className = (TextView) convertView.findViewById(R.id.class_name);
            vh.classNum = (TextView) convertView.findViewById(R.id.class_num);
            convertView.setTag(vh);
        }
        // Rows with a null or empty class name get no name or initial, since substring(0, 1)
        // needs at least one character.
        if (mList.get(position).getClassName() != null && mList.get(position).getClassName().length() > 0) {
            vh.className.setText(mList.get(position).getClassName());
            vh.classImg.setText(mList.get(position).getClassName().substring(0, 1));
            // The colour comes from the position, not the class: for example position 6 gives 6 %
            // 4 = 2, which is orange, so the colours repeat every four rows.
            vh.classImg.setTextColor(getRandColor(position % 4));
            vh.classImg.setBackgroundColor(mContext.getResources().getColor(R.color.list_bg));
            // The member count is followed by " 人" (people), for example "12 人".
            vh.classNum.setText(mList.get(position).getClassMemberCount() + " 人");
        } else {
            vh.className.setText("");
            vh.classImg.setText("");
            // The count is still shown when the name is missing, while the name and badge are
            // cleared so a recycled row keeps no old text.
            vh.classNum.setText(mList.get(position).getClassMemberCount() + " 人");
        }
        return convertView;
    }

    /**
     * Maps 0 to blue, 1 to green, 2 to orange and 3 to red; any other input falls back to blue.
     */
    private int getRandColor(int s) {
        int color;
        switch (s) {
            case 0:
                color = DefaultConfig.blueColor;
                break;
            case 1:
                color = DefaultConfig.greenColor;
                break;
            case 2:
                color = DefaultConfig.orangeColor;
                break;
            case 3:
                color = DefaultConfig.redColor;
                break;
            default:
                color = DefaultConfig.blueColor;
        }
        return color;
    }

    class ViewHolder {
        CircleTextView classImg;
        TextView className;
        TextView classNum;

    }

    @Override
    public void setList(List<CheckClass> list) {
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // also need a notifyDataSetChanged.
        this.mList = list;
        notifyDataSetChanged();
    }
}
