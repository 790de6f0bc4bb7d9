/*
 * Wraps a list of DoData records alongside the fields inherited from BaseResult; the list stays
 * null until setData is called.
 */
package com.lorvenix.earlyeducation.bean;

import java.util.List;

public class DoDataBack extends BaseResult {
    private List<DoData> data;

    public List<DoData> getData() {
        return data;
    }

    public void setData(List<DoData> data) {
        this.data = data;
    }
}
