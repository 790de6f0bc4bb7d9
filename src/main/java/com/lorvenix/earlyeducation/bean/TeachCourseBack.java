/*
 * Extends BaseResult with the list of TeachCourse entries; the list is null until it is set.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * The trial courses of a day.
 */
public class TeachCourseBack extends BaseResult {
    private List<TeachCourse> data;

    public List<TeachCourse> getData() {
        return data;
    }

    public void setData(List<TeachCourse> data) {
        this.data = data;
    }
}
