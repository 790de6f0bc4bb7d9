/*
 * The login answer, extended from BaseResult, carries the access token, the manager's id and name,
 * the school id and the school type. SharePreferenceHelper saves the whole object as JSON and
 * reads it back, so all these fields survive a restart.
 */
package com.lorvenix.earlyeducation.bean;

/**
 * The signed-in teacher, as the server answers Login.
 */
public class UserInfo extends BaseResult {
    /**
     * These are constant texts for school types. SchoolType is a String, so compare it with these
     * constants using equals, not ==.
     */
    public static final String PEIXUN = "PeiXun";
    public static final String ZAOJIAO = "ZaoJiao";

    /**
     * The token is stored along with the rest of the object when SharePreferenceHelper saves the
     * login.
     */
    private String CurrentAccessToken;
    private String ManagerGuid;
    private String ManagerName;
    private String SchoolGuid;
    private String SchoolType;

    public String getCurrentAccessToken() {
        return CurrentAccessToken;
    }

    public void setCurrentAccessToken(String currentAccessToken) {
        CurrentAccessToken = currentAccessToken;
    }

    public String getManagerGuid() {
        return ManagerGuid;
    }

    public void setManagerGuid(String managerGuid) {
        ManagerGuid = managerGuid;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public String getSchoolGuid() {
        return SchoolGuid;
    }

    public void setSchoolGuid(String schoolGuid) {
        SchoolGuid = schoolGuid;
    }

    public String getSchoolType() {
        return SchoolType;
    }

    public void setSchoolType(String schoolType) {
        SchoolType = schoolType;
    }
}
