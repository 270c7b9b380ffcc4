/*
 * Stand-in for xUtils 2 (com.lidroid.xutils, not served): only the members this app calls.
 */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Body parameters of an xUtils request: text fields and files.
 */
public class RequestParams {

    public final Map<String, String> bodyParams = new LinkedHashMap<>();
    public final Map<String, File> fileParams = new LinkedHashMap<>();

    public void addBodyParameter(String name, String value) {
        // A repeated name replaces its earlier value here; xUtils keeps every pair, so both are
        // sent.
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public void addBodyParameter(List<NameValuePair> pairs) {
        if (pairs != null) {
            for (NameValuePair pair : pairs) {
                bodyParams.put(pair.getName(), pair.getValue());
            }
        }
    }
}
