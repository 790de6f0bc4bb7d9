/*
 * Stand-in for the face engine's head angles (see FaceEngine).
 */
package com.arcsoft.face;

public class Face3DAngle {
    private float yaw;
    private float roll;
    private float pitch;

    public float getYaw() {
        return yaw;
    }

    public float getRoll() {
        return roll;
    }

    public float getPitch() {
        return pitch;
    }
}
