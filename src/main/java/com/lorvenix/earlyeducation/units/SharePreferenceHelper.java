/*
 * Saves the UserInfo as JSON under one key in private preferences and parses it back on each read.
 * getCurrentSchool takes the school id from that saved login.
 */
package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lorvenix.earlyeducation.bean.UserInfo;

/**
 * Keeps the login on the device, so a restart stays signed in.
 */
public class SharePreferenceHelper {
    private static final String NAME = "teacher";
    private static final String LOGIN = "login";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(Context context, UserInfo info) {
        get(context).edit().putString(LOGIN, JSON.toJSONString(info)).apply();
    }

    public static UserInfo getLoginInfo(Context context) {
        String json = get(context).getString(LOGIN, null);
        // The result is null when nothing has been saved, so callers must handle a device that is
        // not signed in.
        return json == null ? null : JSON.parseObject(json, UserInfo.class);
    }

    /**
     * Each call reads and parses the stored JSON again, and returns null when there is no login.
     */
    public static String getCurrentSchool(Context context) {
        UserInfo info = getLoginInfo(context);
        return info == null ? null : info.getSchoolGuid();
    }
}
