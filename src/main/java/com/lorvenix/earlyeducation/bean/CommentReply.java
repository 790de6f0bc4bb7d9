/*
 * A serializable reply to a comment: who replied, what they wrote and when. Each value is a String
 * that is stored and returned as set.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A reply to a comment.
 */
public class CommentReply implements Serializable {
    private String ReplyName;
    private String ReplyContent;
    /**
     * The time is text, not a Date; StringUtil.CheckTime can show it in another format and falls
     * back to the raw text.
     */
    private String CreateTime;

    public String getReplyName() {
        return ReplyName;
    }

    public void setReplyName(String replyName) {
        this.ReplyName = replyName;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        this.ReplyContent = replyContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }
}
