/*
 * Declares the account requests: verification code, login with a client ID, registration, password
 * recovery and change, and company binding, each answered through an ObjectCallBack. In getCode,
 * isRegister is a String flag rather than a boolean.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;

public interface IUserAction {
    //获取验证码
    void getCode(Context ctx,String phone, String isRegister, ObjectCallBack callBack);

    //老师登录
    void Login(Context ctx,String userNumber,String userPwd,String clientID, ObjectCallBack callBack);
    //注册
    void Register(Context ctx, String phone, String pwd, ObjectCallBack callBack);
    //找回密码
    void FindPwd(Context ctx,String userNumber, String userPwd, String reUserPwd, String key,int type, ObjectCallBack callBack);
    //修改密码
    void UpdatePwd(Context ctx,String MobilePhone,String UserPassword,ObjectCallBack callBack);

    //绑定公司
    void BindCompany(Context ctx,String userGuid,String companyGuid,ObjectCallBack callBack);
}
