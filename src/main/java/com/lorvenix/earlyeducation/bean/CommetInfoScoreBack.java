/*
 * Extends BaseResult with the list of CommetInfoScore items; the list is null until it is set.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * The school's score items.
 */
public class CommetInfoScoreBack extends BaseResult {
    private List<CommetInfoScore> data;

    public List<CommetInfoScore> getData() {
        return data;
    }

    public void setData(List<CommetInfoScore> data) {
        this.data = data;
    }
}
