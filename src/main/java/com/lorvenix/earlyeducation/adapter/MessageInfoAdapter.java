/*
 * Shows each message entry's member name with a delete control, and forwards a tap on that control
 * to the OnSelectListener as the row position. The position is written into the delete view's tag
 * on every bind, so a recycled row reports the item it currently shows.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.MessageInfo;
import com.lorvenix.earlyeducation.view.MyPopuWindows.MessageInfoListWindow;
import com.lorvenix.earlyeducation.view.MyTextView;

public class MessageInfoAdapter extends MyBaseAdapter<MessageInfo> {

    private MessageInfoListWindow.OnSelectListener onSelectListener;

    public MessageInfoAdapter(Context context, MessageInfoListWindow.OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.message_info_item, null);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.delete = (MyTextView) convertView.findViewById(R.id.delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MessageInfo message = mList.get(position);
        if (message != null) {
            vh.name.setText(message.getMemberName());
        }
        // Rewritten on each bind; the click handler reads the position back from the clicked view
        // instead of capturing the position argument.
        vh.delete.setTag(position);

        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectListener != null) {
                    // The listener receives only an index into this adapter's list; when it is
                    // null, the tap does nothing.
                    onSelectListener.onSelect((Integer) view.getTag());
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        TextView name;
        MyTextView delete;
    }

}
