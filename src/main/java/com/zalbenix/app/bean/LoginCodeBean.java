package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * Answer to the phone check. error 0 means a verification code was issued for the phone.
 */
public class LoginCodeBean extends BaseBean implements Serializable {
    private int error;
    private String message;
    private String code;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
