/*
 * A focusable popup whose content is a ListView of MessageInfo rows shown through a
 * MessageInfoAdapter. The caller's listener goes to the adapter, which reports a picked row to
 * onSelect by its position in the given list.
 */
package com.lorvenix.earlyeducation.view.MyPopuWindows;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.adapter.MessageInfoAdapter;
import com.lorvenix.earlyeducation.bean.MessageInfo;

import java.util.List;

/**
 * The members of a message list; each row can be picked by its position.
 */
public class MessageInfoListWindow extends PopupWindow {

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public MessageInfoListWindow(Context context, List<MessageInfo> list, OnSelectListener listener) {
        // The popup fills the width, wraps its height and is focusable.
        super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The listener is handed to the adapter, so row selection comes from the adapter rather
        // than from the ListView.
        MessageInfoAdapter adapter = new MessageInfoAdapter(context, listener);
        adapter.setList(list);
        ((ListView) getContentView()).setAdapter(adapter);
        // The popup is given a white background drawable.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
    }
}
