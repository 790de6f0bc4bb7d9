/*
 * Declares the home-screen and member-management requests: school selection, member and follow-up
 * lists, visit and follow records, member create and update from JSON, and the menu. Every method
 * reports through an ObjectCallBack, so the Class given to that callback decides the parsed
 * response type.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;

public interface IMenuAction {

    //选择校区
    void selectSchool(Context ctx, String companyGuid, String userGuid, String phone, String clientId, ObjectCallBack callBack);

    //获取用户所在的学校
    void getUserSchoolList(Context ctx,ObjectCallBack callBack);

    //首页 会员跟进
    void getMemberData(Context ctx, int type, String keyword, String intention, String memberType, ObjectCallBack callBack);

    //全局搜索
    void getSearchData(Context ctx, String keyword, ObjectCallBack callBack);

    //首页 跟进提醒
    void getFollowData(Context ctx, int isConfirm, String memberGuid, ObjectCallBack callBack);

    //其他单个会员信息
    void GetMemberInfo(Context ctx, String memberGuid, ObjectCallBack callBack);

    //家长跟进信息
    void GetFollowInfo(Context ctx, String followGuid, ObjectCallBack callBack);

    //家长回访信息
    void GetVisitInfo(Context ctx, String visitGuid, ObjectCallBack callBack);

    //获取管理人列表
    void GetReManagers(Context ctx,  ObjectCallBack callBack);

    //获取跟进未完成的数量
    void GetCFollowCount(Context ctx, ObjectCallBack callBack);

    //获取会员类型
    void GetMemberType(Context ctx, String CompanyGuid, ObjectCallBack callBack);

    /**
     * Same parameters as GetMemberType; only the name separates the two calls, so an implementer
     * must keep them distinct.
     */
    void GetMemberTypeString(Context ctx, String CompanyGuid, ObjectCallBack callBack);

    //跟进 获取跟进类型
    void GetFollowType(Context ctx, ObjectCallBack callBack);

    //添加 编辑 跟进
    void AddFollowData(Context ctx, String followGuid,String memberGuid, String followTypeGUID, String followContent, String reTime, String followTime, String reContent, String  memberIntention,
                       String  followManagerGUID, ObjectCallBack callBack);

    //跟进 删除跟进
    void DeleteFollowData(Context ctx, String followGuid,String memberGuid,  ObjectCallBack callBack);
    /**
     * Differs from DeleteFollowData only by the case of its first letter; Java treats them as
     * separate methods, and an implementing class must define both.
     */
    void deleteFollowData(Context ctx, String followGuid,String memberGuid,  ObjectCallBack callBack);

    //确认跟进
    void ConfirmFollowData(Context ctx, String followGuid, ObjectCallBack callBack);

    //获取会员跟进列表
    void GetMemberFollowData(Context ctx, int pageindex, int pagesize, String keyword, ObjectCallBack callBack);

    //基本信息 家长访问记录
    void GetVisitByMemberData(Context ctx, String MemberNoteGUID, int type, ObjectCallBack callBack);

    //基本信息 获取跟进记录
    void GetFollowByMemberData(Context ctx, String MemberNoteGUID, int type, ObjectCallBack callBack);

    //添加编辑 家长访问
    void ConfirmVisitData(Context ctx, String memberNoteGUID, String vistGUID, int type, String vistnote, String vistdate, String vistType, String vistmemo ,String vistManangerGUID, String reVistDate, String reVistNote, ObjectCallBack callBack);

    /**
     * Takes one schedule-lesson GUID; TaskTag.GetDoData carries the matching name.
     */
    void GetDoData(Context ctx, String scheduleLessonGuid , ObjectCallBack callBack);

    /**
     * AddMember and UpdateMember receive the member as a prebuilt JSON string, so serialization
     * happens on the caller's side.
     */
    void AddMember(Context ctx,  String json, ObjectCallBack callback);

    void UpdateMember(Context ctx, String json , ObjectCallBack callBack);

    /**
     * ITeacherAction declares GetTeachCourse with an extra int type, so a class implementing both
     * interfaces needs both overloads, chosen by argument list at compile time.
     */
    void GetTeachCourse(Context ctx, String scheduleLessonGuid , ObjectCallBack callBack);


    //获取菜单
    void getMenu(Context ctx, ObjectCallBack callBack);
    //获取会员回访信息
    void GetVisitDoMemberInfo(Context ctx, String member, ObjectCallBack callBack);
}
