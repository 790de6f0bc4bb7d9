/*
 * Holds one follow-up row for a member: activity title, lesson name, follow and member
 * identifiers, member name and pictures, visit and last follow times, notes and follow content.
 * Every value, times included, is kept as a String with a plain getter and setter. Any parsing or
 * comparison therefore happens in the callers.
 */
package com.lorvenix.earlyeducation.bean;

/**
 * 有效的客户
 */
public class FollowDate {
    //"DoTitle": "圣诞节",
    private String doTitle;
    //	"LastFollowTime": "2014-12-10 10:18:45.270",
    private String lastFollowTime;
    //	"LessonName": "1A-10班",
    private String lessonName;
    //	"MemberFollowGuid": "f46ba9af-9c1b-4177-88fe-3c3bacd34c93",
    private String memberFollowGuid;
    //	"MemberGuid": "c20ae9bd-9cb0-4432-bd10-03a09b026cdb",
    private String memberGuid;
    private String memberName;
    //	"VisitTime": "2014-12-07 08:14:20.640"
    private String visitTime;
    //	"followContent": "{\"Im\":\"生日\",\"ImNote\":\"强调生日注意安全\",\"Parents\":\"孕期\",\"ParentsNote\":\"注意强调产检的宝宝安全\",\"Member\":\"县城的东门集市的湘菜馆\",\"MemberNote\":\"强调中国移动\"}\r\n",
    private String followContent;
    //	"notes": "牛魔王"
    private String notes;
    //	"memberPic":"",
    //	"memberPic_thumb":""
    private String memberPic;
    /**
     * The full picture and the thumbnail are separate fields, and the sample shows both can be
     * empty strings, so callers should check for empty as well as null.
     */
    private String memberPic_thumb;

    public String getDoTitle() {
        return doTitle;
    }

    public void setDoTitle(String doTitle) {
        this.doTitle = doTitle;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getMemberFollowGuid() {
        return memberFollowGuid;
    }

    public void setMemberFollowGuid(String memberFollowGuid) {
        this.memberFollowGuid = memberFollowGuid;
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

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    /**
     * The sample above the field shows this value as JSON object text inside a String, with
     * escaped quotes and a trailing line break. It is returned as is, so a caller must parse it
     * and may need to trim that break first.
     */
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
}
