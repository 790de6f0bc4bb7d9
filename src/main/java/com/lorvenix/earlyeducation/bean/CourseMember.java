/*
 * A serializable booking that ties one member to one course. It holds member details as Strings,
 * and DoStatus and CourseType as ints. The one derived value turns CourseType into a label for
 * display.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A member booked on a course, with the sign-in state (DoStatus) and leave count.
 */
public class CourseMember implements Serializable {
    /**
     * This is the booking's own id, which is different from MemberGuid, the person's id.
     */
    private String MemberCourseGuid;
    private String MemberGuid;
    private String RealName;
    private String MemberPic;
    private String Sex;
    /**
     * The int status defaults to 0 when it is not set; its values are not named in this class.
     */
    private int DoStatus;
    /**
     * The leave count is held as a String, so callers must parse it before doing arithmetic.
     */
    private String LeaveNum;
    /**
     * ReduceHours is also text, not a number.
     */
    private String ReduceHours;
    private int CourseType;

    public String getMemberCourseGuid() {
        return MemberCourseGuid;
    }

    public void setMemberCourseGuid(String memberCourseGuid) {
        this.MemberCourseGuid = memberCourseGuid;
    }

    public String getMemberGuid() {
        return MemberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.MemberGuid = memberGuid;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        this.RealName = realName;
    }

    public String getMemberPic() {
        return MemberPic;
    }

    public void setMemberPic(String memberPic) {
        this.MemberPic = memberPic;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    public int getDoStatus() {
        return DoStatus;
    }

    public void setDoStatus(int doStatus) {
        this.DoStatus = doStatus;
    }

    public String getLeaveNum() {
        return LeaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.LeaveNum = leaveNum;
    }

    public String getReduceHours() {
        return ReduceHours;
    }

    public void setReduceHours(String reduceHours) {
        this.ReduceHours = reduceHours;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        this.CourseType = courseType;
    }

    //other
    public String getCourseTypeString() {
        // Only CourseType 1 gives "体验" (trial). Every other value, including the default 0, gives
        // "会员" (member). For example, CourseType 2 is shown as "会员".
        return CourseType == 1 ? "体验" : "会员";
    }
}
