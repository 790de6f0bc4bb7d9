/*
 * Backs a three-column photo grid. A list of small image URLs supplies the tiles, a parallel list
 * of large URLs feeds the full-screen pager, and a notes string is passed through to that pager.
 * Each tile is a square one third of the screen wide, padded according to its column and loaded
 * through the Universal Image Loader singleton. A long press toggles a grid-wide delete mode that
 * shows the delete control on every tile and reports the new state. Delete taps report only the
 * tile position, leaving removal and setData to the caller.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.other.ImagePagerActivity;
import com.lorvenix.earlyeducation.units.DensityUtils;
import com.lorvenix.earlyeducation.units.ScreenUtils;
import com.lorvenix.earlyeducation.view.MyTextView;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;

    private List<String> smallList;
    private List<String> largeList;
    private String notes;

    OnLongClickListener listener;

    /**
     * Shared by all tiles; changed by setDeleteState or by a long press, and each change redraws
     * the grid.
     */
    boolean deleteState = false;

    public void setDeleteState(boolean deleteState) {
        this.deleteState = deleteState;
        notifyDataSetChanged();
    }

    public MyGridAdapter(Context context, List<String> smallList, List<String> largeList, String notes) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.smallList = smallList;
        this.largeList = largeList;
        this.notes = notes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no tiles until a list is supplied.
        return smallList == null ? 0 : smallList.size();
    }

    @Override
    public Object getItem(int position) {
        return smallList == null ? null : smallList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return smallList == null || smallList.isEmpty();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyGridViewHolder vh;

        if (convertView == null) {
            vh = new MyGridViewHolder();
            convertView = mInflater.inflate(R.layout.gridview_item, parent, false);
            vh.imageView = (ImageView) convertView.findViewById(R.id.album_image);
            vh.deleteImg = (MyTextView) convertView.findViewById(R.id.delete_img);
            vh.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width and height are both a third of the screen width, so three tiles fill a row; on
            // a 1080-pixel-wide screen each tile is 360 pixels square.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 3, ScreenUtils.getScreenWidth(mContext) / 3);
            convertView.setLayoutParams(params);
            convertView.setTag(vh);
        } else {
            vh = (MyGridViewHolder) convertView.getTag();
        }
        String url = smallList.get(position);
        // Outer columns get a 10dp outer gap and a 5dp inner gap, the middle column gets 5dp on
        // both sides, and every tile gets a 10dp top. For example, position 4 gives 4 % 3 = 1, the
        // middle column.
        if (position % 3 == 0) {
            vh.imageView.setPadding(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 5), 0);
        } else if (position % 3 == 1) {
            vh.imageView.setPadding(DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 5), 0);
        } else {
            vh.imageView.setPadding(DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10), 0);
        }

        if (deleteState) {
            vh.deleteImg.setVisibility(View.VISIBLE);
            vh.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
        } else {
            vh.deleteImg.setVisibility(View.GONE);
        }

        // The tag remembers the URL already loaded into this view, so a rebind with the same URL
        // skips reloading. The tap listener takes this bind's position every time.
        if (!url.equals(vh.imageView.getTag())) {
            ImageLoader.getInstance().displayImage(url, vh.imageView);
            vh.imageView.setTag(url);
        }
        // A new listener on each bind keeps the pager's start index equal to the position this
        // tile now shows.
        vh.imageView.setOnClickListener(new PhotoListenr(position));

        vh.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Flips delete mode for the whole grid, not just this tile; returning true
                // consumes the long press, so no tap follows it.
                deleteState = !deleteState;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onLongClick(deleteState);
                }
                return true;
            }
        });

        return convertView;
    }

    public void setListener(OnLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all three values together and redraws, so the small and large lists stay paired by
     * index.
     */
    public void setData(List<String> smallList, List<String> largeList, String notes) {
        this.smallList = smallList;
        this.largeList = largeList;
        this.notes = notes;
        notifyDataSetChanged();
    }

    class PhotoListenr implements View.OnClickListener {
        int position;

        public PhotoListenr(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Copies the large URLs into an array for ImagePagerActivity.startImagePage, which
            // opens at this tile's position. That index is applied to the large list, so it must
            // follow the same order as the small list.
            String[] photos = new String[largeList.size()];
            for (int i = 0; i < largeList.size(); i++) {
                photos[i] = largeList.get(i);
            }
            ImagePagerActivity.startImagePage(mContext, photos, null, null, position, notes);
        }
    }

    private static class MyGridViewHolder {
        ImageView imageView;
        MyTextView deleteImg;
    }

    public interface OnLongClickListener {
        void onLongClick(boolean state);

        void onDelete(int position);
    }
}
