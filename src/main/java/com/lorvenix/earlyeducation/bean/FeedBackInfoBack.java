/*
 * Bundles a feedback lookup result on top of the fields from BaseResult: a list of FeedBackInfo
 * entries, a list of CommentReply replies, and a list of picture entries that each pair a path
 * with a host.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * 反馈内容
 */
public class FeedBackInfoBack extends BaseResult {

    private List<FeedBackInfo> dtmember;
    private List<CommentReply> dtrc;//回复
    private List<pictures> pictures;

    public List<CommentReply> getDtrc() {
        return dtrc;
    }

    public void setDtrc(List<CommentReply> dtrc) {
        this.dtrc = dtrc;
    }

    public List<FeedBackInfo> getDtmember() {
        return dtmember;
    }

    public void setDtmember(List<FeedBackInfo> dtmember) {
        this.dtmember = dtmember;
    }

    public List<pictures> getPictures() {
        return pictures;
    }

    public void setPictures(List<pictures> pictures) {
        this.pictures = pictures;
    }

    /**
     * Inside this class the type name pictures means this nested class, while the field of the
     * same name is a separate variable. Its two fields are package-private, so same-package code
     * can reach them without the accessors.
     */
    public static class pictures {
        String pictures;
        String host;

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }
    }


}
