/*
 * Describes one member with identity, contact, photo, follow-up and birth details, all stored as
 * Strings. It implements Serializable so it can be written out as one object. getState is the only
 * logic, turning the status field into a display label. Every other method reads or writes exactly
 * one field.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

public class MemberData implements Serializable{

    private String MemberGuid;
    private String MemberName;
    private String SourceName;
    private String MemberStatus;
    /**
     * LastFollowTime, NextFollowTime and createTime are unparsed Strings. Comparing them as text
     * gives time order only if their format sorts lexically.
     */
    private String LastFollowTime;
    private String Mobile;
    private String memberPic;
    private String memberPic_thumb;
    private String createTime;
    private String FollowContent;
    private String NextFollowTime;
    private String sex;
    private String birthDate;
    /**
     * age is stored as a String, separately from birthDate. Nothing here derives one from the
     * other, so the two can disagree.
     */
    private String age;
    /**
     * This is a single String that the class neither splits nor parses.
     */
    private String photos;
    private String status;      //是否已经晨检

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

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getMemberStatus() {
        return MemberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        MemberStatus = memberStatus;
    }

    public String getLastFollowTime() {
        return LastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        LastFollowTime = lastFollowTime;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFollowContent() {
        return FollowContent;
    }

    public void setFollowContent(String followContent) {
        FollowContent = followContent;
    }

    public String getNextFollowTime() {
        return NextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        NextFollowTime = nextFollowTime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Returns "已晨检" (morning check done) only when status is exactly "1". Null, "0" or any other
     * value yields the empty string, so the label can be shown directly and shows nothing for
     * other members. Calling equals on the literal keeps a null status from throwing.
     */
    public String getState(){
        return "1".equals(status)?"已晨检":"";
    }
}
