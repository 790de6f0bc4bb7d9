/*
 * Wraps a list of FollowDate rows with the fields from BaseResult; the list is null until setData
 * is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * 有效的客户
 */
public class FollowListBack extends BaseResult {
    private List<FollowDate> data;

    public List<FollowDate> getData() {
        return data;
    }

    public void setData(List<FollowDate> data) {
        this.data = data;
    }
}
