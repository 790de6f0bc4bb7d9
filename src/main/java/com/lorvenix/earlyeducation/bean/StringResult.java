package com.lorvenix.earlyeducation.bean;

/**
 * An answer whose result is one text.
 */
public class StringResult extends BaseResult {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
