/*
 * Wraps teacher-side server operations for ITeacherAction, each as one method that builds an HTTP
 * form POST with OkHttpUtils and hands it the caller's ObjectCallBack. The methods keep no state
 * of their own. They share only the base URLs from HttpsUtils and the token held by the
 * SchoolTeacher singleton. Most endpoints sit under the teacher URL, while the five scheduling
 * calls at the end use the course URL. Three methods attach several files by pairing a name list
 * with a file list by index, and no method here reads the public string constants.
 */
package com.lorvenix.earlyeducation.action.impl;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.ITeacherAction;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.HttpsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;

/**
 * des:老师相关操作接口
 */

public class TeacherAction implements ITeacherAction {
    /**
     * Dotted action-style string, as are CHECK, CHANGESCHOOL, BINDSCHOOL, ADDCOMMENTLIST and
     * CHANGEUSERINFO; no method in this class reads any of them. Code that sends or matches one
     * should refer to the constant, since the text must agree exactly on both sides.
     */
    public static final String LEAVESURE = "com.lorvenix.teacher.LeaveSure";//请假确认
    public static final String CHECK = "com.lorvenix.teacher.Check";//点名确认
    public static final String CHANGESCHOOL = "com.lorvenix.teacher.ChangeSchool";//切换机构广播
    /**
     * Short key strings, unlike the dotted action names around them. Code that stores a value
     * under one of these keys and code that reads it back must use the same constant.
     */
    public static final String SCHOOLGUID = "SchoolGuid";
    public static final String SCHOOLNAME = "SchoolName";
    public static final String BINDSCHOOL = "com.lorvenix.teacher.BindSchool";//刷新绑定机构
    /**
     * The value is spelled exactly as written here, so any code that matches this action must use
     * this constant rather than retype the text.
     */
    public static final String ADDCOMMENTLIST="com.lorvenix.earlyeducation.AddComemntList";
    public static final String CHANGEUSERINFO="com.lorvenix.change.userInfo";
    //修改老师账户信息
    @Override
    public void SetUserInfo(Context context, String userdata, int userCode, ObjectCallBack callback) {
        // Every call in this class posts a form to a base URL plus an endpoint name and tags it
        // with the caller's context. The access token is read from the login info when each
        // request is built, so a later token is used by the next call. execute(callback) queues
        // the request and returns at once, and the result or error reaches only the callback. The
        // int is sent as decimal text, so 3 becomes "3".
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "SetUserInfo").tag(context)
                .addParams("userdata", userdata)
                .addParams("userCode", userCode + "")
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //上传老师照片
    @Override
    public void UploadPic(Context context, String fileName, File pic, int type, ObjectCallBack callback) {
        // Sends one picture as a file part named "file", with fileName as the part's file name,
        // plus the picture type as decimal text. With a file attached, the form goes out as a
        // multipart body rather than a plain form.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "UploadPic").tag(context)
                .addParams("picType", type + "")
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .addFile("file", fileName, pic).build().execute(callback);
    }

