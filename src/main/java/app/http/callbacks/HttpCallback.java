/*
 * Turns a raw response body into this callback's success or failure path. onSuccess(String) parses
 * the envelope and sends it either to onSuccess(result, total, msg) or to onFailure(code, msg),
 * and each of those calls its four named hooks in a fixed order. A subclass that overrides
 * onSuccess(String, int, String) or onFailure without calling super silences those hooks.
 */
package app.http.callbacks;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lib.core.net.request.response.ResponseCallback;

/**
 * Callback of an ApiClient request. The server answers with the envelope
 * {"flag": true|false, "code": int, "msg": text, "result": value, "total": int}:
 * with flag true the result (an object or array as JSON text, or plain text) goes to
 * onSuccess(result, total, msg), where total is the server's count of items across all pages;
 * with flag false code and msg go to onFailure. Transport failures reach onFailure too, with the
 * HTTP status (or a negative code when no answer came) and a message.
 * <p>
 * The other success hooks (onRequestSuccess, onResponse, onNoResult, onResult) and failure hooks
 * (onError, onRequestError, onFail, showNetworkError) are the same events under other names: a
 * subclass overrides the one it likes, all do nothing by default.
 */
public abstract class HttpCallback extends ResponseCallback {

    /** Code given to onFailure when the answer is not the expected JSON envelope. */
    public static final int CODE_BAD_RESPONSE = -2;

    @Override
    public void onSuccess(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            // Any body that is not a JSON object, including an array or empty text, ends here, so
            // onFailure gets CODE_BAD_RESPONSE and no server code.
            onFailure(CODE_BAD_RESPONSE, "unexpected response");
            return;
        }
        // isNull is true both for a missing msg and for a JSON null, so msg becomes "" rather than
        // the text of a null value.
        String msg = json.isNull("msg") ? "" : json.optString("msg");
        // optBoolean gives false when flag is missing, so such an envelope fails with code 0 from
        // optInt; for example {"flag":true,"result":[1,2],"total":7} gives onSuccess("[1,2]", 7,
        // "").
        if (json.optBoolean("flag")) {
            onSuccess(resultText(json), json.optInt("total"), msg);
        } else {
            onFailure(json.optInt("code"), msg);
        }
    }

    /** The "result" member as text: JSON text for objects and arrays, "" when absent or null. */
    public static String resultText(JSONObject json) {
        if (json.isNull("result")) {
            return "";
        }
        Object result = json.opt("result");
        if (result instanceof JSONObject || result instanceof JSONArray) {
            return result.toString();
        }
        // Strings come back unchanged, and numbers and booleans come back as their text, so 5
        // becomes "5".
        return String.valueOf(result);
    }

    public void onSuccess(String result, int total, String msg) {
        onRequestSuccess(result, total, msg);
        onResponse(result, total, msg);
        onNoResult(result, total, msg);
        onResult(result, total, msg);
    }

    public void onRequestSuccess(String result, int total, String msg) {
    }

    public void onResponse(String result, int total, String msg) {
    }

    public void onNoResult(String result, int total, String msg) {
    }

    public void onResult(String result, int total, String msg) {
    }

    @Override
    public void onFailure(int code, String msg) {
        onError(code, msg);
        onRequestError(code, msg);
        onFail(code, msg);
        showNetworkError(code, msg);
    }

    public void onError(int code, String msg) {
    }

    public void onRequestError(int code, String msg) {
    }

    public void onFail(int code, String msg) {
    }

    public void showNetworkError(int code, String msg) {
    }
}
