/*
 * Offers a choice between picking a photo file and taking one with the camera, in a focusable
 * popup as wide as the screen. The constructor inflates the layout and sends all three buttons to
 * onClick; a caller sets an OnPhotoSelect and then calls show. Each click dismisses the popup
 * before reporting file or camera to the listener, and cancel only dismisses.
 */
package com.lorvenix.earlyeducation.view.MyPopuWindows;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorvenix.earlyeducation.R;

/**
 * Asks where a photo comes from: the gallery or the camera.
 */
public class PhotoSelectWindows extends PopupWindow implements View.OnClickListener {

    public interface OnPhotoSelect {
        void onSelectFile();

        void onSelectCamera();
    }

    private OnPhotoSelect onPhotoSelect;

    public PhotoSelectWindows(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.photo_select_windows, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.select_file).setOnClickListener(this);
        getContentView().findViewById(R.id.select_camera).setOnClickListener(this);
        getContentView().findViewById(R.id.select_cancel).setOnClickListener(this);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        setOutsideTouchable(true);
    }

    public void setOnPhotoSelect(OnPhotoSelect onPhotoSelect) {
        this.onPhotoSelect = onPhotoSelect;
    }

    /** Shows the choice at the bottom of the screen, or under the view when atBottom is false. */
    public void show(View view, boolean atBottom) {
        if (atBottom) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            showAsDropDown(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the popup is already closed when a listener runs; with no
        // listener set, a click only closes it.
        dismiss();
        if (onPhotoSelect == null) {
            return;
        }
        // Any other id, such as select_cancel, gets no callback.
        if (v.getId() == R.id.select_file) {
            onPhotoSelect.onSelectFile();
        } else if (v.getId() == R.id.select_camera) {
            onPhotoSelect.onSelectCamera();
        }
    }
}
