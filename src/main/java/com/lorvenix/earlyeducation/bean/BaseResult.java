package com.lorvenix.earlyeducation.bean;

import java.io.Serializable;

/**
 * What every answer of the server carries: whether it succeeded, its tips and its code.
 */
public class BaseResult implements Serializable {
    private boolean IsSuccess;
    private String Tips;
    private int Code;

    public boolean IsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
