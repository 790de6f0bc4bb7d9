/*
 * Wraps the teacher-side HTTP calls for menus, school selection, members, follow-ups and visits as
 * form POSTs built with OkHttpUtils. Each method picks a base URL from HttpsUtils: getLoginUrl()
 * for the menu and school calls, getTeacherUrl() for the rest. It appends an endpoint name and
 * adds its arguments as string form fields plus the current access token. It then tags the request
 * with the Context and passes the ObjectCallBack to execute, which receives the reply. Methods
 * return nothing and keep no state, and the token is read from the SchoolTeacher singleton at each
 * call, so a changed token is picked up by the next request.
 */
package com.lorvenix.earlyeducation.action.impl;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.IMenuAction;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.HttpsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class MenuAction implements IMenuAction {

    /**
     * Public string constants offered to other classes. No method in this class reads any of them.
     */
    public static final String SUREFOLLOW = "com.lorvenix.teacher.SureFollow";
    public static final String DELETEFOLLOW = "com.lorvenix.teacher.DeleteFollow";
    public static final String ADDFOLLOWUPDETAIL = "com.lorvenix.teacher.AddFollowUpDetail";
    public static final String MEMBERGUID = "memberGuid";
    public static final String FOLLOWGUID = "followGuid";
    public static final String VISITCONTENT = "visitContent";
    public static final String NEXTFOLLOWTIME = "nextFollowTime";
    public static final String CONFIRMACTIVITY = "com.lorvenix.teacher.ConfirmActivity";
    public static final String ACTIVITYGUID = "activityGuid";
    public static final String CONFIRMLISTEN = "com.lorvenix.teacher.ConfirmListen";
    public static final String LISTENGUID = "ListenGuid";
    public static final String CONFIRMVISIT = "com.lorvenix.teacher.ConfirmVisit";
    public static final String VISITGUID = "visitGuid";
    public static final String VISITTYPE = "visitType";
    public static final String VISITTIME = "visitTime";
    public static final String FOLLOWTIME = "followTime";
    /**
     * The values must stay exactly as written, including spellings such as "comfirmState", because
     * any code comparing against them matches the literal text.
     */
    public static final String ComfirmState = "comfirmState";
    public static final String ComfirmTime = "comfirmTime";


    @Override
    public void getMenu(Context context, ObjectCallBack callBack) {
        // The token is read through getLoginInfo(), which must return a non-null object. This
        // method and the list queries below spell the token field "AccessToken", while the later
        // methods use "accesstoken". Each spelling is the exact form field name sent.
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "GetMenu")
                .addParams("AccessToken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .tag(context).build().execute(callBack);
    }

    @Override
    public void getSearchData(Context context, String funtype, ObjectCallBack callBack) {
        // funtype is sent unchanged as the only filter besides the token.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetSearchData")
                .addParams("funtype", funtype)
                .addParams("AccessToken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .tag(context).build().execute(callBack);
    }

    @Override
    public void getMemberData(Context context, int pageindex, String searchcode, String memberstatus, String searchdata, ObjectCallBack callBack) {
        // pageindex becomes its decimal text through string concatenation, so 2 is sent as "2".
        // The three search strings are passed through unchanged.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberData")
                .addParams("pageindex", pageindex + "")
                .addParams("searchcode", searchcode)
                .addParams("memberstatus", memberstatus)
                .addParams("searchdata", searchdata)
                .addParams("AccessToken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .tag(context).build().execute(callBack);
    }

    @Override
    public void getFollowData(Context context, int pageindex, String searchcode, ObjectCallBack callBack) {
        // Paged like getMemberData, with the same "pageindex" key, but without the status and
        // search-text filters.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFollowData")
                .addParams("pageindex", pageindex + "")
                .addParams("searchcode", searchcode)
                .addParams("AccessToken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .tag(context).build().execute(callBack);
    }

    @Override
    public void GetFollowInfo(Context context, String MemberFollowGuid, ObjectCallBack callBack) {
        // Fetches one follow-up record by its guid. The field name keeps the capitalised
        // "MemberFollowGuid".
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFollowInfo")
                .addParams("MemberFollowGuid", MemberFollowGuid)
                .addParams("AccessToken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .tag(context).build().execute(callBack);
    }

    @Override
    public void GetVisitInfo(Context context, String membervisitGuid, ObjectCallBack callBack) {
        // Fetches one visit record. The key here is "membervisitGuid", not the capitalised form
        // used in GetVisitDoMemberInfo.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetVisitInfo")
                .addParams("membervisitGuid", membervisitGuid)
                .addParams("AccessToken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .tag(context).build().execute(callBack);
    }

    @Override
    public void deleteFollowData(Context context, String memberfollowGuid, String searchcode, ObjectCallBack callBack) {
        // Posts to the same DeleteFollowData endpoint as DeleteFollowData further down. This one
        // sends the guid under "memberfollowGuid" and the token as "AccessToken", while that one
        // uses "MemberFollowGuid" and "accesstoken".
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "DeleteFollowData")
                .addParams("memberfollowGuid", memberfollowGuid)
                .addParams("searchcode", searchcode)
                .addParams("AccessToken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .tag(context).build().execute(callBack);
    }


    @Override
    public void selectSchool(Context context, String schoolGuid, String maincompanyguid, String cloudShortCode, String SoftwareType, ObjectCallBack callBack) {
        // Uses the login base URL. Callers pass cloudShortCode before SoftwareType, although the
        // fields are added in the opposite order, so arguments must follow the declared parameter
        // order.
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "SelectSchool")
                .tag(context)
                .addParams("SchoolGuid", schoolGuid)
                .addParams("maincompanyguid", maincompanyguid)
                .addParams("SoftwareType", SoftwareType)
                .addParams("cloudShortCode", cloudShortCode)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void getUserSchoolList(Context context, ObjectCallBack callBack) {
        // Needs only the token. Like getMenu and selectSchool, it goes to the login base URL
        // rather than the teacher one.
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "GetUserSchoolList")
                .tag(context)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetCFollowCount(Context context, ObjectCallBack callBack) {
        // Always sends the fixed type value "flash", so callers cannot choose the type for this
        // count.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetCFollowCount")
                .tag(context)
                .addParams("type", "flash")
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetMemberFollowData(Context context, int type, int pageindex, String date, ObjectCallBack callBack) {
        // The int type travels under the field name "visitcode", and both numbers are sent as
        // decimal text, so type 1 and page 3 become "1" and "3". date is passed as given.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberFollowData")
                .tag(context)
                .addParams("visitcode", type + "")
                .addParams("pageindex", pageindex + "")
                .addParams("date", date)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void AddMember(Context context, String memberInfo, ObjectCallBack callBack) {
        // memberInfo goes out as a single string field, so whatever structure it has is built by
        // the caller. UpdateMember sends the same field to its own endpoint.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "AddMember")
                .tag(context)
                .addParams("memberInfo", memberInfo)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }


    @Override
    public void UpdateMember(Context context, String memberInfo, ObjectCallBack callBack) {
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "UpdateMember")
                .tag(context)
                .addParams("memberInfo", memberInfo)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetMemberTypeString(Context context, String type, ObjectCallBack callBack) {
        // Sends the same fields as GetMemberType below, but to the GetMemberTypeString endpoint.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberTypeString")
                .tag(context)
                .addParams("type", type)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetFollowType(Context context, ObjectCallBack callBack) {
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFollowType")
                .tag(context)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void AddFollowData(Context context, String memberGuid, String followtypeGuid, String content, String visitway, String Visitdate, String courseGuid, String doGuid, String notes, String NextFollowTime, ObjectCallBack callBack) {
        // followtypeGuid is added twice, as "followtypeGuid" and as "FollowType", so both fields
        // always carry the same value. Every other argument maps to a field of its own name.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "AddFollowData")
                .tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("followtypeGuid", followtypeGuid)
                .addParams("content", content)
                .addParams("visitway", visitway)
                .addParams("Visitdate", Visitdate)
                .addParams("courseGuid", courseGuid)
                .addParams("doGuid", doGuid)
                .addParams("notes", notes)
                .addParams("NextFollowTime", NextFollowTime)
                .addParams("FollowType", followtypeGuid)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);


    }

    @Override
    public void GetTeachCourse(Context context, String date, ObjectCallBack callBack) {
        // The method name and the endpoint differ: requests go to GetTeachCourseDataByDays with
        // the given date.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetTeachCourseDataByDays")
                .tag(context)
                .addParams("date", date)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetDoData(Context context, String date, ObjectCallBack callBack) {
        // Uses the same date field as GetTeachCourse, but a different endpoint.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetDoData")
                .tag(context)
                .addParams("date", date)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())

                .build()
                .execute(callBack);
    }


    @Override
    public void GetMemberInfo(Context context, String memberGuid, ObjectCallBack callBack) {
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberInfo")
                .tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetVisitByMemberData(Context context, String memberGuid, int pageIndex, ObjectCallBack callBack) {
        // The paging key here is "pageIndex" with a capital I, unlike "pageindex" in getMemberData
        // and getFollowData.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetVisitByMemberData")
                .tag(context)
                .addParams("pageIndex", pageIndex + "")
                .addParams("memberGuid", memberGuid)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetFollowByMemberData(Context context, String memberGuid, int pageIndex, ObjectCallBack callBack) {
        // The same shape as GetVisitByMemberData, sent to the follow-up endpoint instead of the
        // visit one.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFollowByMemberData")
                .tag(context)
                .addParams("pageIndex", pageIndex + "")
                .addParams("memberGuid", memberGuid)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetReManagers(Context context, ObjectCallBack callBack) {
        // Needs only the token and returns its list through the callback.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetReManagers")
                .tag(context)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetMemberType(Context context, String type, ObjectCallBack callBack) {
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetMemberType")
                .tag(context)
                .addParams("type", type)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void ConfirmVisitData(Context context, String membervisitGuid, String ConfirmVisitTime,
                                 int DoStatus, String VisitContent, String ReceptionistNaGuid,
                                 String MemberGuid, String MemberTypeGuid, String MemberDoCourseGuid,
                                 String MemberCourseGuid, String visitWay, ObjectCallBack callBack) {
        // Three values are remapped. ReceptionistNaGuid goes out as "ReceptionistGuid".
        // MemberTypeGuid is sent twice, as "MemberTypeGuid" and as "memberstatus". The int
        // DoStatus is sent as decimal text, so 1 becomes "1".
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "ConfirmVisitData")
                .tag(context)
                .addParams("membervisitGuid", membervisitGuid)
                .addParams("ConfirmVisitTime", ConfirmVisitTime)
                .addParams("DoStatus", DoStatus + "")
                .addParams("VisitContent", VisitContent)
                .addParams("ReceptionistGuid", ReceptionistNaGuid)
                .addParams("MemberGuid", MemberGuid)
                .addParams("MemberTypeGuid", MemberTypeGuid)
                .addParams("memberstatus", MemberTypeGuid)
                .addParams("MemberDoCourseGuid", MemberDoCourseGuid)
                .addParams("MemberCourseGuid", MemberCourseGuid)
                .addParams("visitWay", visitWay)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void ConfirmFollowData(Context context, String memberfollowGuid, ObjectCallBack callBack) {
        // Only the follow-up guid and the token are sent, and the guid uses the capitalised key
        // "MemberFollowGuid".
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "ConfirmFollowData")
                .tag(context)
                .addParams("MemberFollowGuid", memberfollowGuid)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void DeleteFollowData(Context context, String memberfollowGuid, String searchcode, ObjectCallBack callBack) {
        // Shares its endpoint with deleteFollowData but sends the capitalised "MemberFollowGuid"
        // key and the lower-case "accesstoken" key.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "DeleteFollowData")
                .tag(context)
                .addParams("MemberFollowGuid", memberfollowGuid)
                .addParams("searchcode", searchcode)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }

    @Override
    public void GetVisitDoMemberInfo(Context context, String MemberVisitGuid, ObjectCallBack callBack) {
        // Looks up member details for one visit by its guid, sent under the capitalised
        // "MemberVisitGuid" key.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetVisitDoMemberInfo")
                .tag(context)
                .addParams("MemberVisitGuid", MemberVisitGuid)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(callBack);
    }
}
