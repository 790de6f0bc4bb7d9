/*
 * Models a result that carries a list of waiting course members on top of the fields inherited
 * from BaseResult. Each CourseWaitMember entry is a plain holder with a getter and setter per
 * field: identifiers, contact details, lesson name, sort order and two integer codes. Its only
 * derived value is the course-type label.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class CourseWaitMemberBack extends BaseResult {

    /**
     * Stays null until setResult is called, so a caller reading getResult must allow for a null
     * list as well as an empty one.
     */
    private List<CourseWaitMember> result;

    public List<CourseWaitMember> getResult() {
        return result;
    }

    public void setResult(List<CourseWaitMember> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries can be created without an outer result instance. The fields keep
     * their capitalised key-style names, and membername is the one lower-case exception, which its
     * getter and setter follow.
     */
    public static class CourseWaitMember {
        private String CourseListGuid;
        private String MemberGuid;
        private String Nickname;
        private String Mobile;
        private String membername;
        private String WaitCourseGuid;
        private String WLessonName;
        /**
         * SortID, CourseType and MemberDoStatus are primitive ints, so a value that was never set
         * reads as 0, not null.
         */
        private int SortID;
        private int CourseType;
        private int MemberDoStatus;

        public String getCourseListGuid() {
            return CourseListGuid;
        }

        public void setCourseListGuid(String courseListGuid) {
            CourseListGuid = courseListGuid;
        }

        public String getMemberGuid() {
            return MemberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            MemberGuid = memberGuid;
        }

        public String getWaitCourseGuid() {
            return WaitCourseGuid;
        }

        public void setWaitCourseGuid(String waitCourseGuid) {
            WaitCourseGuid = waitCourseGuid;
        }

        public int getSortID() {
            return SortID;
        }

        public void setSortID(int sortID) {
            SortID = sortID;
        }

        public int getCourseType() {
            return CourseType;
        }

        public void setCourseType(int courseType) {
            CourseType = courseType;
        }

        public String getMembername() {
            return membername;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        //get set
        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public int getMemberDoStatus() {
            return MemberDoStatus;
        }

        public void setMemberDoStatus(int memberDoStatus) {
            MemberDoStatus = memberDoStatus;
        }

        public String getWLessonName() {
            return WLessonName;
        }

        public void setWLessonName(String WLessonName) {
            this.WLessonName = WLessonName;
        }

        //other
        public String getCourseTypeString() {
            // Only the value 1 gives "体验" (trial). Every other value, including the default 0 or a
            // 2, falls through to "会员" (member).
            return CourseType == 1 ? "体验" : "会员";
        }
    }


}
