package com.lorvenix.earlyeducation.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer over the camera preview where the faces found are framed.
 */
public class FaceRectView extends View {

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears what the last preview frame drew. */
    public void clearFaceInfo() {
        postInvalidate();
    }
}
