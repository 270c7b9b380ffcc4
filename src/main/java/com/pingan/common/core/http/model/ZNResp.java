/*
 * Holds the base fields of an answer; isSuccess only compares code with CODE_SUCCESS.
 */
package com.pingan.common.core.http.model;

/**
 * Envelope of every component-framework answer: {"code": 0, "message": "...", "body": ...}; code 0
 * is success, any other code a refusal whose message says why.
 */
public class ZNResp {

    public static final int CODE_SUCCESS = 0;

    /**
     * Starts at -1, so an answer whose code is never set counts as a failure in isSuccess.
     */
    public int code = -1;
    public String message;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
