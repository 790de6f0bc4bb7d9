/*
 * Extends BaseResult with the list of leave types in dtLeaveType, which is null until
 * setDtLeaveType assigns it.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * 请假类型返回类
 */

public class LeaveTypeBack extends BaseResult {

    private List<LeaveType> dtLeaveType;

    public List<LeaveType> getDtLeaveType() {
        return dtLeaveType;
    }

    public void setDtLeaveType(List<LeaveType> dtLeaveType) {
        this.dtLeaveType = dtLeaveType;
    }
}
