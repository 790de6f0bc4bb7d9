/*
 * Pairs a leave type's GUID with its display name through plain getters and setters, with no
 * checks on either value.
 */
package com.lorvenix.earlyeducation.bean;

/**
 * 请假类型
 */
public class LeaveType {

    private String LeaveTypeGuid;
    private String TypeName;

    public String getLeaveTypeGuid() {
        return LeaveTypeGuid;
    }

    public void setLeaveTypeGuid(String leaveTypeGuid) {
        LeaveTypeGuid = leaveTypeGuid;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
