/*
 * A serializable score item made of an id, a display name and two ints. No method relates the
 * grade to the maximum.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A score item of a comment: its name, the grade given and the most it can have.
 */
public class CommetInfoScore implements Serializable {
    private String FeedBackGuid;
    private String FeedBackName;
    /**
     * This field defaults to 0 until it is set. The setters take any int, so a grade above
     * MaxPoint or below zero is stored as given.
     */
    private int Grade;
    private int MaxPoint;

    public String getFeedBackGuid() {
        return FeedBackGuid;
    }

    public void setFeedBackGuid(String feedBackGuid) {
        this.FeedBackGuid = feedBackGuid;
    }

    public String getFeedBackName() {
        return FeedBackName;
    }

    public void setFeedBackName(String feedBackName) {
        this.FeedBackName = feedBackName;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        this.Grade = grade;
    }

    public int getMaxPoint() {
        return MaxPoint;
    }

    public void setMaxPoint(int maxPoint) {
        this.MaxPoint = maxPoint;
    }
}
