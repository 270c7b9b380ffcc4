/*
 * Converts a server JSON reply into a packet of the class given at construction. Gson maps the
 * body object, then the top-level code and message strings are copied onto the packet. Returns
 * null when the reply or its body object is missing.
 */
package com.pingan.jar.utils.http;

import com.google.gson.Gson;
import com.pingan.common.core.bean.BaseReceivePacket;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleJsonResult implements BaseHttpController.JsonResult {

    public Class mClass;

    public SimpleJsonResult(Class clz) {
        mClass = clz;
    }

    @Override
    public BaseReceivePacket onJsonAnalysis(JSONObject jsonObject) throws JSONException {
        Gson m_gson = new Gson();
        BaseReceivePacket packet = null;
        if (jsonObject != null) {
            JSONObject body = getJson(jsonObject);
            if (body != null) {
                packet = (BaseReceivePacket) m_gson.fromJson(body.toString(), mClass);
            }
            if (packet != null) {
                packet.setCode(jsonObject.optString("code"));
                packet.setMessage(jsonObject.optString("message"));
            }
        }
        return packet;
    }

    /**
     * optJSONObject returns null when body is absent or not an object, which leaves the packet
     * null.
     */
    public JSONObject getJson(JSONObject jsonObject) {
        return jsonObject.optJSONObject("body");
    }
}
