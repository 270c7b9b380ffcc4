package app.http.callbacks;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.util.CommonUtils;
import app.util.MessageUtils;
import app.lib.core.net.request.response.ResponseCallback;

/**
 * Parses a response of the form {flag, result, msg, code} and dispatches it to typed hooks, all of
 * which do nothing by default.
 */
@Deprecated
public abstract class JsonResponseCallback extends ResponseCallback {
    @Override
    public void onSuccess(String stringData) {
        try {
            JSONObject json = new JSONObject(stringData);
            boolean flag = json.getBoolean("flag");
            if (flag) {
                String result = json.getString("result");
                String msg = json.optString("msg");
                // An empty result fires every hook with empty values, so each subclass is called
                // whichever one it overrides.
                if (CommonUtils.isNullOrEmptyText(result)) {
                    dispatchString("", msg);
                    dispatchArray(new JSONArray(), msg);
                    dispatchObject(new JSONObject(), msg);
                    result = "";
                } else if (result.indexOf("[") == 0) {
                    dispatchArray(json.getJSONArray("result"), msg);
                } else if (result.indexOf("{") == 0) {
                    dispatchObject(json.getJSONObject("result"), msg);
                } else {
                    dispatchString(result, msg);
                }
                // Hooks for any success, whatever the shape of the result (its text is passed on).
                onSuccess(result, msg);
                onResponse(result, msg);
                onSuccessData(result);
                onSuccessResponse(result);
                onReservationSuccess(msg);
            } else if (TextUtils.isEmpty(json.getString("result"))) {
                serverError(2, json.getString("msg"));
            } else {
                serverError(json.getInt("code"), json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            serverError(1, "unknown error");
        }
    }

    private void dispatchString(String result, String msg) {
        onStringResult(result);
        onStringResult(result, msg);
        onStringLoaded(result);
        onRegistered(result);
    }

    private void dispatchArray(JSONArray result, String msg) {
        onArrayResult(result);
        onArrayResult(result, msg);
        onSuccess(result);
        onSuccess(result, msg);
        onSuccessArray(result);
        onArrayLoaded(result);
    }

    private void dispatchObject(JSONObject result, String msg) {
        onObjectResult(result);
        onObjectResult(result, msg);
        onSuccess(result);
        onSuccess(result, msg);
        onSuccessObject(result);
        onJsonSuccess(result);
        onJsonSuccess(result, msg);
        onResult(result);
        onObjectLoaded(result);
    }

    /** An answer with flag false (or one that does not parse): onError, then showServerError. */
    private void serverError(int code, String msg) {
        onError(code, msg);
        showServerError(code, msg);
    }

    public void showNetworkError(int code, String resposeMsg) {
        MessageUtils.showToast(SaasApplication.getInstance().getString(R.string.scho_network_error));
    }

    /**
     * Transport failures only show a generic toast, and onError is not called for them.
     */
    @Override
    public void onFailure(int code, String resposeMsg) {
        showNetworkError(code, resposeMsg);
    }

    @Override
    public void onFinish() {
        onComplete();
    }

    /** Runs once the request is over, after success and error alike. */
    public void onComplete() {
    }

    public void onError(int code, String msg) {
    }

    /** Server refusals (flag false); by default nothing is shown, callers show their own text. */
    public void showServerError(int code, String msg) {
    }

    public void onStringResult(String result) {
    }

    public void onStringResult(String result, String msg) {
    }

    public void onObjectResult(JSONObject result) {
    }

    public void onArrayResult(JSONArray result) {
    }

    public void onObjectResult(JSONObject result, String msg) {
    }

    public void onArrayResult(JSONArray result, String msg) {
    }

    public void onSuccess(JSONObject result) {
    }

    public void onSuccess(JSONArray result) {
    }

    public void onSuccess(JSONObject result, String msg) {
    }

    public void onSuccess(JSONArray result, String msg) {
    }

    /** Any success: the text of the result and the server message. */
    public void onSuccess(String result, String msg) {
    }

    /** Any success: the text of the result and the server message. */
    public void onResponse(String result, String msg) {
    }

    /** Any success, with the text of the result. */
    public void onSuccessData(String result) {
    }

    /** Any success, with the text of the result. */
    public void onSuccessResponse(String result) {
    }

    /** Any success, with the server message. */
    public void onReservationSuccess(String msg) {
    }

    /** A plain string result, e.g. a fetched token or id. */
    public void onRegistered(String id) {
    }

    public void onStringLoaded(String result) {
    }

    public void onSuccessObject(JSONObject result) {
    }

    public void onJsonSuccess(JSONObject result) {
    }

    public void onJsonSuccess(JSONObject result, String msg) {
    }

    public void onResult(JSONObject result) {
    }

    public void onObjectLoaded(JSONObject result) {
    }

    public void onSuccessArray(JSONArray result) {
    }

    public void onArrayLoaded(JSONArray result) {
    }
}
