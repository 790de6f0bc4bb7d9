/*
 * Declares the Mine-tab requests: the paged message center, the unread count, marking a record
 * read, sending a message, the version check and feedback. Each request answers through an
 * ObjectCallBack, and only the message center takes a page index.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;

/**
 * 我的 Action
 */

public interface ISettingAction {
    //消息中心
    void GetNotesData(Context ctx, int pageIndex, ObjectCallBack callBack);

    void GetNotReadCount(Context ctx, ObjectCallBack callBack);

    //使读标为“已读”
    void UpdateRead(Context ctx,String ModuleRecordGuid, ObjectCallBack callBack);

    //发送消息
    void SendMore(Context ctx, String userGuid, String NoteContent, ObjectCallBack callback);

    //检查更新
    void UpdateVersion(Context ctx, String version, ObjectCallBack callback);
    //提交反馈
    void AddFeedBack(Context ctx,  String feedBackContent, ObjectCallBack callback);
}
