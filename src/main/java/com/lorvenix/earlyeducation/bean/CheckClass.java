/*
 * Serializable holder of a class offered for checking: its guid, name and member count, read and
 * written through plain getters and setters.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A class to check, with its member count.
 */
public class CheckClass implements Serializable {
    private String ClassGuid;
    private String ClassName;
    /**
     * 0 until set.
     */
    private int ClassMemberCount;

    public String getClassGuid() {
        return ClassGuid;
    }

    public void setClassGuid(String classGuid) {
        this.ClassGuid = classGuid;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        this.ClassName = className;
    }

    public int getClassMemberCount() {
        return ClassMemberCount;
    }

    public void setClassMemberCount(int classMemberCount) {
        this.ClassMemberCount = classMemberCount;
    }
}
