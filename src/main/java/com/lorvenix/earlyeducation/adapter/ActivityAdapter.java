/*
 * Fills activity list rows with a free-or-paid badge, the title, start time, address and a picture
 * loaded through the Universal Image Loader singleton. Rows are recycled through a ViewHolder kept
 * in the view's tag. Each bind therefore resets every field, including the photo's scale type,
 * because a reused row still holds the previous item's state. The picture stays centred until a
 * bitmap arrives and then switches to centre-crop; a failed load or an empty URL shows a fallback
 * image.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.ActivityList;

public class ActivityAdapter extends MyBaseAdapter<ActivityList> {
    public ActivityAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and its child views are looked up once; later binds reuse them
        // through the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_item, null);
            vh.costView = (ImageView) convertView.findViewById(R.id.cost_view);
            vh.photoView = (ImageView) convertView.findViewById(R.id.photo_view);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the row exactly as a previous bind left it.
        final ActivityList info = mList.get(position);
        if (info != null) {

            // A DoProperties value of 0 marks the activity as free; any other value, such as 1 or
            // 5, shows the cost badge.
            if (info.getDoProperties() == 0) {
                vh.costView.setImageResource(R.drawable.free);
            } else {
                vh.costView.setImageResource(R.drawable.cost);
            }
            vh.title.setText(info.getDoTitle());
            vh.time.setText(info.getStartTime());
            vh.address.setText(info.getAddress());
            final ViewHolder holder = vh;
            // Reset to CENTER on every bind so that a recycled row whose last photo was cropped
            // starts over until the new load completes.
            holder.photoView.setScaleType(ImageView.ScaleType.CENTER);
            if (info.getFirstPicture() != null && info.getFirstPicture().length() > 0) {
                // The listener decides the final look of the image view, so the loader's own
                // result only shows through these callbacks.
                ImageLoader.getInstance().displayImage(info.getFirstPicture(), vh.photoView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.photoView.setImageResource(R.drawable.image_fail_l);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A completed load that hands back no bitmap is treated as a failure and
                        // gets the same fallback image.
                        if (loadedImage != null) {
                            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.photoView.setImageBitmap(loadedImage);
                        } else {
                            holder.photoView.setImageResource(R.drawable.image_fail_l);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            } else {
                // A null or empty picture URL shows the fail image directly, starts no load and
                // cancels one that the row still has on its way.
                ImageLoader.getInstance().cancelDisplayTask(vh.photoView);
                vh.photoView.setImageResource(R.drawable.image_fail_l);
            }

        }
        // Returns either the freshly inflated row or the recycled one, now bound to this position.
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        ImageView costView;
        ImageView photoView;
        TextView title;
        TextView time;
        TextView address;
    }
}
