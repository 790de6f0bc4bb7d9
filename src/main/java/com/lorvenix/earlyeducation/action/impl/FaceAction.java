/*
 * Sends face-recognition requests for two kinds of people, members and managers, as HTTP form
 * POSTs built with OkHttpUtils. Each method builds its endpoint by appending a fixed name to
 * HttpsUtils.getFaceUrl(), tags the request with the caller's Context, and adds the current access
 * token under the key "token". It then passes the ObjectCallBack to execute, so results arrive
 * through that callback rather than as a return value. The member and manager variants send the
 * same fields and differ only in endpoint name. The class keeps no state, and every call reads the
 * token afresh from the SchoolTeacher singleton.
 */
package com.lorvenix.earlyeducation.action.impl;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.arcsoft.face.FaceFeature;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.IFaceAction;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.HttpsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

/**
 * 人脸识别相关
 */
public class FaceAction implements IFaceAction {
    @Override
    public void getFaceRecognizeMemberList(Context context, ObjectCallBack callBack) {
        // The token lookup chains through getLoginInfo(), so that call must return a non-null
        // object, or a NullPointerException is thrown before any request is built.
        OkHttpUtils.post().url(HttpsUtils.getFaceUrl() + "GetFaceRecognizeMemberList")
                .tag(context)
                .addParams("token", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void updateFaceContent(Context context, String memberGuid, FaceFeature mFaceFeature, File faceFile, String memberCode, ObjectCallBack callBack) {
        // Adding a file turns the body into a multipart upload. The image goes in the part "face"
        // with memberCode as its file name, and the FaceFeature goes alongside it as a JSON string
        // that fastjson builds from its bean properties.
        OkHttpUtils.post()
                .url(HttpsUtils.getFaceUrl() + "UpdateFaceContent")
                .tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("faceCharacteristics", JSONObject.toJSONString(mFaceFeature))
                .addParams("token", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .addFile("face", memberCode, faceFile)
                .build()
                .execute(callBack);
    }

    @Override
    public void deleteFaceContent(Context context, String memberGuid, ObjectCallBack callBack) {
        // Sends only the member guid and the token. The server works out what to delete from that
        // guid.
        OkHttpUtils.post().url(HttpsUtils.getFaceUrl() + "DeleteFaceContent")
                .tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("token", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void getFaceRecognizeManagerList(Context context, ObjectCallBack callBack) {
        OkHttpUtils.post().url(HttpsUtils.getFaceUrl() + "GetFaceRecognizeManagerList")
                .tag(context)
                .addParams("token", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }

    @Override
    public void updateFaceManagerContent(Context context, String memberGuid, FaceFeature mFaceFeature, File faceFile, String memberCode, ObjectCallBack callBack) {
        // The same upload as updateFaceContent, with the same field names, but sent to the manager
        // endpoint.
        OkHttpUtils.post()
                .url(HttpsUtils.getFaceUrl() + "UpdateFaceManagerContent")
                .tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("faceCharacteristics", JSONObject.toJSONString(mFaceFeature))
                .addParams("token", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .addFile("face", memberCode, faceFile)
                .build()
                .execute(callBack);
    }

    @Override
    public void deleteFaceManagerContent(Context context, String memberGuid, ObjectCallBack callBack) {
        // The manager counterpart of deleteFaceContent. The guid is still sent under the key
        // "memberGuid".
        OkHttpUtils.post().url(HttpsUtils.getFaceUrl() + "DeleteFaceManagerContent")
                .tag(context)
                .addParams("memberGuid", memberGuid)
                .addParams("token", SchoolTeacher.getInstance().getLoginInfo().getCurrentAccessToken())
                .build().execute(callBack);
    }


}
