/*
 * Shows a titled list of strings in a focusable popup dropped below an anchor, and reports which
 * row was tapped. The constructor wires the ListView to an adapter that starts empty.
 * setMenuTitle, setMenuItemList and setOnMenuItemClickListener fill it in, and show drops it under
 * the anchor. A tap on a row does not dismiss the popup.
 */
package com.lorvenix.earlyeducation.view.MyPopuWindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu under a view: a title and the items to choose from.
 */
public class SelectPopuWindows extends PopupWindow {

    public interface OnMenuItemSelectListener {
        /**
         * The position is zero-based and indexes the list last passed to setMenuItemList.
         */
        void OnMenuItemSelect(int postion);
    }

    private final TextView title;
    private final ArrayAdapter<String> adapter;
    private OnMenuItemSelectListener listener;

    public SelectPopuWindows(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.select_popu_windows, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        title = (TextView) view.findViewById(R.id.menu_title);
        ListView list = (ListView) view.findViewById(R.id.menu_list);
        // The adapter keeps its own list, so clear and addAll below change that list and never the
        // caller's.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is read at tap time, so the listener called is the one set most
                // recently, even if it was set or replaced after construction.
                if (listener != null) {
                    listener.OnMenuItemSelect(position);
                }
            }
        });
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        setOutsideTouchable(true);
    }

    public void setMenuTitle(String text) {
        title.setText(text);
    }

    public void setMenuItemList(List<String> items) {
        // Replaces rather than appends: setting [a, b] after [x, y, z] leaves two rows.
        adapter.clear();
        adapter.addAll(items);
    }

    public void setOnMenuItemClickListener(OnMenuItemSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
