/*
 * A serializable holder for the lesson a comment belongs to: its course, teachers, room, date,
 * section and pictures. Every field is a plain String that is stored and returned exactly as it
 * was set, with no parsing or checks.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A lesson that was commented on.
 */
public class CommentClass implements Serializable {
    private String CourseName;
    /**
     * All teacher names share one String rather than a list, so any splitting into single names
     * happens outside this class.
     */
    private String TeacherNames;
    private String ClassroomName;
    /**
     * The date is kept as raw text; StringUtil.TimeToTime or CheckTime can reformat text in the
     * server's time forms.
     */
    private String CourseDate;
    private String ClassSectionName;
    /**
     * The pictures also share a single String, not a list.
     */
    private String Pictures;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        this.CourseName = courseName;
    }

    public String getTeacherNames() {
        return TeacherNames;
    }

    public void setTeacherNames(String teacherNames) {
        this.TeacherNames = teacherNames;
    }

    public String getClassroomName() {
        return ClassroomName;
    }

    public void setClassroomName(String classroomName) {
        this.ClassroomName = classroomName;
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

    public String getPictures() {
        return Pictures;
    }

    public void setPictures(String pictures) {
        this.Pictures = pictures;
    }
}
