/*
 * Holds one member's entry in a course timetable: its GUIDs, name and an integer status. It also
 * has an isSelect flag that starts false and changes only through setSelect. Implementing
 * Serializable lets the record be written out as a single object.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * 会员课表信息
 */
public class MemberCourse implements Serializable{

    private String MemberCourseGuid;
    private String MemberGuid;
    private String MemberName;
    /**
     * This class gives the integer status no meaning; it defaults to 0.
     */
    private int Status;

    private boolean isSelect;

    public String getMemberCourseGuid() {
        return MemberCourseGuid;
    }

    public void setMemberCourseGuid(String memberCourseGuid) {
        MemberCourseGuid = memberCourseGuid;
    }

    public String getMemberGuid() {
        return MemberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        MemberGuid = memberGuid;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
