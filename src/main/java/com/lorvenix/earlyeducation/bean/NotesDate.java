/*
 * A serializable message shown to the teacher. The sender's name, relation and icon, the text and
 * the time are Strings, and IsRead is an int flag. Nothing here marks a message as read; the flag
 * is only stored and returned.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A message to the teacher: who wrote, what, when, and whether it was read (0 unread).
 */
public class NotesDate implements Serializable {
    private String MemberName;
    /**
     * The writer's relation to the member is held as text, not as a code.
     */
    private String UserRelation;
    private String UserIcon;
    private String ReplyContent;
    private String CreateTime;
    /**
     * This field defaults to 0 when it is not set, so a record with no flag counts as unread.
     */
    private int IsRead;

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        this.MemberName = memberName;
    }

    public String getUserRelation() {
        return UserRelation;
    }

    public void setUserRelation(String userRelation) {
        this.UserRelation = userRelation;
    }

    public String getUserIcon() {
        return UserIcon;
    }

    public void setUserIcon(String userIcon) {
        this.UserIcon = userIcon;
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

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        this.IsRead = isRead;
    }
}
