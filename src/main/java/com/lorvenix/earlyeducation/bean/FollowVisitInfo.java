/*
 * Holds one follow-up visit record as plain String fields, with one getter and setter per field.
 * Times and dates are kept as Strings too, so nothing here parses or checks their format.
 * getStateText is the only method that reads a value rather than passing it through. It turns the
 * DoStatus text into a display label.
 */
package com.lorvenix.earlyeducation.bean;

public class FollowVisitInfo {

    private String membervisitGuid;     //回访GUID,
    private String MemberGuid;          //孩子guid
    private String MemberName;          //用户名字
    private String Notes;
    /**
     * CreateTime, VisitTime, CourseDate, StartTime, EndTime and ConfirmVisitTime are all unparsed
     * Strings. A caller that compares or sorts them must parse them first, because text order
     * matches time order only when the format happens to sort that way.
     */
    private String CreateTime;
    private String VisitTime;
    /**
     * This status code is kept as text. Only getStateText interprets it, by comparing it with "0",
     * so null, empty and any value other than "0" all count alike.
     */
    private String DoStatus;
    private String MemberTypeName;
    private String ReceptionistName;
    private String memberPic;
    /**
     * This thumbnail value is set on its own, separately from memberPic, and the class never
     * derives one from the other.
     */
    private String memberPic_thumb;
    private String way;
    private String visitContent;
    private String CourseDate;
    private String StartTime;
    private String EndTime;
    private String ConfirmVisitTime;
    private String ParamName;

    public String getMembervisitGuid() {
        return membervisitGuid;
    }

    public void setMembervisitGuid(String membervisitGuid) {
        this.membervisitGuid = membervisitGuid;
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

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String visitTime) {
        VisitTime = visitTime;
    }

    public String getDoStatus() {
        return DoStatus;
    }

    public void setDoStatus(String doStatus) {
        DoStatus = doStatus;
    }

    public String getMemberTypeName() {
        return MemberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        MemberTypeName = memberTypeName;
    }

    public String getReceptionistName() {
        return ReceptionistName;
    }

    public void setReceptionistName(String receptionistName) {
        ReceptionistName = receptionistName;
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

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }

    public String getCourseDate() {
        return CourseDate;
    }

    public void setCourseDate(String courseDate) {
        CourseDate = courseDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getConfirmVisitTime() {
        return ConfirmVisitTime;
    }

    public void setConfirmVisitTime(String confirmVisitTime) {
        ConfirmVisitTime = confirmVisitTime;
    }

    public String getParamName() {
        return ParamName;
    }

    public void setParamName(String paramName) {
        ParamName = paramName;
    }

    /**
     * Returns "未确认" (unconfirmed) only when DoStatus is exactly the string "0". Null, empty, "1",
     * "2" or anything else returns "已到访" (visited). Calling equals on the literal means a DoStatus
     * that was never set does not throw.
     */
    public String getStateText(){
        return "0".equals(DoStatus)?"未确认":"已到访";
    }
}
