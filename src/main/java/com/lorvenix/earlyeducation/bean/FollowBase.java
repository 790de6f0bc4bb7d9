/*
 * Gathers the fields shared by visit follow-ups and trial-class follow-ups: follow and visit
 * identifiers, member name and pictures, status and type codes, a parameter pair, visit content
 * and a confirmation status. FollowVisit and FollowListen extend it and so inherit these accessors
 * and the two confirmation helpers at the end. The confirmation status is a String code, and both
 * helpers compare it with string literals rather than parsing it.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * 参观跟踪和试听跟踪的共有特征
 */
public class FollowBase implements Serializable{
    private String MemberFollowGuid;
    private String MemberVisitGuid;
    private String MemberGuid;
    private String MemberName;
    private String memberPic;
    private String memberPic_thumb;
    private String StatusType;

    private String MemberTypeGuid;
    private String paramGuid;
    private String paramName;

    /**
     * Expected to be "0", "1" or "2". For any other value, or null, the helpers below give no
     * label and no confirmed state.
     */
    private String confirmStatus;
    private String confirmVisitTime;

    private String visitContent;

    public String getMemberFollowGuid() {
        return MemberFollowGuid;
    }

    public void setMemberFollowGuid(String memberFollowGuid) {
        MemberFollowGuid = memberFollowGuid;
    }

    public String getMemberVisitGuid() {
        return MemberVisitGuid;
    }

    public void setMemberVisitGuid(String memberVisitGuid) {
        MemberVisitGuid = memberVisitGuid;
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

    public String getStatusType() {
        return StatusType;
    }

    public void setStatusType(String statusType) {
        StatusType = statusType;
    }

    public String getMemberTypeGuid() {
        return MemberTypeGuid;
    }

    public void setMemberTypeGuid(String memberTypeGuid) {
        MemberTypeGuid = memberTypeGuid;
    }

    public String getParamGuid() {
        return paramGuid;
    }

    public void setParamGuid(String paramGuid) {
        this.paramGuid = paramGuid;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getConfirmVisitTime() {
        return confirmVisitTime;
    }

    public void setConfirmVisitTime(String confirmVisitTime) {
        this.confirmVisitTime = confirmVisitTime;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }

    //other
    public boolean isConfirm(){
        // equals is called on the literal, so a null status gives false rather than an exception.
        // "1" and "2" both count as confirmed; "0" does not.
        return "1".equals(confirmStatus)||"2".equals(confirmStatus);
    }

    public String getConfirmString(){
        // Maps "0" to "未确认" (unconfirmed), "1" to "已到访" (visited) and "2" to "未到访" (not visited).
        // For null or any other code, e.g. "3", the last branch yields an empty string.
        return "0".equals(confirmStatus)?"未确认":("1".equals(confirmStatus)?"已到访":("2".equals(confirmStatus)?"未到访" : ""));
    }
}
