/*
 * Declares the talk-script and FAQ requests: category lists by job type or type, view and like
 * counters, post detail, the reply list and posting a reply with an upload GUID and name.
 */
package com.lorvenix.earlyeducation.action;

import android.content.Context;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;

public interface ISkillAction {

    //话术分类
    void GetSalesTipsPageList(Context context, int jobType, ObjectCallBack callBack);
    //家园互动 家教宝典问题分类
    void getFaqPageList(Context ctx, int type, ObjectCallBack callBack);

    //增加浏览次数
    void UpdateLookCount(Context ctx,  String bbsGuid, ObjectCallBack callBack);
    /**
     * ITopicAction declares the same signature, so one method in a class implementing both
     * interfaces satisfies both.
     */
    void UpdateClickOrGoodCount(Context ctx,  String guid, ObjectCallBack callBack);

    //增加好评数
    void UpdateGoodCount(Context ctx, String bbsGuid, ObjectCallBack callBack);

    //获取帖子详情
    void getFaqData(Context ctx, String salesTipsGuid, ObjectCallBack callBack);

    //获取回复列表
    void GetReturnPageList(Context ctx, String SalesTipsGuid, int type, ObjectCallBack callBack);

    //发表回复
    void AddSalesTipsReturn(Context ctx, String salesTipsGuid, String returnContent, String uploadGuid, String uploadName, String returnGuid, ObjectCallBack callBack);
}
