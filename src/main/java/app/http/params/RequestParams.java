/*
 * Collects request parameters in insertion order and renders them as URL-encoded text. Every typed
 * put goes through put(String, String), which drops null keys and values. The query-string methods
 * read the same map that getUrlParams returns live.
 */
package app.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered name/value parameters of one request: sent as the query string of a GET or as the form
 * body of a POST by ApiClient.
 */
public class RequestParams {

    /**
     * The field is public and mutable, so callers can change it directly; putting an existing key
     * again replaces its value but keeps the key in its first position.
     */
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public RequestParams put(String key, String value) {
        // A null key or value is skipped silently rather than stored, so put("a", (Object) null)
        // leaves the map unchanged.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
        return this;
    }

    public RequestParams put(String key, Object value) {
        return put(key, value == null ? null : String.valueOf(value));
    }

    public RequestParams put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams put(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams putAll(RequestParams other) {
        if (other != null) {
            // Copies the other map's entries as they are, and its values overwrite those of equal
            // keys already here.
            urlParams.putAll(other.urlParams);
        }
        return this;
    }

    public RequestParams putAll(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public String get(String key) {
        return urlParams.get(key);
    }

    public void remove(String key) {
        urlParams.remove(key);
    }

    public boolean has(String key) {
        return urlParams.containsKey(key);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    /** The parameters as the query part to append to a URL: "?a=1&b=2", or "" when there are none. */
    public String getParamString() {
        String query = getQueryString();
        // Only a non-empty query gets the leading "?", so appending this string to a URL never
        // leaves a bare "?".
        return query.isEmpty() ? "" : "?" + query;
    }

    /** The parameters as an URL-encoded "a=1&b=2" string (a form body), empty when there are none. */
    public String getQueryString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            // The separator goes before every pair except the first, which gives "a=1&b=2" with no
            // trailing "&".
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    /** Appends the parameters to url as its query string. */
    public String appendTo(String url) {
        String query = getQueryString();
        if (query.isEmpty()) {
            return url;
        }
        // A URL that already has a query gets "&" instead, so appendTo("/list?page=1") with
        // size=20 gives "/list?page=1&size=20".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static String encode(String text) {
        try {
            // Form encoding in UTF-8 turns a space into "+" and "&" into "%26", so "a b&c" becomes
            // "a+b%26c"; null is encoded as an empty string.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this checked exception is only rethrown as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getQueryString();
    }
}
