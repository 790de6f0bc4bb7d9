/*
 * Holds five counters from one summary record: member follows, member courses, member visits,
 * activity members and courses. Each is an int with a getter and setter.
 */
package com.lorvenix.earlyeducation.bean;

public class FollowCount {
    //	"MemberFollowCount": 0,
//	"MemberCourseCount": 1,
//	"MemberVisitCount": 4,
//	"DoMemberCount": 3,
//	"CourseCount": 64
    private int MemberFollowCount;
    /**
     * The counters are ints, so one that was never set reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int MemberCourseCount;
    private int MemberVisitCount;
    private int DoMemberCount;
    private int CourseCount;

    public int getMemberFollowCount() {
        return MemberFollowCount;
    }

    public void setMemberFollowCount(int memberFollowCount) {
        MemberFollowCount = memberFollowCount;
    }

    public int getMemberCourseCount() {
        return MemberCourseCount;
    }

    public void setMemberCourseCount(int memberCourseCount) {
        MemberCourseCount = memberCourseCount;
    }

    public int getMemberVisitCount() {
        return MemberVisitCount;
    }

    public void setMemberVisitCount(int memberVisitCount) {
        MemberVisitCount = memberVisitCount;
    }

    public int getDoMemberCount() {
        return DoMemberCount;
    }

    public void setDoMemberCount(int doMemberCount) {
        DoMemberCount = doMemberCount;
    }

    public int getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(int courseCount) {
        CourseCount = courseCount;
    }
}
