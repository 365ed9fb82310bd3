/*
 * The minimal result of a write call: check error against 0 and show message otherwise.
 */
package com.zalbenix.app.bean;

import com.zalbenix.app.base.BaseBean;

import java.io.Serializable;

/**
 * Plain result of an update or subscription. error 0 means success.
 */
public class ResposeBean extends BaseBean implements Serializable {
    private int error;
    private String message;

    /**
     * Defaults to 0 when nothing sets it, which reads as success.
     */
    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
