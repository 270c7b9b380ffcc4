/*
 * Holds the outcome of one network request as public fields with getters and setters: request
 * details (packet type, callback, url, page), outcome fields (exceptionType, result, message,
 * code) and a parsed JSON body. isSuccess reads only exceptionType, so a freshly built packet
 * keeps its default of 8 and reports failure until some caller sets the type to 0. No method
 * checks the fields against each other; result, message and code are stored exactly as set.
 */
package com.pingan.common.core.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Name : BaseReceivePacket
 * <p>
 * 用来管理返回结果的 一些信息
 */

public class BaseReceivePacket implements Serializable{

    /* 表示 在接口中没有这个账号*/
    public static final String ACCOUT_NOT_REGISTER = "2";
    /**
     * Built per instance from the runtime class, so a subclass instance carries its own simple
     * name rather than BaseReceivePacket.
     */
    public final String TAG = getClass().getSimpleName();
    public int ReceivePacketType;
    public String callback;
    public String url;
    public int currentPage;
    /**
     * 错误类型 0成功   8为默认值.
     */
    public int exceptionType = 8;
    public String result;
    public String message;
    public String code;

    /**
     * Parsed response body kept alongside the raw result string. It is transient, so it is not
     * carried through Java serialization of this Serializable class.
     */
    public transient JSONObject object;


    /**
     * True only for exactly 0; any other value, including the default 8 or a negative number,
     * counts as failure.
     */
    public boolean isSuccess() {
        return exceptionType == 0;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    public int getReceivePacketType() {
        return ReceivePacketType;
    }

    public void setReceivePacketType(int receivePacketType) {
        ReceivePacketType = receivePacketType;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 返回的错误信息
     *
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
