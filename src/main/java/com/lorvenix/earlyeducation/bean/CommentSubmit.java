package com.lorvenix.earlyeducation.bean;

/**
 * One member's comment as a training school sends it; the scores are the items' JSON without its brackets.
 */
public class CommentSubmit {
    private String MembercourseGuid;
    private String FeedBackInfo;
    private String FeedbackGradeJson;

    public String getMembercourseGuid() {
        return MembercourseGuid;
    }

    public void setMembercourseGuid(String membercourseGuid) {
        this.MembercourseGuid = membercourseGuid;
    }

    public String getFeedBackInfo() {
        return FeedBackInfo;
    }

    public void setFeedBackInfo(String feedBackInfo) {
        this.FeedBackInfo = feedBackInfo;
    }

    public String getFeedbackGradeJson() {
        return FeedbackGradeJson;
    }

    public void setFeedbackGradeJson(String feedbackGradeJson) {
        this.FeedbackGradeJson = feedbackGradeJson;
    }
}
