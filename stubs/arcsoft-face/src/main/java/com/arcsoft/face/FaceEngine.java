/*
 * Stand-in for the face engine, a device SDK under licence that can't be had here. It holds
 * only the members the app calls. Activation always refuses, so every later call answers
 * with the not-activated error and finds no face.
 */
package com.arcsoft.face;

import android.content.Context;

import java.util.List;

public class FaceEngine {
    public static final int CP_PAF_NV21 = 0x802;

    private boolean activated;

    /** There is no licence server to ask: activation is always refused. */
    public int active(Context context, String appId, String sdkKey) {
        activated = false;
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public int init(Context context, long detectMode, int orientPriority, int scale, int maxFaceNum, int mask) {
        return activated ? ErrorInfo.MOK : ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int getVersion(VersionInfo versionInfo) {
        return ErrorInfo.MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int mask) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int getFace3DAngle(List<Face3DAngle> angles) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int unInit() {
        return ErrorInfo.MOK;
    }
}
