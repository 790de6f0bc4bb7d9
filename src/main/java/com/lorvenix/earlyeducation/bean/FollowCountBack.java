/*
 * Wraps a list of FollowCount records with the fields from BaseResult; the list is null until
 * setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class FollowCountBack extends BaseResult {
    private List<FollowCount> data;

    public List<FollowCount> getData() {
        return data;
    }

    public void setData(List<FollowCount> data) {
        this.data = data;
    }
}
