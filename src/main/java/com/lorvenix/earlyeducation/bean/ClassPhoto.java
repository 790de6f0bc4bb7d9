/*
 * Holds one course album: course details plus two parallel lists of picture addresses, where the
 * small address at each index matches the large one at the same index. deleteImage and
 * addImageUrls change both lists together so they stay the same length. The plain setters replace
 * one list alone, so a caller setting them must keep the lengths equal.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 班级相册：a course's album, with each picture's small and large address at the same index.
 */
public class ClassPhoto implements Serializable {
    private String ClassPhotoGuid;
    private String CourseGuid;
    private String CourseName;
    private String Teachers;
    private String RoomName;
    private String CourseDate;
    private String Notes;
    /**
     * Both lists start empty so the helpers below work on a fresh object.
     */
    private List<String> SmallPictures = new ArrayList<>();
    private List<String> Pictures = new ArrayList<>();

    public String getClassPhotoGuid() {
        return ClassPhotoGuid;
    }

    public void setClassPhotoGuid(String classPhotoGuid) {
        ClassPhotoGuid = classPhotoGuid;
    }

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String courseGuid) {
        CourseGuid = courseGuid;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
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

    public String getCourseDate() {
        return CourseDate;
    }

    public void setCourseDate(String courseDate) {
        CourseDate = courseDate;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public List<String> getSmallPictures() {
        return SmallPictures;
    }

    public void setSmallPictures(List<String> smallPictures) {
        SmallPictures = smallPictures;
    }

    public List<String> getPictures() {
        return Pictures;
    }

    public void setPictures(List<String> pictures) {
        Pictures = pictures;
    }

    //other
    public int getSize() {
        // Counts the large list, which equals the small count while the two lists stay paired.
        return Pictures.size();
    }

    public List<String> getSmallPictureList() {
        return SmallPictures;
    }

    public List<String> getLargePictureList() {
        return Pictures;
    }

    public String getFirstSmallPicture() {
        // Returns null rather than throwing for an empty album.
        return SmallPictures.isEmpty() ? null : SmallPictures.get(0);
    }

    /** Removes the picture with this small or large address, both its sizes. */
    public void deleteImage(String url) {
        for (int i = 0; i < Pictures.size(); i++) {
            // Matches either size, and reads SmallPictures at the same index, so it relies on both
            // lists having equal length.
            if (Pictures.get(i).equals(url) || SmallPictures.get(i).equals(url)) {
                Pictures.remove(i);
                SmallPictures.remove(i);
                // Only the first match is removed.
                return;
            }
        }
    }

    /** Adds the pictures of comma-separated addresses, each at one size for both. */
    public void addImageUrls(String urls) {
        for (String url : urls.split(",")) {
            // Empty pieces are skipped, so "a.jpg,,b.jpg," adds two pictures.
            if (url.length() > 0) {
                Pictures.add(url);
                // The same address goes into both lists, so a picture added here has no separate
                // thumbnail.
                SmallPictures.add(url);
            }
        }
    }
}
