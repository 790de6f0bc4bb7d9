/*
 * A serializable record of one scheduled course. It holds ids, names, date, section, rooms and
 * staff as Strings, and four ints that pair a limit with a selected count for members and for free
 * places. Nothing here computes or checks these counts; they are only stored and returned.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * 一节课：its lesson, date, section, room, teachers and the counts against its limits.
 */
public class Course implements Serializable {
    /**
     * The course id is distinct from LessonGuid: several courses can share one lesson.
     */
    private String CourseGuid;
    private String CourseName;
    private String LessonGuid;
    private String LessonName;
    private String LessonAgeInfo;
    private String CourseDate;
    private String ClassSectionName;
    /**
     * ClassroomName and RoomName are separate fields, each with its own getter, and either can be
     * filled without the other.
     */
    private String ClassroomName;
    private String RoomName;
    /**
     * Teachers and Assistants each hold every name in one String, not a list.
     */
    private String Teachers;
    private String Assistants;
    /**
     * This is the limit for member places. It is paired with SelMemberCount: with a limit of 10
     * and 7 selected, 3 places remain. That difference is left to callers.
     */
    private int MemberLimitCount;
    /**
     * This is the limit for free places, paired with SelFreeCount in the same way.
     */
    private int FreeLimitCount;
    /**
     * The ints default to 0, and no setter stops a selected count from passing its limit.
     */
    private int SelMemberCount;
    private int SelFreeCount;

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String courseGuid) {
        this.CourseGuid = courseGuid;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        this.CourseName = courseName;
    }

    public String getLessonGuid() {
        return LessonGuid;
    }

    public void setLessonGuid(String lessonGuid) {
        this.LessonGuid = lessonGuid;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        this.LessonName = lessonName;
    }

    public String getLessonAgeInfo() {
        return LessonAgeInfo;
    }

    public void setLessonAgeInfo(String lessonAgeInfo) {
        this.LessonAgeInfo = lessonAgeInfo;
    }

    public String getCourseDate() {
        return CourseDate;
    }

    public void setCourseDate(String courseDate) {
        this.CourseDate = courseDate;
    }

    public String getClassSectionName() {
        return ClassSectionName;
    }

    public void setClassSectionName(String classSectionName) {
        this.ClassSectionName = classSectionName;
    }

    public String getClassroomName() {
        return ClassroomName;
    }

    public void setClassroomName(String classroomName) {
        this.ClassroomName = classroomName;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        this.RoomName = roomName;
    }

    public String getTeachers() {
        return Teachers;
    }

    public void setTeachers(String teachers) {
        this.Teachers = teachers;
    }

    public String getAssistants() {
        return Assistants;
    }

    public void setAssistants(String assistants) {
        this.Assistants = assistants;
    }

    public int getMemberLimitCount() {
        return MemberLimitCount;
    }

    public void setMemberLimitCount(int memberLimitCount) {
        this.MemberLimitCount = memberLimitCount;
    }

    public int getFreeLimitCount() {
        return FreeLimitCount;
    }

    public void setFreeLimitCount(int freeLimitCount) {
        this.FreeLimitCount = freeLimitCount;
    }

    public int getSelMemberCount() {
        return SelMemberCount;
    }

    public void setSelMemberCount(int selMemberCount) {
        this.SelMemberCount = selMemberCount;
    }

    public int getSelFreeCount() {
        return SelFreeCount;
    }

    public void setSelFreeCount(int selFreeCount) {
        this.SelFreeCount = selFreeCount;
    }
}
