/*
 * Wraps a list of FollowVisit entries with the fields from BaseResult; the list is null until
 * setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class FollowVisitBack extends BaseResult {
    private List<FollowVisit> data;

    public List<FollowVisit> getData() {
        return data;
    }

    public void setData(List<FollowVisit> data) {
        this.data = data;
    }
}
