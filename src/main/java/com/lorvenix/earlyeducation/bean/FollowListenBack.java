/*
 * Wraps a list of FollowListen entries with the fields from BaseResult; the list is null until
 * setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class FollowListenBack extends BaseResult {
    private List<FollowListen> data;

    public List<FollowListen> getData() {
        return data;
    }

    public void setData(List<FollowListen> data) {
        this.data = data;
    }
}
