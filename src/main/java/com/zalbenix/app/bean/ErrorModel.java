/*
 * The body of a failed call, read so its message can be shown.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * The body of a failed HTTP response: a message for the user.
 */
public class ErrorModel extends BaseBean implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
