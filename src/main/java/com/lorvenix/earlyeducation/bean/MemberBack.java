/*
 * A BaseResult subclass that implements Serializable and holds a Table payload. The Table has a
 * list of Member rows in ds and a list of Info rows in table1. Each type declared in this file
 * implements Serializable. Member is the only one with logic, deriving a member or trial label
 * from its integer paramType.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;
import java.util.List;

public class MemberBack extends BaseResult implements Serializable{
    private Table data;

    public Table getData() {
        return data;
    }

    public void setData(Table data) {
        this.data = data;
    }



    public static class Table implements Serializable{
        private List<Member> ds;
        private List<Info> table1;

        public List<Member> getDs() {
            return ds;
        }

        public void setDs(List<Member> ds) {
            this.ds = ds;
        }

        public List<Info> getTable1() {
            return table1;
        }

        public void setTable1(List<Info> table1) {
            this.table1 = table1;
        }
    }

    /**
     * count and path are free-standing values: count defaults to 0 and path to null, and neither
     * is derived from or checked against ds.
     */
    public static class Info implements Serializable{

        int count;
        String path;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public static class Member implements Serializable{

        String RealName;
        String Sex;
        String FacePhoto;
        String MemberGuid;
        String MemberStatus;
        /**
         * DoStatus is an int here, while FollowVisitInfo stores its DoStatus as a String, so the
         * two classes compare status values differently.
         */
        int DoStatus;
        int paramType;  //身份标识,0:体验生,,1:会员,


        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getMemberGuid() {
            return MemberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            MemberGuid = memberGuid;
        }

        public String getMemberStatus() {
            return MemberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            MemberStatus = memberStatus;
        }

        public int getDoStatus() {
            return DoStatus;
        }

        public void setDoStatus(int doStatus) {
            DoStatus = doStatus;
        }

        public String getFacePhoto() {
            return FacePhoto;
        }

        public void setFacePhoto(String facePhoto) {
            FacePhoto = facePhoto;
        }

        public int getParamType() {
            return paramType;
        }

        public void setParamType(int paramType) {
            this.paramType = paramType;
        }

        /**
         * Returns "会员" (member) when isMember is true and "体验" (trial) otherwise. Any paramType
         * other than 1, such as 0 or 2, is labelled trial.
         */
        public String getMemberType(){
            return isMember()?"会员":"体验";
        }

        /**
         * This is an exact match on 1. The int defaults to 0, so a Member whose paramType was
         * never set reads as a non-member.
         */
        public boolean isMember() {
            return paramType==1;
        }
    }
}
