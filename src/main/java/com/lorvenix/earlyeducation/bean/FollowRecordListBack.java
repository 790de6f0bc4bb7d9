/*
 * Wraps a list of FollowRecord entries with the fields from BaseResult; the list is null until
 * setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class FollowRecordListBack extends BaseResult {
    private List<FollowRecord> data;

    public List<FollowRecord> getData() {
        return data;
    }

    public void setData(List<FollowRecord> data) {
        this.data = data;
    }
}