    /**
     * Posts to the same "UploadPic" endpoint as UploadPic but sends no picType, so the server gets
     * only the token and the files.
     */
    @Override
    public void UploadPicList(Context context, List<String> fileName, List<File> file, ObjectCallBack callback) {
        // The builder is kept in a local so that the loop below can add a variable number of file
        // parts before the request is built.
        PostFormBuilder builder = OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "UploadPic").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken());
        // Names and files are paired by index, so both lists must be non-null and of equal size.
        // If either is null or the sizes differ, no file is attached, yet the request is still
        // sent with only the token; for example, 3 names with 2 files uploads nothing.
        if (fileName != null && file != null && fileName.size() == file.size()) {
            for (int i = 0; i < file.size(); i++) {
                // A null file is skipped without shifting the pairing. With names [a, b, c] and
                // files [f1, null, f3], two parts go out: a with f1 and c with f3.
                if (file.get(i) != null) {
                    // Every part uses the same field name "file", so the server receives repeated
                    // fields with that name, told apart by their file names.
                    builder.addFile("file", fileName.get(i), file.get(i));
                }
            }
        }
        // Built only after the loop, so the request carries every file part added above.
        builder.build().execute(callback);
    }

    //获取一日的课程信息
    @Override
    public void GetTeachCourse(Context context, String date, int day, ObjectCallBack callback) {
        // The server endpoint name differs from the method name. The day count goes out as decimal
        // text next to the date string, and neither value is checked here.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetTeachCourseDataByDays").tag(context)
                .addParams("date", date)
                .addParams("day", day + "")
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //获取待办事项Do列表
    @Override
    public void GetDoList(Context context, int pageIndex, ObjectCallBack callback) {
        // The page index is sent as text with no range check, so 0 or a negative number goes to
        // the server unchanged.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetDoList").tag(context)
                .addParams("pageIndex", pageIndex + "")
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    /**
     * Sends the item guid and the class guids as the caller gives them, so any several guids must
     * already be packed into one string.
     */
    @Override
    public void GetDoMemberInfoData(Context context, String DoGuid, String classGuids, ObjectCallBack callback) {
        // Field names differ from the argument names in case ("classguids"); the server's spelling
        // is what has to be kept.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetDoMemberInfoData").tag(context)
                .addParams("DoGuid", DoGuid)
                .addParams("classguids", classGuids)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //获取老师请假列表
    @Override
    public void GetApplyLeaveList(Context context, int pageIndex, ObjectCallBack callback) {
        // Paged like GetDoList: the index is sent as decimal text and is not checked here.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetApplyLeaveList").tag(context)
                .addParams("pageIndex", pageIndex + "")
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //执行请假申请操作
    @Override
    public void ApplyLeaveMake(Context context, String ApplyLeaveGuidList, String doStatus, String type, String MemberGuids, String CourseGuids, ObjectCallBack callback) {
        // Each argument is one string sent as given, including those named as lists, so the caller
        // must join several guids into one value before calling.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "ApplyLeaveMake").tag(context)
                .addParams("ApplyLeaveGuidList", ApplyLeaveGuidList)
                .addParams("doStatus", doStatus)
                .addParams("type", type)
                .addParams("MemberGuids", MemberGuids)
                .addParams("CourseGuids", CourseGuids)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //刷卡签到
    @Override
    public void CardSign(Context context, String memberGuid, ObjectCallBack callback) {
        // Sends only the member guid and the token; nothing is checked before the request is
        // queued.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "CardSign").tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //班级相册列表
    @Override
    public void GetClassPhotoList(Context context, int PageIndex, ObjectCallBack callback) {
        // The field name "PageIndex" is capitalised, unlike "pageIndex" in GetDoList; each must
        // match what its own endpoint expects.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetClassPhotoList").tag(context)
                .addParams("PageIndex", PageIndex + "")
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //班级相册详情
    @Override
    public void GetClassPhotoData(Context context, String ClassGuid, ObjectCallBack callback) {
        // Fetches one class's photo data by its guid; the guid is passed through unchecked.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetClassPhotoData").tag(context)
                .addParams("ClassGuid", ClassGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //班级相册中添加图片
    @Override
    public void updateClassPhotoPicture(Context context, String courseGuid, List<String> nameLists, List<File> fileList, ObjectCallBack callback) {
        // Posts to "AddClassPhotoPicture" even though the method is named for updating; the course
        // guid and token go first, and file parts follow.
        PostFormBuilder builder = OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "AddClassPhotoPicture").tag(context)
                .addParams("courseGuid", courseGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken());
        // This guard differs from the other list uploads: an empty fileList skips the size check,
        // but nameLists is not null-checked. It must therefore be non-null whenever fileList has
        // entries, or reading its size throws before any request is made.
        if (fileList != null && fileList.size() > 0 && nameLists.size() == fileList.size()) {
            for (int i = 0; i < fileList.size(); i++) {
                // Null files are skipped while their names stay at the same index, so the pairing
                // of names with later files stays intact.
                if (fileList.get(i) != null) {
                    builder.addFile("file", nameLists.get(i), fileList.get(i));
                }
            }
        }
        // The request is sent even when no file was attached, carrying only the course guid and
        // the token.
        builder.build().execute(callback);
    }

    //删除班级相册详情中的图片
    @Override
    public void DeleteClassPhotoPicture(Context context, String ClassPhotoGuid, String Picture, ObjectCallBack callback) {
        // Identifies the picture to remove by the album guid and a picture string, both sent as
        // given.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "DeleteClassPhotoPicture").tag(context)
                .addParams("ClassPhotoGuid", ClassPhotoGuid)
                .addParams("Picture", Picture)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //反馈添加
    @Override
    public void UpdateFeedBackInfo(Context context, String mfdata, List<File> fileList, List<String> fileName, ObjectCallBack callback) {
        // Takes the file list before the name list, the reverse of UploadPicList and
        // updateClassPhotoPicture, so callers must pass them in this order.
        PostFormBuilder builder = OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "UpdateFeedBackInfo").tag(context)
                .addParams("mfdata", mfdata)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken());
        // The same pairing rule as UploadPicList applies: both lists must be non-null and of equal
        // size, or the feedback text is sent without files.
        if (fileName != null && fileList != null && fileName.size() == fileList.size()) {
            for (int i = 0; i < fileList.size(); i++) {
                // A null file drops only that pair; the rest are still attached under the field
                // name "file".
                if (fileList.get(i) != null) {
                    builder.addFile("file", fileName.get(i), fileList.get(i));
                }
            }
        }
        // The feedback data is always sent, whether or not any files passed the checks above.
        builder.build().execute(callback);
    }

    //反馈详情查询
    @Override
    public void GetFeedBackInfo(Context context, String membercourseGuid, ObjectCallBack callback) {
        // Looks up feedback by a member-course guid, the same key that AddCommentReply sends.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFeedBackInfo").tag(context)
                .addParams("membercourseGuid", membercourseGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //可添评论、没有评论列表
    @Override
    public void GetScoreInfo(Context context, ObjectCallBack callback) {
        // Sends only the token, so the result depends wholly on the logged-in account.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetScoreInfo").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //添加评论回复
    @Override
    public void AddCommentReply(Context context, String membercourseGuid, String replycontent, ObjectCallBack callback) {
        // Sends the reply text as one plain form field next to the member-course guid.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "AddCommentReply").tag(context)
                .addParams("membercourseGuid", membercourseGuid)
                .addParams("replycontent", replycontent)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //课程安排的默认数据
    @Override
    public void GetMemberCourse(Context context, String courseGuid, ObjectCallBack callback) {
        // Sends the course guid and the token with no other filter.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberCourse").tag(context)
                .addParams("courseGuid", courseGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //老师反馈信息列表
    @Override
    public void GetFeedBackList(Context context, int pageindex, ObjectCallBack callback) {
        // The lowercase field name "pageindex" differs from the other paged calls and must be kept
        // as the server expects.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFeedBackList").tag(context)
                .addParams("pageindex", pageindex + "")
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //获取当前时间是当年的多少周、根据当前时间获取起（前后两个周一的日期）止时间、并根据当前时间获得该校的节次信息
    @Override
    public void WeekAndTimeNode(Context context, String year, ObjectCallBack callback) {
        // The year goes out as a string, so the caller chooses its format; nothing here parses or
        // checks it.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "WeekAndTimeNode").tag(context)
                .addParams("year", year)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    ///根据前台传的时间获取一周的课程信息
    @Override
    public void GetCourseData(Context context, String startdate, ObjectCallBack callback) {
        // Sends one start date, and the server works out the week from it; the date's format is
        // left to the caller.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetCourseData").tag(context)
                .addParams("startdate", startdate)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //获取教师课程列表
    @Override
    public void GetTeachCourseList(Context context, String areatime, String teacherguid, ObjectCallBack callback) {
        // Sends the time range and the teacher guid as strings, unchecked.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetTeachCourseList").tag(context)
                .addParams("areatime", areatime)
                .addParams("teacherguid", teacherguid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //获取该课程所在班级的所有人员列表
    @Override
    public void GetMemberListByCourseGuid(Context context, String courseGuid, ObjectCallBack callback) {
        // The field name is the lowercase "courseguid", not the argument's spelling.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberListByCourseGuid").tag(context)
                .addParams("courseguid", courseGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //获取该课程的待转人员列表
    @Override
    public void GetWaitListByCourseGuid(Context context, String courseGuid, ObjectCallBack callback) {
        // Shares its field naming and token handling with GetMemberListByCourseGuid; only the
        // endpoint differs.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetWaitListByCourseGuid").tag(context)
                .addParams("courseguid", courseGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //执行转入该课程的操作
    @Override
    public void TransferWait(Context context, String CourseListGuid, ObjectCallBack callback) {
        // Sends one course-list guid for the wait-list entry to be transferred.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "TransferWait").tag(context)
                .addParams("CourseListGuid", CourseListGuid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //点击点名列表中的请假图标弹出的删除按钮接口
    @Override
    public void DeleteMemberCourse(Context context, String membercourseguid, ObjectCallBack callback) {
        // Removes a member-course record by its guid; the method sends the request only, and the
        // outcome arrives through the callback.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "DeleteMemberCourse").tag(context)
                .addParams("membercourseguid", membercourseguid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //点击点名列表中待转班圈里的删除按钮接口
    @Override
    public void DeleteWait(Context context, String courselistguid, ObjectCallBack callback) {
        // Deletes by a course-list guid, the same kind of key that TransferWait sends.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "DeleteWait").tag(context)
                .addParams("courselistguid", courselistguid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //批量点名接口
    @Override
    public void BatchSignIn(Context context, String courseguid, String memberguids, String dostatus, ObjectCallBack callback) {
        // Member guids travel as one string, so a batch of several members must be joined by the
        // caller before this call.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "BatchSignIn").tag(context)
                .addParams("courseguid", courseguid)
                .addParams("memberguids", memberguids)
                .addParams("dostatus", dostatus)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //查看成员已上课程总数以及已上课程
    @Override
    public void GetClassHourByMemberGuid(Context context, String memberguid, ObjectCallBack callback) {
        // The field name is "Memberguid" with a capital M, unlike the argument; the server's
        // spelling is kept.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetClassHourByMemberGuid").tag(context)
                .addParams("Memberguid", memberguid)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //请假操作接口
    @Override
    public void LeaveOperate(Context context, String membercourseguid, String reason, String reduce, ObjectCallBack callback) {
        // The reduce value is sent as a string, so its meaning and format are set by the caller
        // and the server.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "LeaveOperate").tag(context)
                .addParams("membercourseguid", membercourseguid)
                .addParams("reason", reason)
                .addParams("reduce", reduce)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //获取老师所任班级学生信息
    @Override
    public void GetClassMembers(Context context, ObjectCallBack callback) {
        // Sends only the token; the class is resolved from the logged-in account.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetClassMembers").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //根据学生Guid获取晨检状态信息
    @Override
    public void GetMemberMorningCheck(Context context, String memberGuids, String time, ObjectCallBack callback) {
        // Guids and time are both plain strings sent as given.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberMorningCheck").tag(context)
                .addParams("memberGuids", memberGuids)
                .addParams("time", time)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //添加学生晨检信息
    @Override
    public void AddMemberMorningCheck(Context context, String memberGuid, String data, String className, ObjectCallBack callback) {
        // Sends one member's check data together with a class name, all as text.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "AddMemberMorningCheck").tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("data", data)
                .addParams("className", className)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //判断学生晨检信息是否添加
    @Override
    public void JudgeMorningCheckCount(Context context, ObjectCallBack callback) {
        // Like GetClassMembers, this sends nothing but the token.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "JudgeMorningCheckCount").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    //添加晨检数量
    @Override
    public void AddMorningCheckCount(Context context, String checkCount, String campusMemberCount, ObjectCallBack callback) {
        // Both counts are strings, so numbers must be turned into text by the caller.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "AddMorningCheckCount").tag(context)
                .addParams("checkCount", checkCount)
                .addParams("campusMemberCount", campusMemberCount)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    /**
     * The calls from here on use the course base URL instead of the teacher URL.
     */
    @Override
    public void GetInitCourseInfo(Context context,ObjectCallBack callback){
        // Sends only the token to the course endpoint.
        OkHttpUtils.post().url(HttpsUtils.getCourseUrl() + "GetInitCourseInfo").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    /**
     * The method name differs from the endpoint it calls, "GetMemberStatusInfo".
     */
    @Override
    public void getMemberTypeList(Context context,ObjectCallBack callback){
        // Only the token is sent; no filter is applied.
        OkHttpUtils.post().url(HttpsUtils.getCourseUrl() + "GetMemberStatusInfo").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .build().execute(callback);
    }

    /**
     * Posts the status and a free-form param to "GetCourseMemberInfo"; the token is added first
     * here, though form field order plays no role in the values sent.
     */
    @Override
    public void getMemberByType(Context context, String status, String param,ObjectCallBack callback){
        // Uses the course base URL, like the other scheduling calls.
        OkHttpUtils.post().url(HttpsUtils.getCourseUrl() + "GetCourseMemberInfo").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .addParams("status",status)
                .addParams("param",param)
                .build().execute(callback);
    }
    /**
     * Sends the whole lesson as one JSON string in the "ScheduleLesson" field; the caller must
     * build that JSON, since it is neither parsed nor checked here.
     */
    @Override
    public void AddCourse(Context context, String jsonString ,ObjectCallBack callback){
        // The endpoint name "WorkOutScheduleLesson" differs from the method name.
        OkHttpUtils.post().url(HttpsUtils.getCourseUrl() + "WorkOutScheduleLesson").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .addParams("ScheduleLesson",jsonString)
                .build().execute(callback);
    }
    /**
     * Uses the same "ScheduleLesson" field as AddCourse but a different endpoint, so one JSON
     * shape can serve both calls.
     */
    @Override
    public void EditCourse(Context context, String jsonString ,ObjectCallBack callback) {
        // Posts the edited lesson JSON with the current token under the course base URL.
        OkHttpUtils.post().url(HttpsUtils.getCourseUrl() + "EditScheduleLesson").tag(context)
                .addParams("accesstoken", SchoolTeacher
                        .getInstance().getLoginInfo()
                        .getCurrentAccessToken())
                .addParams("ScheduleLesson",jsonString)
                .build().execute(callback);
    }
}
