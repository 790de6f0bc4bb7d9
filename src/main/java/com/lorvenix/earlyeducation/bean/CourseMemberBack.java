/*
 * Extends BaseResult with the list of CourseMember bookings for a course; the list is null until
 * it is set.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * The members booked on a course.
 */
public class CourseMemberBack extends BaseResult {
    private List<CourseMember> result;

    public List<CourseMember> getResult() {
        return result;
    }

    public void setResult(List<CourseMember> result) {
        this.result = result;
    }
}
