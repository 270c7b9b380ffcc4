/*
 * Overrides getJson to return its argument unchanged, so parsing starts at the object it is given.
 */
package com.pingan.jar.utils.http;

import org.json.JSONObject;

/**
 * Like SimpleJsonResult, but the packet is read from the root object instead of its "body".
 */
public class RootJsonResult extends SimpleJsonResult {

    public RootJsonResult(Class clz) {
        super(clz);
    }

    @Override
    public JSONObject getJson(JSONObject jsonObject) {
        return jsonObject;
    }
}
