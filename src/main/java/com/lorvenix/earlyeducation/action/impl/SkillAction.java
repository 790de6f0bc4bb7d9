/*
 * Wraps eight server calls behind ISkillAction: two FAQ queries against the teacher base URL, and
 * six calls for tips and their replies against the BBS base URL. Each method builds a form POST
 * with OkHttpUtils. It adds its own parameters plus the access token from the SchoolTeacher
 * singleton's login info, tags the request with the caller's Context, and hands the response to
 * the given ObjectCallBack. No state is kept between calls, so the methods can be called in any
 * order once the login info holds a token.
 */
package com.lorvenix.earlyeducation.action.impl;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.ISkillAction;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.HttpsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class SkillAction implements ISkillAction {
    /**
     * Three public package-prefixed string constants; this class only declares them.
     */
    public static final String ADDCOMMENT = "com.lorvenix.earlyeducation.SkillAddCOMMENTComment";
    public static final String ADDGOOD = "com.lorvenix.earlyeducation.SkillAddGood";
    public static final String ADDREAD = "com.lorvenix.earlyeducation.SkillAddRead";

    @Override
    public void getFaqPageList(Context context, int pageIndex, ObjectCallBack objectCallBack) {
        // The endpoint name is appended straight to the base URL, and the page index becomes text
        // by concatenation, so pageIndex 3 is sent as "3". Tagging with the Context lets
        // OkHttpUtils cancel requests by that tag.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFaqPageList").
                tag(context).
                addParams("pageIndex", pageIndex + "").
                addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken()).
                build().
                execute(objectCallBack);
    }

    @Override
    public void getFaqData(Context context, String faqGuid, ObjectCallBack objectCallBack) {
        // The token is read from the login info on every call rather than held here, so a replaced
        // token is used by the next request.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetFaqData").
                tag(context).
                addParams("faqGuid", faqGuid).
                addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken()).
                build().
                execute(objectCallBack);
    }

    @Override
    public void UpdateGoodCount(Context context, String SalesTipsGuid, ObjectCallBack objectCallBack) {
        // Unlike the two FAQ methods, this and the following methods post to the BBS base URL.
        OkHttpUtils.post().url(HttpsUtils.getBBSUrl() + "UpdateGoodCount").
                tag(context).
                addParams("SalesTipsGuid", SalesTipsGuid).
                addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken()).
                build().
                execute(objectCallBack);
    }

    @Override
    public void GetSalesTipsPageList(Context context, int PageIndex, ObjectCallBack objectCallBack) {
        OkHttpUtils.post().url(HttpsUtils.getBBSUrl() + "GetSalesTipsPageList").
                tag(context).
                addParams("PageIndex", PageIndex + "").
                addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken()).
                build().
                execute(objectCallBack);
    }

    @Override
    public void GetReturnPageList(Context context, String SalesTipsGuid, int pageIndex, ObjectCallBack objectCallBack) {
        // Sends both the tip's guid and the page index, so replies are paged per tip; no range
        // check is made here, and pageIndex 0 goes out as "0".
        OkHttpUtils.post().url(HttpsUtils.getBBSUrl() + "GetReturnPageList").
                tag(context).
                addParams("SalesTipsGuid", SalesTipsGuid).
                addParams("pageIndex", pageIndex + "").
                addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken()).
                build().
                execute(objectCallBack);
    }

    @Override
    public void UpdateClickOrGoodCount(Context context, String SalesTipsGuid, ObjectCallBack objectCallBack) {
        OkHttpUtils.post().url(HttpsUtils.getBBSUrl() + "UpdateClickOrGoodCount").
                tag(context).
                addParams("SalesTipsGuid", SalesTipsGuid).
                addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken()).
                build().
                execute(objectCallBack);
    }

    @Override
    public void AddSalesTipsReturn(Context context, String SalesTipsGuid, String ReturnContent, String ParentGuid, String ReturnUserGuid, String ReturnUserName, ObjectCallBack objectCallBack) {
        // All five reply fields go to addParams as given, with no check or trimming here, so empty
        // or null values reach the form builder unchanged.
        OkHttpUtils.post()
                .url(HttpsUtils.getBBSUrl() + "AddSalesTipsReturn")
                .tag(context)
                .addParams("SalesTipsGuid", SalesTipsGuid)
                .addParams("ReturnContent", ReturnContent)
                .addParams("ParentGuid", ParentGuid)
                .addParams("ReturnUserGuid", ReturnUserGuid)
                .addParams("ReturnUserName", ReturnUserName)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build()
                .execute(objectCallBack);
    }

    @Override
    public void UpdateLookCount(Context context, String SalesTipsGuid, ObjectCallBack objectCallBack) {
        // execute reports success or failure only through objectCallBack, since this method
        // returns nothing to its caller.
        OkHttpUtils.post().url(HttpsUtils.getBBSUrl() + "UpdateLookCount").
                tag(context).
                addParams("SalesTipsGuid", SalesTipsGuid).
                addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken()).
                build().
                execute(objectCallBack);
    }


}
