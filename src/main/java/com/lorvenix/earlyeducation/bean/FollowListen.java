/*
 * Adds trial-class details (lesson, class, room, teachers and course date) to the shared follow
 * fields of FollowBase, each a String with a getter and setter. Its confirmation state comes from
 * the inherited isConfirm and getConfirmString.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * 试听跟踪
 */
public class FollowListen extends FollowBase implements Serializable {
    /**
     * A class-level String constant holding "1". Being static final, it is shared by all instances
     * and is not one of the serialized fields.
     */
    public static final String VISITWAY = "1";
    private String LessonName;
    private String CourseDate;
    private String Teachers;
    private String RoomName;
    private String ClassName;

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public String getCourseDate() {
        return CourseDate;
    }

    public void setCourseDate(String courseDate) {
        CourseDate = courseDate;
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

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
