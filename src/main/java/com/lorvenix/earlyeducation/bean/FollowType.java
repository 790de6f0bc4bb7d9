/*
 * Holds one follow-type option as a pair of identifier and display name, paramGuid and paramName,
 * matching the keys in the sample comment.
 */
package com.lorvenix.earlyeducation.bean;

/*
	{
		"paramGuid": "64ca3c2c-7304-469c-9467-5b895b87905c",
		"paramName": "转介绍跟踪"
	},
 */
public class FollowType {
    private String paramGuid;
    private String paramName;

    public String getParamGuid() {
        return paramGuid;
    }

    public void setParamGuid(String paramGuid) {
        this.paramGuid = paramGuid;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
