/*
 * A mutable holder that the request helpers return. It carries the raw response text, the request
 * URL and the parsed JSONObject, plus a type code, a callback string and a packet filled in after
 * parsing. The CODE_ constants are negative outcome codes for server, empty, kicked, credential,
 * payment, hijacked-network, no-network and malformed-JSON cases.
 */
package com.pingan.jar.utils.http;

import com.pingan.common.core.bean.BaseReceivePacket;

import org.json.JSONObject;

public class Response {
    public static final int CODE_ERR_SERVER = -1;
    public static final int CODE_ERR_EMPTY = -2;//无数据
    public static final int CODE_ERR_KICKED = -4;//被踢
    public static final int CODE_ERR_USERNAMEPWD = -10;
    public static final int CODE_PAY_ERR = -1000;
    public static final int CODE_ARES_ERROR = -100; // 网络被劫持，返回归属地 手机号码 等异常JSON返回；
    public static final int CODE_ERR_NO_NETWORK = -101; // 网络异常(无网络，网络链接失败等…)
    public static final int CODE_ERR_JSON = -102; // 服务端返回JSON格式异常
    /**
     * Neither request helper sets type, so it stays 0 unless a caller assigns one of the codes.
     */
    public int type;
    public String url;
    /**
     * Null after a non-200 POST; otherwise it holds the full decoded body.
     */
    public String message;
    public String callback;
    public JSONObject jsonObject;
    public BaseReceivePacket baseReceivePacket;

    public BaseReceivePacket getBaseReceivePacket() {
        return baseReceivePacket;
    }

    public String getCallback() {
        return callback;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {

        return url;
    }

    public void setBaseReceivePacket(BaseReceivePacket baseReceivePacket) {
        this.baseReceivePacket = baseReceivePacket;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
