/*
 * Holds the answer to the phone check, which is read for its message only.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * Answer to the phone check; message is shown to the user.
 */
public class LoginCodeBean extends BaseBean implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
