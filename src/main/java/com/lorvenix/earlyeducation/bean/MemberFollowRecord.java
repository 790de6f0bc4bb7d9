/*
 * Holds one follow-up record for a member: its GUIDs, text content, channel, creation time and a
 * show flag. isPhone and isMessage interpret the channel string way. All other members simply read
 * or write a field.
 */
package com.lorvenix.earlyeducation.bean;

public class MemberFollowRecord {

    private String MemberFollowGuid;
    private String MemberGuid;
    private String FollowContent;
    private String way;
    private String CreateTime;
    /**
     * Starts false and changes only through setShow; the class never flips it on its own.
     */
    private boolean show;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getMemberGuid() {
        return MemberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        MemberGuid = memberGuid;
    }

    public String getMemberFollowGuid() {
        return MemberFollowGuid;
    }

    public void setMemberFollowGuid(String memberFollowGuid) {
        MemberFollowGuid = memberFollowGuid;
    }

    public String getFollowContent() {
        return FollowContent;
    }

    public void setFollowContent(String followContent) {
        FollowContent = followContent;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    /**
     * Returns true only when way equals "电话" (phone) exactly. The null check runs first, so a
     * missing way returns false instead of throwing, and isPhone and isMessage can never both be
     * true.
     */
    public boolean isPhone() {
        return (way!=null && way.equals("电话"));
    }

    /**
     * Uses the same null-safe exact match as isPhone, but against "短信" (text message).
     */
    public boolean isMessage() {
        return (way!=null && way.equals("短信"));
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
