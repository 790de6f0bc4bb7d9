package com.lorvenix.earlyeducation.units;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUnits {

    /** The rows the server answers a page with. */
    public static final int PAGE_SIZE = 10;

    /** How a list is being loaded: first load, pull down or pull up. */
    public enum Mode {
        NORMAL, PULL_FROM_START, PULL_FROM_END
    }

    /** The page that follows the rows already shown, counting from 1; a short last page counts as held. */
    public static int getPage(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE + 1;
    }

    /** Sizes a list inside a scroll view to the height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
