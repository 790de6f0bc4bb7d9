/*
 * Sends the settings-screen requests (feedback, bulk messages, note read state and version
 * updates) as OkHttpUtils form POSTs carrying the current token under "accesstoken". Most of them
 * go to HttpsUtils.getTeacherUrl(); only UpdateVersion uses HttpsUtils.getSystem(). Each request
 * is tagged with the caller's Context, and its reply is delivered only to the ObjectCallBack.
 * Nothing is returned or stored, and the token read needs SchoolTeacher's getLoginInfo() to be
 * non-null at call time.
 */
package com.lorvenix.earlyeducation.action.impl;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.ISettingAction;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.HttpsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 设置
 */
public class SettingAction implements ISettingAction {

    /**
     * No method in this class reads either constant; they are public so other code can use them.
     */
    public static final String EXITAPP = "com.lorvenix.earlyeducation.exitapp"; //退出程序
    public static final String EXITTOLOGIN = "com.lorvenix.earlyeducation.exittologin"; //退出到登录

    @Override
    public void AddFeedBack(Context context, String content, ObjectCallBack callBack) {
        // The feedback text is sent as one "content" field, exactly as given.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "AddFeedBack")
                .tag(context)
                .addParams("content", content)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void SendMore(Context context, String mobiles, String content, ObjectCallBack callBack) {
        // mobiles is sent as one string field, exactly as the caller builds it, next to the
        // message content.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "SendMore")
                .tag(context)
                .addParams("mobiles", mobiles)
                .addParams("content", content)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void GetNotReadCount(Context context, ObjectCallBack callBack) {
        // Needs only the token. The count comes back through the callback.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetNotReadCount")
                .tag(context)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void UpdateRead(Context context, String NotesGuid, ObjectCallBack callBack) {
        // Marks a single note as read, identified by NotesGuid.
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "UpdateRead")
                .tag(context)
                .addParams("NotesGuid", NotesGuid)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void GetNotesData(Context context, int pageIndex, ObjectCallBack callBack) {
        // pageIndex becomes decimal text, so 3 is sent as "3".
        OkHttpUtils.post().url(HttpsUtils.getTeacherUrl() + "GetNotesData")
                .tag(context)
                .addParams("pageIndex", pageIndex + "")
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void UpdateVersion(Context context, String version, ObjectCallBack callBack) {
        // The version argument is sent under the field name "versionCode", and it goes to the
        // system base URL, not the teacher one.
        OkHttpUtils.post().url(HttpsUtils.getSystem() + "UpdateVersion")
                .tag(context)
                .addParams("versionCode", version)
                .addParams("accesstoken", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }
}
