/*
 * A Serializable BaseResult subclass that carries a list of MemberFace records. Each record holds
 * a member's GUID, name and face photo, plus three status-like values. No method derives anything
 * from them.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;
import java.util.List;

public class MemberFaceBack extends BaseResult implements Serializable{
    private List<MemberFace> data;

    public List<MemberFace> getData() {
        return data;
    }

    public void setData(List<MemberFace> data) {
        this.data = data;
    }

    public static class MemberFace implements Serializable {

        /**
         * memberGuid and realName are public, unlike the other fields, so code anywhere can read
         * or change them directly as well as through the accessors.
         */
        public String memberGuid;
        public String realName;
        private String facePhoto;
        private int doStatus;
        private String paramName;
        /**
         * This int flag is reached only through its getter and setter and defaults to 0 when
         * unset; this class gives its values no meaning.
         */
        private int isCharacteristics;

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getFacePhoto() {
            return facePhoto;
        }

        public void setFacePhoto(String facePhoto) {
            this.facePhoto = facePhoto;
        }

        public int getDoStatus() {
            return doStatus;
        }

        public void setDoStatus(int doStatus) {
            this.doStatus = doStatus;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public int getIsCharacteristics() {
            return isCharacteristics;
        }

        public void setIsCharacteristics(int isCharacteristics) {
            this.isCharacteristics = isCharacteristics;
        }


    }
}
