/*
 * A BaseResult subclass that carries a list of MemberCourse entries; it is null until setData is
 * called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * 会员课表
 */
public class MemberCourseBack extends BaseResult {


    private List<MemberCourse> data;

    public List<MemberCourse> getData() {
        return data;
    }

    public void setData(List<MemberCourse> data) {
        this.data = data;
    }

}
