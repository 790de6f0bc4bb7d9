/*
 * Carries a list of FollowActivities entries with the fields inherited from BaseResult; the list
 * is null until setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * 活动跟踪
 */
public class FollowActivitiesBack extends BaseResult {
    private List<FollowActivities> data;

    public List<FollowActivities> getData() {
        return data;
    }

    public void setData(List<FollowActivities> data) {
        this.data = data;
    }
}
