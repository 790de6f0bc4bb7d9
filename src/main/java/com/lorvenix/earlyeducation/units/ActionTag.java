/*
 * Holds the intent action string for switching school, with its two extra keys, and the action
 * string for a changed user icon.
 */
package com.lorvenix.earlyeducation.units;

public class ActionTag {
    /**
     * 切换学校
     */
    public static final String ACIONT_CHANGE_SCHOOL="com.lorvenix.earlyeducation.ACTION_CHANGE_SCHOOL";
    public static final String ACTION_CHANGESCHOOL_SCHOOLGUID="SchoolGuid";
    public static final String ACTION_CHANGESCHOOL_TIME="time";

    public static final String ACTION_CHANGE_USERICON="com.lorvenix.earlyeducation.ACTION_CHANGE_USERICON";

}
