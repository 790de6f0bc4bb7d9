/*
 * Declares the avatar upload, which unlike the other action interfaces takes no Context and
 * answers through a plain StringCallback.
 */
package com.lorvenix.earlyeducation.action;

import com.lorvenix.earlyeducation.bean.UserInfo;
import com.zhy.http.okhttp.callback.StringCallback;

public interface ISelfInfoAction {
    /**
     * 上传修改头像
     * @param userInfo
     * @param callBack
     */
    public void SetUserInfo(UserInfo userInfo, StringCallback callBack);
}
