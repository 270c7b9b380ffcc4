/*
 * Converts a reply's body object into a packet of the given class with Gson, but does not return
 * null as long as the class can be instantiated. A missing body, a Gson failure or a null reply
 * each fall back to a fresh instance from the no-argument constructor. Whenever a reply is
 * present, its top-level code and message are copied onto the packet.
 */
package com.pingan.jar.utils.http;

import com.google.gson.Gson;
import com.pingan.common.core.bean.BaseReceivePacket;

import org.json.JSONException;
import org.json.JSONObject;

public class StrictJsonResult implements BaseHttpController.JsonResult {
    public Class mClass;

    public StrictJsonResult(Class clz) {
        mClass = clz;
    }

    @Override
    public BaseReceivePacket onJsonAnalysis(JSONObject jsonObject) throws JSONException {
        Gson m_gson = new Gson();
        BaseReceivePacket packet = null;
        if (jsonObject != null) {
            JSONObject body = getJson(jsonObject);
            if (body != null) {
                // Mapping errors such as type mismatches are swallowed so that the fallback below
                // can run.
                try {
                    packet = (BaseReceivePacket) m_gson.fromJson(body.toString(), mClass);
                } catch (Exception e) {
                    e.printStackTrace();
                    packet = null;
                }
            }
            if (packet == null) {
                try {
                    packet = (BaseReceivePacket) mClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (packet != null) {
                packet.setCode(jsonObject.optString("code"));
                packet.setMessage(jsonObject.optString("message"));
            }
        }
        // This is reached with a null packet only when jsonObject was null or instantiation
        // already failed; in that case code and message stay unset.
        if (packet == null) {
            try {
                packet = (BaseReceivePacket) mClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return packet;
    }

    public JSONObject getJson(JSONObject jsonObject) {
        return jsonObject.optJSONObject("body");
    }
}
