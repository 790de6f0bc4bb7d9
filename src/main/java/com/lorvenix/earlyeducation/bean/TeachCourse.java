/*
 * A serializable trial course entry. It holds the course id and the lesson, room, teachers and
 * time as Strings, which are returned as set.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A trial course of a day that a follow-up can name.
 */
public class TeachCourse implements Serializable {
    /**
     * The id identifies the course when a follow-up names it.
     */
    private String CourseGuid;
    private String LessonName;
    private String RoomName;
    private String Teachers;
    /**
     * The time is raw text, and no date or format is checked.
     */
    private String CourseTime;

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String courseGuid) {
        this.CourseGuid = courseGuid;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        this.LessonName = lessonName;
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

    public String getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(String courseTime) {
        this.CourseTime = courseTime;
    }
}
