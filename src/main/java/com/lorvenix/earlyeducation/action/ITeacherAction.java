/*
 * Declares the teacher-side requests: course schedules and bookings, morning checks, attendance
 * sign-in, class photo albums, feedback, trial and Do records, and leave handling. Structured
 * payloads are passed as JSON strings and images as File or List<File>. Every result comes back
 * through an ObjectCallBack.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;

import java.io.File;
import java.util.List;

public interface ITeacherAction {

    /**
     * 获取教师课程
     *
     * @param CompanyGuid 门店
     * @param type        类型
     * @param callback
     */
    void GetTeachCourse(Context ctx, String CompanyGuid, int type, ObjectCallBack callback);

    /**
     * The date range is passed as two strings, and the interface fixes no date format for them.
     */
    void GetTeachCourseList(Context ctx, String startDate, String endDate, ObjectCallBack callback);

    //获取课程初始信息
    void GetInitCourseInfo(Context ctx, ObjectCallBack callBack);

    //获取课程已预约成员
    void GetMemberListByCourseGuid(Context ctx, String SchoolClassGuid, ObjectCallBack callback);

    //获取课程等位成员
    void GetWaitListByCourseGuid(Context context, String guid, ObjectCallBack callback);

    //添加课程
    void AddCourse(Context context, String json, ObjectCallBack callback);

    //修改课程
    void EditCourse(Context context, String json, ObjectCallBack callback);

    //删除会员课程
    void DeleteMemberCourse(Context context, String memberCourseData,  ObjectCallBack callBack);

    //上传图片
    void UploadPic(Context context, String guid, File photo, int type, ObjectCallBack callback);

    /**
     * Names and files travel as two separate lists; nothing in the signature ties their lengths or
     * order together.
     */
    void UploadPicList(Context context, List<String> nameList, List<File> fileList, ObjectCallBack callback);

    //添加晨检
    void AddMemberMorningCheck(Context context, String SchoolClassGuid, String json, String memberJson, ObjectCallBack callback);

    /**
     * Reads morning checks for a class; like AddMorningCheckCount, it takes the class GUID plus a
     * JSON string.
     */
    void GetMemberMorningCheck(Context context, String SchoolClassGuid, String json, ObjectCallBack callback);

    void AddMorningCheckCount(Context context, String SchoolClassGuid, String json, ObjectCallBack callback);

    void WeekAndTimeNode(Context context, String MemberNoteGUID, ObjectCallBack callback);

    void JudgeMorningCheckCount(Context context, ObjectCallBack callback);

    //班级成员
    void GetClassMembers(Context context, ObjectCallBack callback);

    //更新反馈
    void UpdateFeedBackInfo(Context context, String memberJson, List<File> listPic, List<String> deleteList, ObjectCallBack callBack);

    /**
     * Combines a member JSON list with a class GUID and a single member GUID in one call.
     */
    void BatchSignIn(Context context, String memberJson, String SchoolClassGuid, String memberGuid, ObjectCallBack callBack);

    //获取班级风采列表
    void GetClassPhotoList(Context context, int pageIndex, ObjectCallBack callBack);

    /**
     * Sign-in by card number only.
     */
    void CardSign(Context context, String cardNo, ObjectCallBack callBack);

    //上传积分
    void SetUserInfo(Context ctx, String userGuid, int point, ObjectCallBack callback);

    //班级风采详情
    void GetClassPhotoData(Context context, String classPhotoGuid, ObjectCallBack callBack);

    //编辑班级风采
    void updateClassPhotoPicture(Context context, String name, List<String> picGuidList, List<File> filePicUrl, ObjectCallBack callBack);

    //演示课转等位
    void TransferWait(Context context, String guid, ObjectCallBack callback);

    //删除演示课客户
    void DeleteWait(Context context, String guid, ObjectCallBack callback);

    /**
     * The paged lists here (GetDoList, GetFeedBackList, GetClassPhotoList, GetApplyLeaveList) take
     * a page index but no page size.
     */
    void GetDoList(Context context, int pageIndex, ObjectCallBack callBack);

    void GetDoMemberInfoData(Context context, String DoGuid, String MemberGuid, ObjectCallBack callBack);


    void GetFeedBackList(Context context, int pageIndex, ObjectCallBack callBack);
    void GetFeedBackInfo(Context context, String feedBackGuid, ObjectCallBack callBack);

    void DeleteClassPhotoPicture(Context context, String uploadGuid, String picGuid, ObjectCallBack callBack);
    

    /**
     * getMemberTypeList and getMemberByType start with a lowercase letter, unlike most methods
     * here, so callers must use the exact case.
     */
    void getMemberTypeList(Context context, ObjectCallBack callBack);

    void getMemberByType(Context ctx, String keyword, String type, ObjectCallBack callback);

    void GetCourseData(Context context, String sguid, ObjectCallBack callBack);

    /**
     * Takes a member GUID, while DeleteMemberCourse takes a member-course data string.
     */
    void GetMemberCourse(Context ctx, String memberGuid, ObjectCallBack callback);

    void GetScoreInfo(Context ctx, ObjectCallBack callback);

    /**
     * Class hours per member are keyed by MemberNoteGUID, the same key WeekAndTimeNode uses.
     */
    void GetClassHourByMemberGuid(Context ctx, String MemberNoteGUID, ObjectCallBack callBack);

    /**
     * Start and end times are passed as strings.
     */
    void ApplyLeaveMake(Context context, String MemberNoteGUID, String starttime, String endtime, String cause, String memo, ObjectCallBack callback);

    void GetApplyLeaveList(Context context, int pageIndex, ObjectCallBack callback);

    /**
     * opType is a string, so the accepted operation values depend on the implementation.
     */
    void LeaveOperate(Context context, String MemberNoteGUID, String remark, String opType, ObjectCallBack callBack);

    //话术回复
    void AddCommentReply(Context ctx, String infoGuid, String replyContent, ObjectCallBack callBack);

}
