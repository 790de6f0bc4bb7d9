/*
 * Gathers the fields of a course to be scheduled or changed, as one object of getters and setters
 * with no logic of its own. Single references such as the room and the section are strings of the
 * form "guid|name", and the people lists hold one such string per person, with members in the form
 * "guid|flag|1". Nothing here checks these formats, so whoever fills the object must build them
 * correctly.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * A course to schedule or change (ScheduleLesson): guids and names travel as "guid|name", members as "guid|flag|1".
 */
public class AddCourse {
    /**
     * Guid of the course this object describes.
     */
    private String CourseGuid;
    private String LessonGuid;
    private String LessonSeriesGuid;
    private String ClassName;
    private String CourseDate;
    /**
     * The room as one "guid|name" string.
     */
    private String ClassRoomInfo;
    /**
     * The class section as one "guid|name" string.
     */
    private String ClassSectionInfo;
    /**
     * One "guid|name" entry per teacher; null until it is set.
     */
    private List<String> TeacherInfos;
    private List<String> AssistantInfos;
    /**
     * One "guid|flag|1" entry per member.
     */
    private List<String> MemberInfos;
    /**
     * Entries for waiting members; this class does not fix their format.
     */
    private List<String> WaitInfos;
    /**
     * Guid of the person making the change.
     */
    private String OperatorGuid;
    /**
     * Kept as opaque strings that this class never parses.
     */
    private String SendMsgInfo;
    private String SendWxInfo;
    /**
     * A plain int that is 0 until set; its meaning is up to the receiver.
     */
    private int ConfirmValue;

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String courseGuid) {
        this.CourseGuid = courseGuid;
    }

    public String getLessonGuid() {
        return LessonGuid;
    }

    public void setLessonGuid(String lessonGuid) {
        this.LessonGuid = lessonGuid;
    }

    public String getLessonSeriesGuid() {
        return LessonSeriesGuid;
    }

    public void setLessonSeriesGuid(String lessonSeriesGuid) {
        this.LessonSeriesGuid = lessonSeriesGuid;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        this.ClassName = className;
    }

    public String getCourseDate() {
        return CourseDate;
    }

    public void setCourseDate(String courseDate) {
        this.CourseDate = courseDate;
    }

    public String getClassRoomInfo() {
        return ClassRoomInfo;
    }

    public void setClassRoomInfo(String classRoomInfo) {
        this.ClassRoomInfo = classRoomInfo;
    }

    public String getClassSectionInfo() {
        return ClassSectionInfo;
    }

    public void setClassSectionInfo(String classSectionInfo) {
        this.ClassSectionInfo = classSectionInfo;
    }

    public List<String> getTeacherInfos() {
        return TeacherInfos;
    }

    public void setTeacherInfos(List<String> teacherInfos) {
        this.TeacherInfos = teacherInfos;
    }

    public List<String> getAssistantInfos() {
        return AssistantInfos;
    }

    public void setAssistantInfos(List<String> assistantInfos) {
        this.AssistantInfos = assistantInfos;
    }

    public List<String> getMemberInfos() {
        return MemberInfos;
    }

    public void setMemberInfos(List<String> memberInfos) {
        this.MemberInfos = memberInfos;
    }

    public List<String> getWaitInfos() {
        return WaitInfos;
    }

    public void setWaitInfos(List<String> waitInfos) {
        this.WaitInfos = waitInfos;
    }

    public String getOperatorGuid() {
        return OperatorGuid;
    }

    public void setOperatorGuid(String operatorGuid) {
        this.OperatorGuid = operatorGuid;
    }

    public String getSendMsgInfo() {
        return SendMsgInfo;
    }

    public void setSendMsgInfo(String sendMsgInfo) {
        this.SendMsgInfo = sendMsgInfo;
    }

    public String getSendWxInfo() {
        return SendWxInfo;
    }

    public void setSendWxInfo(String sendWxInfo) {
        this.SendWxInfo = sendWxInfo;
    }

    public int getConfirmValue() {
        return ConfirmValue;
    }

    public void setConfirmValue(int confirmValue) {
        this.ConfirmValue = confirmValue;
    }
}
