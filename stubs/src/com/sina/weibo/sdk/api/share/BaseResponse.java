/*
 * Stand-in for the Weibo SDK's BaseResponse (com.sina.weibo.sdk.api.share), which no registry
 * serves: the result the Weibo app sends back after a share. errCode 0 is success, 1 cancel,
 * 2 failure.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;

    public BaseResponse(int errCode) {
        this.errCode = errCode;
    }
}
