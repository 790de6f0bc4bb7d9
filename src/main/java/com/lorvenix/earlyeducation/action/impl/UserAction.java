/*
 * Sends each account request as a form POST to the login base URL with the action name appended,
 * tags it with the caller's context and passes the response to the given ObjectCallBack. The class
 * keeps no fields, so the methods share no state and may be called in any order. Each call returns
 * at once, and its result arrives only through the callback.
 */
package com.lorvenix.earlyeducation.action.impl;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.IUserAction;
import com.lorvenix.earlyeducation.units.HttpsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 账户相关操作接口
 */
public class UserAction implements IUserAction {

    @Override
    public void getCode(Context context, String phone, String isRegister, ObjectCallBack callBack) {
        // The endpoint name is joined straight onto getLoginUrl(), so the base plus "GetCode" is
        // the whole URL. isRegister is sent as the text the caller gives.
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "GetCode").tag(context)
                .addParams("phone", phone)
                .addParams("isRegister", isRegister)
                .build().execute(callBack);
    }

    @Override
    public void Login(Context context, String userNumber, String userPwd, String clientID, ObjectCallBack callBack) {
        // clientID is sent as given; LoginActivity passes an empty string.
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "Login").tag(context)
                .addParams("userNumber", userNumber)
                .addParams("userPwd", userPwd)
                .addParams("clientID", clientID)
                .build().execute(callBack);
    }

    @Override
    public void Register(Context context, String phone, String pwd, ObjectCallBack callBack) {
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "Register").tag(context)
                .addParams("phone", phone)
                .addParams("pwd", pwd)
                .build().execute(callBack);
    }

    @Override
    public void FindPwd(Context context, String userNumber, String userPwd, String reUserPwd, String key, int type, ObjectCallBack callBack) {
        // The int type becomes its decimal text by concatenation, so 2 is sent as "2".
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "FindPwd").tag(context)
                .addParams("userNumber", userNumber)
                .addParams("userPwd", userPwd)
                .addParams("reUserPwd", reUserPwd)
                .addParams("key", key)
                .addParams("type", type + "")
                .build().execute(callBack);
    }

    @Override
    public void UpdatePwd(Context context, String MobilePhone, String UserPassword, ObjectCallBack callBack) {
        // Unlike the other requests, these parameter keys start with capitals, and they are sent
        // exactly as written here.
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "UpdatePwd").tag(context)
                .addParams("MobilePhone", MobilePhone)
                .addParams("UserPassword", UserPassword)
                .build().execute(callBack);
    }

    @Override
    public void BindCompany(Context context, String userGuid, String companyGuid, ObjectCallBack callBack) {
        // Both guids are sent unchanged as form fields; nothing checks them for null or empty
        // before the request.
        OkHttpUtils.post().url(HttpsUtils.getLoginUrl() + "BindCompany").tag(context)
                .addParams("userGuid", userGuid)
                .addParams("companyGuid", companyGuid)
                .build().execute(callBack);
    }
}
