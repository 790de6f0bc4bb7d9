/*
 * Holds the app-wide state of the teacher app: a static handle to itself, the signed-in teacher,
 * and lazily built action and cache objects. onCreate sets the handle, starts the shared image
 * loader with defaults and loads any saved login. setLoginInfo keeps memory and preferences in
 * step. The school-type checks read the login through getLoginInfo, so before any login they
 * answer false instead of failing.
 */
package com.lorvenix.earlyeducation.app;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.Toast;

import com.lorvenix.earlyeducation.action.IFaceAction;
import com.lorvenix.earlyeducation.action.IMenuAction;
import com.lorvenix.earlyeducation.action.ITeacherAction;
import com.lorvenix.earlyeducation.action.impl.FaceAction;
import com.lorvenix.earlyeducation.action.impl.MenuAction;
import com.lorvenix.earlyeducation.action.impl.TeacherAction;
import com.lorvenix.earlyeducation.bean.UserInfo;
import com.lorvenix.earlyeducation.units.ACache;
import com.lorvenix.earlyeducation.units.SharePreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SchoolTeacher extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the Application is created.
     */
    private static SchoolTeacher instance;

    private ITeacherAction teacherAction;
    private IMenuAction menuAction;
    private IFaceAction faceAction;
    private UserInfo loginInfo;
    private ACache aCache;

    public static SchoolTeacher getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any displayImage call, such as the image loads in the pagers.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        loginInfo = SharePreferenceHelper.getLoginInfo(this);
    }

    public ITeacherAction getTeacherAction() {
        // Built on the first call and reused afterwards; the menu, face and cache getters below
        // follow the same pattern.
        if (teacherAction == null) {
            teacherAction = new TeacherAction();
        }
        return teacherAction;
    }

    public IMenuAction getMenuAction() {
        if (menuAction == null) {
            menuAction = new MenuAction();
        }
        return menuAction;
    }

    public IFaceAction getFaceAction() {
        if (faceAction == null) {
            faceAction = new FaceAction();
        }
        return faceAction;
    }

    /** The signed-in teacher; an empty one (no token) before the first login. */
    public UserInfo getLoginInfo() {
        // While logged out, each call returns a new empty UserInfo, and values set on it are not
        // kept.
        return loginInfo == null ? new UserInfo() : loginInfo;
    }

    public boolean isLogin() {
        // A login counts only when it has an access token; a saved UserInfo without one is not
        // logged in.
        return loginInfo != null && loginInfo.getCurrentAccessToken() != null;
    }

    public void setLoginInfo(UserInfo info) {
        loginInfo = info;
        // Also written to preferences, so onCreate restores it on the next start.
        SharePreferenceHelper.saveLoginInfo(this, info);
    }

    public boolean isPeiXun() {
        // Calling equals on the constant keeps a null school type false.
        return UserInfo.PEIXUN.equals(getLoginInfo().getSchoolType());
    }

    public boolean isZaoJiao() {
        return UserInfo.ZAOJIAO.equals(getLoginInfo().getSchoolType());
    }

    public ACache getACache() {
        if (aCache == null) {
            aCache = new ACache(this);
        }
        return aCache;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
