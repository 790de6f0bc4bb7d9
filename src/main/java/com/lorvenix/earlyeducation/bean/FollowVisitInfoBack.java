/*
 * A BaseResult subclass that carries a list of FollowVisitInfo records; data stays null until
 * setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class FollowVisitInfoBack extends BaseResult{
    private List<FollowVisitInfo> data;

    public List<FollowVisitInfo> getData() {
        return data;
    }

    public void setData(List<FollowVisitInfo> data) {
        this.data = data;
    }
}
