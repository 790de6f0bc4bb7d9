/*
 * Serializable holder of one board class, its guid and display name, with plain getters and
 * setters.
 */
package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * A class of the school's board.
 */
public class BBSClassList implements Serializable {
    private String ClassGuid;
    private String ClassName;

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
}
