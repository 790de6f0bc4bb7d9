/*
 * Universal Image Loader callback for head images. It writes to the ImageView given at
 * construction rather than the view passed to each callback. A loaded bitmap is shown
 * centre-cropped, and a failure or null bitmap shows head_fail. Start and cancel do nothing.
 */
package com.lorvenix.earlyeducation.units;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvenix.earlyeducation.R;

public class MyHeadLoadingListener implements ImageLoadingListener {
    ImageView imageView;
    public MyHeadLoadingListener(ImageView imageView){
        this.imageView=imageView;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * The scale type is left unchanged here, so the fallback is drawn with whatever scale the view
     * already had.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (imageView!=null) {
            imageView.setImageResource(R.drawable.head_fail);
        }
    }

    /**
     * A completed load with a null bitmap is treated like a failure.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (imageView!=null) {
            if (loadedImage!=null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(loadedImage);
            }else {
                imageView.setImageResource(R.drawable.head_fail);
            }
        }
    }


    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
