/*
 * Declares the forum requests: paged post lists, post detail, posting with new image files and
 * files to delete, view and like counting, the class list, deleting posts or replies, and
 * replying.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;

import java.io.File;
import java.util.List;

public interface ITopicAction {

    /**
     * Filters the list by BBS type and template GUID and pages it by index.
     */
    void GetBBSNoteList(Context ctx, int BBSType, String TemplateGUID, int pageIndex, ObjectCallBack callBack);
    //获取帖子详情
    void GetBBSInfo(Context ctx, String ArticleGUID, int type, ObjectCallBack callBack);
    //发帖
    void AddBBSNoteInfo(Context ctx, String tempLateGUID, String Title, String typeGUID, String content, int isTop,
                        List<File> fileList, List<String> deleteFile, ObjectCallBack callback);
    void UpdateClickOrGoodCount(Context ctx, String ArticleGUID, ObjectCallBack callBack);

    void GetClassList(Context ctx, ObjectCallBack callBack);

    void DeteleBBSNote(Context ctx, String ArticleGUID, ObjectCallBack callBack);

    void DeteleBBSReturn(Context ctx, String ArticleReturnGUID, ObjectCallBack callBack);

    /**
     * A reply attaches to a post through its ArticleGUID.
     */
    void AddBBSNoteReturn(Context ctx, String ArticleGUID, String ReturnContent, ObjectCallBack callback);
}
