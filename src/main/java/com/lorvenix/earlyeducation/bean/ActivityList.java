/*
 * Serializable holder of one school activity, each field read and written through a plain getter
 * and setter with no checks.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * An activity of the school: free or paid, its title, time, place and pictures.
 */
public class ActivityList implements Serializable {
    private String DoGuid;
    private String DoTitle;
    private String StartTime;
    private String Address;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    private int DoProperties;
    /**
     * Address of the activity's first picture, if any.
     */
    private String FirstPicture;

    public String getDoGuid() {
        return DoGuid;
    }

    public void setDoGuid(String doGuid) {
        this.DoGuid = doGuid;
    }

    public String getDoTitle() {
        return DoTitle;
    }

    public void setDoTitle(String doTitle) {
        this.DoTitle = doTitle;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        this.StartTime = startTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public int getDoProperties() {
        return DoProperties;
    }

    public void setDoProperties(int doProperties) {
        this.DoProperties = doProperties;
    }

    public String getFirstPicture() {
        return FirstPicture;
    }

    public void setFirstPicture(String firstPicture) {
        this.FirstPicture = firstPicture;
    }
}
