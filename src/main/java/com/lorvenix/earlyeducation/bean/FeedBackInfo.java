/*
 * Holds one feedback entry for a member's course: member and lesson names, teachers, room, course
 * time, the feedback text, picture strings and grading data. The String fields mirror the keys in
 * the sample comment, each with a plain getter and setter, and their declarations come after the
 * first group of accessors. Grading appears twice, as the String FeedbackGrade and as a list of
 * CommetInfoScore entries. The two are set independently, so nothing here keeps them in step.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/*
  	"MemberCourseGuid": "2749e36a-7d41-4562-9d64-c721c6d4b8d6",
		"FeedBackInfo": "随机的",
		"MemberName": "1b",
		"LessonName": "3B-10班",
		"RoomName": "P1-Ⅰ",
		"CourseTime": "2014-12-08",
 */
public class FeedBackInfo {
    /**
     * A single String for the pictures rather than a list; this class does not decide how several
     * pictures are packed into it.
     */
    private String pictures;

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getMemberCourseGuid() {
        return MemberCourseGuid;
    }

    public void setMemberCourseGuid(String memberCourseGuid) {
        MemberCourseGuid = memberCourseGuid;
    }

    public String getFeedBackInfo() {
        return FeedBackInfo;
    }

    public void setFeedBackInfo(String feedBackInfo) {
        FeedBackInfo = feedBackInfo;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public String getTeachers() {
        return Teachers;
    }

    public void setTeachers(String teachers) {
        Teachers = teachers;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(String courseTime) {
        CourseTime = courseTime;
    }

    public String getFeedbackGrade() {
        return FeedbackGrade;
    }

    public void setFeedbackGrade(String feedbackGrade) {
        FeedbackGrade = feedbackGrade;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public void setMemberPic(String memberPic) {
        this.memberPic = memberPic;
    }

    public String getMemberPic_thumb() {
        return memberPic_thumb;
    }

    public void setMemberPic_thumb(String memberPic_thumb) {
        this.memberPic_thumb = memberPic_thumb;
    }

    private String MemberCourseGuid;
    /**
     * Java lets a field share its name with the class, so FeedBackInfo here is the feedback text,
     * reached through getFeedBackInfo.
     */
    private String FeedBackInfo;
    private String MemberName;
    private String LessonName;
    private String Teachers;
    private String RoomName;
    private String CourseTime;
    private String FeedbackGrade;
    private String memberPic;
    private String memberPic_thumb;
    private String itemGuid;
    private String itemName;
    /**
     * score and maxPoint are ints that default to 0, so an unset pair reads as 0 out of 0, and a
     * caller dividing one by the other must handle that zero.
     */
    private int score;
    private int maxPoint;
    /**
     * Stays null until setFeedbackGradeJson is called.
     */
    private List<CommetInfoScore> feedbackGradeJson;

    public String getItemGuid() {
        return itemGuid;
    }

    public void setItemGuid(String itemGuid) {
        this.itemGuid = itemGuid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
    }

    public List<CommetInfoScore> getFeedbackGradeJson() {
        return feedbackGradeJson;
    }

    public void setFeedbackGradeJson(List<CommetInfoScore> feedbackGradeJson) {
        this.feedbackGradeJson = feedbackGradeJson;
    }
}
