/*
 * Adds a visit time, notes and an int doStatus to the shared FollowBase fields for a visit
 * follow-up.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * 参观跟踪
 */
public class FollowVisit extends FollowBase implements Serializable {
    private String VisitTime;
    private String Notes;
    private int doStatus;

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String visitTime) {
        VisitTime = visitTime;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(int doStatus) {
        this.doStatus = doStatus;
    }
    public boolean hasConfirm(){
        // Treats both 1 and 2 as confirmed. 0 or any other value, including the unset default, is
        // not.
        return doStatus==1||doStatus==2;
    }
}
