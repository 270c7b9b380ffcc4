/*
 * Keeps the shared request values in one instance created when the class loads. Each call builds
 * fresh maps of common parameters and headers from those values, or a sorted "k=v&..." text. The
 * fields are public and mutable, so setting sid after sign-in changes every map built afterwards.
 * sid and packetId are left out of the maps while they are empty.
 */
package com.pingan.common.core.http.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The values every component-framework request carries: session id (sid, set after sign-in),
 * device id, platform, channel, company (packet) id and versions. getDefaultParam() gives the
 * common parameters, getHeaderMap() the common headers.
 */
public class HttpDataSource {

    public static final String PLATFORM = "android";

    /**
     * Every caller of getInstance shares this one object and its fields.
     */
    private static final HttpDataSource INSTANCE = new HttpDataSource();

    public String sid = "";
    /**
     * A new random value each time the process starts, unless setDeviceId replaces it.
     */
    public String deviceId = UUID.randomUUID().toString();
    public String channel = "app";
    public String packetId = "";
    public String blackBox = "";
    public String v = "1";
    public String ver = "1.0";

    public static HttpDataSource getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getDefaultParam() {
        // A new map on each call, so a caller may add to it without touching later requests.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("deviceId", deviceId);
        params.put("os", PLATFORM);
        params.put("ver", ver);
        if (!TextUtils.isEmpty(packetId)) {
            params.put("packetId", packetId);
        }
        return params;
    }

    public Map<String, String> getHeaderMap() {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            headers.put("sid", sid);
        }
        headers.put("deviceId", deviceId);
        headers.put("os", PLATFORM);
        return headers;
    }

    /** The common headers and the given request parameters as one sorted "k=v&..." text. */
    public String getHeaderMap(Map<String, String> params) {
        // TreeMap orders the keys alphabetically, and params put after the headers replace any
        // header with the same key; headers {sid=a, deviceId=d, os=android} with params {ver=1.0,
        // os=x} give "deviceId=d&os=x&sid=a&ver=1.0".
        Map<String, String> all = new java.util.TreeMap<>(getHeaderMap());
        if (params != null) {
            all.putAll(params);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // Keys and values go in unescaped, and StringBuilder writes a null value as "null".
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    public String getSID() {
        return sid;
    }

    public void setSID(String sid) {
        // Null becomes "", so getSID returns a non-null value after this call.
        this.sid = sid == null ? "" : sid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public String getPlatform() {
        return PLATFORM;
    }

    public String getV() {
        return v;
    }

    public String getVer() {
        return ver;
    }
}
