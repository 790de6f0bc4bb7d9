/*
 * Stand-in for the face engine's error codes (see FaceEngine).
 */
package com.arcsoft.face;

public class ErrorInfo {
    public static final int MOK = 0;
    public static final int MERR_ASF_ACTIVATION_FAIL = 90115;
    public static final int MERR_ASF_NOT_ACTIVATED = 90116;
}
