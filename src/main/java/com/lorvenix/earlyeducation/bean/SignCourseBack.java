/*
 * Extends BaseResult with the list of Course entries for a day; the list is null until it is set.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * The teacher's courses of a day.
 */
public class SignCourseBack extends BaseResult {
    private List<Course> result;

    public List<Course> getResult() {
        return result;
    }

    public void setResult(List<Course> result) {
        this.result = result;
    }
}
