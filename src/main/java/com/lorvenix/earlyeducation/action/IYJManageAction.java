/*
 * Declares the manager-side requests for leave approval, school course news and its read state,
 * class examinations, attendance, terms and Do applications, all answered through an
 * ObjectCallBack.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;

public interface IYJManageAction {

    //获取管理人员申请的请假列表
    void GetAppLeaveData(Context ctx, String MemberNoteGUID, ObjectCallBack callBack);

    /**
     * Identifies the leave by two GUIDs: the approving manager and the leave record.
     */
    void CheckLeave(Context ctx, String LeaveManagerGUID, String LeaveGUID, ObjectCallBack callback);

    //学校课程
    void GetNewsList(Context ctx, int pageIndex, ObjectCallBack callBack);

    //检验是否已查阅“最新课程信息”
    void IsRead(Context ctx, ObjectCallBack callBack);

    //设置“已读”
    void UpdateNewRead(Context ctx, String String, ObjectCallBack callBack);

    //班级管理
    void GetExamineList(Context ctx, String ClassGuid, String keyword, ObjectCallBack callBack);

    /**
     * The exam is sent as a file name plus a JSON string.
     */
    void AddExamine(Context ctx, String ExamineFileName, String json, ObjectCallBack callBack);

    void GetExamineDetail(Context ctx, String ClassGuid, String ClassExamineGUID, ObjectCallBack callBack);

    //班级考勤
    void AddAttendData(Context ctx, String SchoolClassGuid, String Date, String json, ObjectCallBack callBack);

    /**
     * Attendance for a class is read by date, matching the SchoolClassGuid and Date passed to
     * AddAttendData.
     */
    void GetClassMemberByAttend(Context ctx, String classGuid, String date, ObjectCallBack callBack);

    //请假
    void GetLeaveType(Context ctx, ObjectCallBack callBack);
    /**
     * Start and end times are strings, as in ITeacherAction.ApplyLeaveMake.
     */
    void AddLeaveList(Context ctx, String loginGuid, String guid, String starttime, String endtime, String memo, ObjectCallBack callback);

    //课程选择
    void GetClassMember(Context ctx, String classGuid, ObjectCallBack callBack);

    void DeleteAttendData(Context ctx, String courseGuid, ObjectCallBack callBack);
    void GetTermList(Context ctx, ObjectCallBack callBack);

    /**
     * ApplyDoMake and ApplyDoInvalid take the same doGuid and memberGuid pair, while ApplyDoDelete
     * needs only doGuid.
     */
    void ApplyDoMake(Context ctx, String doGuid, String memberGuid, ObjectCallBack callBack);

    void ApplyDoInvalid(Context ctx, String doGuid, String memberGuid, ObjectCallBack callBack);

    void ApplyDoDelete(Context ctx, String doGuid, ObjectCallBack callBack);

}
