/*
 * Stand-in for the face engine's detected face (see FaceEngine).
 */
package com.arcsoft.face;

import android.graphics.Rect;

public class FaceInfo {
    private Rect rect = new Rect();

    public Rect getRect() {
        return rect;
    }
}
