/*
 * Holds one follow-up record: identifiers, member name and pictures, way, follow type and content,
 * notes, visit and confirm times, next follow time, creator and an integer doStatus. The fields
 * follow the keys in the sample comment and sit in two groups with accessors in between. Two label
 * methods turn doStatus into display text. getStateString asks isNextFollowTimeNull first, so an
 * unset next follow time overrides doStatus. The three static labels name kinds of follow-up and
 * are not instance state.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/*{
		"memberFollowGuid": "837e1f5d-d5d2-4020-baeb-1ab59d5aeb4a",
		"memberGuid": "ac0946d1-9e40-4f22-8b82-5324ce4b94a1",
		"way": "边上",
		"content": "老免提高知情你",
		"notes": "无",
		"followType": "持续跟踪",
		"followTypeGuid": "da5733ae-99b3-4920-9b8b-8fa347d0ec59",
		"doStatus": 1,
		"visitTime": "2015-12-11 12:00",
		"confirmVisitTime": "2015-12-11 14:30",
		"statusType": "",
		"creatorGuid": "e609b219-f5c2-4ad8-8f29-15d284495337"
	},*/
public class FollowRecord implements Serializable {
    private String memberFollowGuid;
    private String courseDate;
    private String startTime;
    private String memberPic_thumb;
    private String memberGuid;
    private String memberName;
    private String way;
    private String memberpic;
    private String createTime;
    private String confirmVisitTime;

    public String getMemberTypeGuid() {
        return memberTypeGuid;
    }

    public void setMemberTypeGuid(String memberTypeGuid) {
        this.memberTypeGuid = memberTypeGuid;
    }

    private String memberTypeGuid;

    public String getConfirmVisitTime() {
        return confirmVisitTime;
    }

    public void setConfirmVisitTime(String confirmVisitTime) {
        this.confirmVisitTime = confirmVisitTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberFollowGuid() {
        return memberFollowGuid;
    }

    public void setMemberFollowGuid(String memberFollowGuid) {
        this.memberFollowGuid = memberFollowGuid;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getMemberpic() {
        return memberpic;
    }

    public void setMemberpic(String memberpic) {
        this.memberpic = memberpic;
    }

    public String getMemberPic_thumb() {
        return memberPic_thumb;
    }

    public void setMemberPic_thumb(String memberPic_thumb) {
        this.memberPic_thumb = memberPic_thumb;
    }


    private String followContent;
    private String notes;
    private String followType;
    private String visitTime;
    private String visitContent;
    private String statusType;
    /**
     * An int, so a value that was never set reads as 0, which both label methods show as
     * unconfirmed.
     */
    private int doStatus;
    private String memberVisitGuid;
    /**
     * Capitalised unlike the other fields, but getNextFollowTime and setNextFollowTime still use
     * the usual accessor names.
     */
    private String NextFollowTime;
    private String paramGuid;
    private String creatorGuid;

    public String getFollowContent() {
        return followContent;
    }

    public void setFollowContent(String followContent) {
        this.followContent = followContent;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent =  visitContent;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(int doStatus) {
        this.doStatus = doStatus;
    }

    public String getMemberVisitGuid() {
        return memberVisitGuid;
    }

    public void setMemberVisitGuid(String memberVisitGuid) {
        this.memberVisitGuid = memberVisitGuid;
    }

    public String getNextFollowTime() {
        return NextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        NextFollowTime = nextFollowTime;
    }

    public String getParamGuid() {
        return paramGuid;
    }

    public void setParamGuid(String paramGuid) {
        this.paramGuid = paramGuid;
    }

    public String getCreatorGuid() {
        return creatorGuid;
    }

    public void setCreatorGuid(String creatorGuid) {
        this.creatorGuid = creatorGuid;
    }

    /**
     * Static final Strings shared across instances: "参观到访" (visit), "体验试听" (trial class) and
     * "参加活动" (activity). Being static, they are left out of serialization.
     */
    public static final String VISIT = "参观到访";
    public static final String COURSE = "体验试听";
    public static final String ACTIVITY = "参加活动";

    public String getStateString() {
        // An unset next follow time gives "已完成" (completed) whatever doStatus is. Otherwise 0
        // gives "未确认" (unconfirmed), 1 gives "已完成", and any other value, e.g. 2, gives "未到访" (not
        // visited). So doStatus 0 with an empty NextFollowTime still reads as completed.
        return isNextFollowTimeNull()?"已完成" : (doStatus == 0 ? "未确认" : (doStatus == 1 ? "已完成" : "未到访"));
    }

    public String getStateVisitString() {
        // Same mapping without the next-follow-time check, except that 1 reads "已确认" (confirmed)
        // instead of completed.
        return doStatus == 0 ? "未确认" : (doStatus == 1 ? "已确认" : "未到访");
    }
    //---判断记录是否已经完成
    public boolean hasConfirm(){
        // Only 1 counts here. Unlike FollowVisit.hasConfirm, a doStatus of 2 returns false.
        return doStatus == 1;
    }

    public boolean isNextFollowTimeNull(){
        // The null test comes first, so short-circuiting keeps length and contains from ever being
        // called on null. Besides null and empty, any value containing "1900" anywhere is also
        // treated as unset.
        return NextFollowTime == null || NextFollowTime.length() <= 0 || NextFollowTime.contains("1900");
    }
}
