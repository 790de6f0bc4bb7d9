/*
 * A serializable entry in an activity's applicant list: an id, the member's name, a status and a
 * creation time, all held as Strings.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A member who signed up for or applied to an activity; DoStatus is null for a sign-up.
 */
public class MessageInfo implements Serializable {
    private String ApplyDoGuid;
    private String MemberName;
    /**
     * The status is a String, so null (a sign-up) stays distinct from any real status. Callers
     * must check for null before comparing it.
     */
    private String DoStatus;
    /**
     * The time is kept as raw text.
     */
    private String CreateTime;

    public String getApplyDoGuid() {
        return ApplyDoGuid;
    }

    public void setApplyDoGuid(String applyDoGuid) {
        this.ApplyDoGuid = applyDoGuid;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        this.MemberName = memberName;
    }

    public String getDoStatus() {
        return DoStatus;
    }

    public void setDoStatus(String doStatus) {
        this.DoStatus = doStatus;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }
}
