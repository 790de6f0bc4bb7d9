/*
 * Stand-in for the face engine's version (see FaceEngine).
 */
package com.arcsoft.face;

public class VersionInfo {
    private String version = "stand-in";

    public String getVersion() {
        return version;
    }
}
