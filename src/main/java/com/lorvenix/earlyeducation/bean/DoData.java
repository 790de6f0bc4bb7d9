/*
 * Holds one activity record: title, address, room, manager names, and creation, start and end
 * times. Each value is kept as a String exactly as set, with a getter and setter per field. The
 * class is Serializable and every field is a String, so a whole record can pass through Java
 * serialization as it is.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

public class DoData implements Serializable {
    private String Address;
    //	"CreateTime": "2014-12-09 16:33:25.000",
    private String CreateTime;
    //	"DoGuid": "65e41097-38f5-4172-9dc2-f53735264053",
    private String DoGuid;
    //	"DoTitle": "圣诞节活动",
    private String DoTitle;
    //	"EndTime": "23:59",
    private String EndTime;
    /**
     * Manager names are held as one String, not a list, so any splitting into separate names is
     * left to callers.
     */
    private String ManagerNames;
    //	"RoomName": null,
    private String RoomName;
    //	"StartTime": "23:00"
    private String StartTime;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDoGuid() {
        return DoGuid;
    }

    public void setDoGuid(String doGuid) {
        DoGuid = doGuid;
    }

    public String getDoTitle() {
        return DoTitle;
    }

    public void setDoTitle(String doTitle) {
        DoTitle = doTitle;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getManagerNames() {
        return ManagerNames;
    }

    public void setManagerNames(String managerNames) {
        ManagerNames = managerNames;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
