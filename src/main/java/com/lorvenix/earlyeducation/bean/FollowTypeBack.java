/*
 * Wraps a list of FollowType options with the fields from BaseResult; the list is null until
 * setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class FollowTypeBack extends BaseResult {
    private List<FollowType> data;

    public List<FollowType> getData() {
        return data;
    }

    public void setData(List<FollowType> data) {
        this.data = data;
    }
}
