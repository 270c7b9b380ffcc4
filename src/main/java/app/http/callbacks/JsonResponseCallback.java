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
                // An empty result fires every hook with empty values, so each subclass is called
                // whichever one it overrides.
                if (CommonUtils.isNullOrEmptyText(result)) {
                    onStringResult("");
                    onStringResult("", json.getString("msg"));
                    onArrayResult(new JSONArray());
                    onObjectResult(new JSONObject());
                    onArrayResult(new JSONArray(), json.getString("msg"));
                    onObjectResult(new JSONObject(), json.getString("msg"));
                } else if (result.indexOf("[") == 0) {
                    onArrayResult(json.getJSONArray("result"));
                    onArrayResult(json.getJSONArray("result"), json.getString("msg"));
                } else if (result.indexOf("{") == 0) {
                    onObjectResult(json.getJSONObject("result"));
                    onObjectResult(json.getJSONObject("result"), json.getString("msg"));
                } else {
                    onStringResult(json.getString("result"));
                    onStringResult(json.getString("result"), json.getString("msg"));
                }
            } else if (TextUtils.isEmpty(json.getString("result"))) {
                onError(2, json.getString("msg"));
            } else {
                onError(json.getInt("code"), json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(1, "unknown error");
        }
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

    public void onError(int code, String msg) {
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
}
