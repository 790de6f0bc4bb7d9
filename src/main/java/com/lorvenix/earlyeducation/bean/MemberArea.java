/*
 * Holds four Strings, an area GUID and name and a detail GUID and name, with a getter and setter
 * for each. The class does not check that a detail belongs to its area, and any field may be null.
 */
package com.lorvenix.earlyeducation.bean;

/**
 * 管理员可管理学生的区域信息
 */
public class MemberArea {

    private String areaName;
    private String areaGuid;
    private String detailGuid;
    private String detailName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaGuid() {
        return areaGuid;
    }

    public void setAreaGuid(String areaGuid) {
        this.areaGuid = areaGuid;
    }

    public String getDetailGuid() {
        return detailGuid;
    }

    public void setDetailGuid(String detailGuid) {
        this.detailGuid = detailGuid;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }
}
