/*
 * A serializable school entry made of the school's id, its name and Pic, all held as Strings and
 * returned as set.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A school the teacher works at.
 */
public class SchoolInfo implements Serializable {
    private String SchoolGuid;
    private String SchoolName;
    /**
     * Pic holds the picture reference as text; it is not decoded here.
     */
    private String Pic;

    public String getSchoolGuid() {
        return SchoolGuid;
    }

    public void setSchoolGuid(String schoolGuid) {
        this.SchoolGuid = schoolGuid;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        this.SchoolName = schoolName;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        this.Pic = pic;
    }
}
