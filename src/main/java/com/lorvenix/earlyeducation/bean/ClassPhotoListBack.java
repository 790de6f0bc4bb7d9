/*
 * Extends BaseResult with the list of ClassPhoto entries that one page of class albums carries;
 * the list stays null until it is set.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

/**
 * A page of class albums.
 */
public class ClassPhotoListBack extends BaseResult {
    private List<ClassPhoto> dtClassPhotoData;

    public List<ClassPhoto> getDtClassPhotoData() {
        return dtClassPhotoData;
    }

    public void setDtClassPhotoData(List<ClassPhoto> dtClassPhotoData) {
        this.dtClassPhotoData = dtClassPhotoData;
    }
}
