/*
 * Base for lists whose rows share one three-line layout. getView inflates a new row or reuses an
 * old one, caches its three text views in a ViewHolder kept as the row's tag, and hands them with
 * the item to the subclass's bind. Subclasses only decide what each line says.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;

/**
 * Rows of three lines: a title, a time and a detail.
 */
public abstract class LineItemAdapter<T> extends MyBaseAdapter<T> {

    public LineItemAdapter(Context context) {
        super(context);
    }

    /** Fills the three lines of a row with the item. */
    protected abstract void bind(T item, TextView title, TextView time, TextView detail);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.line_item, null);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            // The detail line is the view with the id room in this layout.
            vh.detail = (TextView) convertView.findViewById(R.id.room);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // bind runs for new and reused rows alike, so it must set all three lines or a reused row
        // keeps old text.
        bind(mList.get(position), vh.title, vh.time, vh.detail);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView detail;
    }
}
