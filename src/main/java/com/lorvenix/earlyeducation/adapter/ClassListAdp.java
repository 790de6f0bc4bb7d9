/*
 * Shows class names and marks, with a fixed highlight colour, the class whose guid matches
 * currentClass; each call inflates a new row without reusing convertView.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.BBSClassList;

public class ClassListAdp extends MyBaseAdapter<BBSClassList> {
    /**
     * Compared with each item's class guid, not its name; while it is null, no row is highlighted.
     */
    private String currentClass;

    public ClassListAdp(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = mInflater.inflate(R.layout.calssname, null);
        TextView tv = (TextView) itemView.findViewById(R.id.classname);
        tv.setText(mList.get(position).getClassName());
        if (currentClass != null && currentClass.equals(mList.get(position).getClassGuid())) {
            tv.setTextColor(Color.parseColor("#6ab252"));
        } else {
            tv.setTextColor(Color.parseColor("#ffffff"));
        }
        return itemView;
    }

    public void setCurrentClass(String temp) {
        currentClass = temp;
    }
}
