package com.lorvenix.earlyeducation.view.camera;

import android.hardware.Camera;

/**
 * Listener for events that happen with the camera.
 */
public interface CameraListener {

    /**
     * Method called just before the camera is opened.
     *
     * @param camera
     * @param camerId
     * @param angle
     * @param mirror
     */
    void onCameraOpened(Camera camera, int camerId, int angle, boolean mirror);

    /**
     * Method called just before the camera is closed.
     */
    void onCameraClosed();

    /**
     * Method called if there was an error opening the camera.
     *
     * @param exception
     */
    void onCameraError(Exception exception);

    /**
     * Method called when some preview data is received.
     *
     * @param data the preview data
     */
    void onPreview(byte[] data, Camera camera);

    /**
     * Method called when a previous camera parameter change takes effect.
     *
     * @param previewWidth  the new preview width
     * @param previewHeight the new preview height
     */
    void onCameraConfigurationChanged(int previewWidth, int previewHeight);
}
