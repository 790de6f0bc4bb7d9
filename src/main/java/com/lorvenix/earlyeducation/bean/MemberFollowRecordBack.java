/*
 * A BaseResult subclass that carries a list of MemberFollowRecord entries, which stays null until
 * setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * 会员跟进记录
 */
public class MemberFollowRecordBack extends  BaseResult {

    private  List<MemberFollowRecord> data;

    public List<MemberFollowRecord> getData() {
        return data;
    }

    public void setData(List<MemberFollowRecord> data) {
        this.data = data;
    }
}
