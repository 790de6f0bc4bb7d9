/*
 * Declares the face-recognition calls. These list the stored photos for the teacher and the
 * teacher's students, upload a face feature with its photo file for a manager or a member, and
 * delete either kind by its record GUID. Results arrive through the ObjectCallBack argument.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.arcsoft.face.FaceFeature;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;

import java.io.File;

public interface IFaceAction {

    //获取当前老师头像列表
    void getFaceRecognizeManagerList(Context ctx, ObjectCallBack callBack);

    //获取当前老师学生列表
    void getFaceRecognizeMemberList(Context ctx,ObjectCallBack callBack);

    //添加老师头像
    void updateFaceManagerContent(Context ctx, String CompanyGuid, FaceFeature faceFeature, File file, String photoName, ObjectCallBack callback);

    //添加人脸头像
    void updateFaceContent(Context ctx, String MemberGuid, FaceFeature faceFeature,File file, String PhotoName, ObjectCallBack callback);
    
    //删除 管理员头像
    void deleteFaceManagerContent(Context ctx, String FaceRecognizeManagerGuid, ObjectCallBack callback);
    
    //删除人脸头像
    void deleteFaceContent(Context ctx, String FaceRecognizeGuid, ObjectCallBack callback);
}
