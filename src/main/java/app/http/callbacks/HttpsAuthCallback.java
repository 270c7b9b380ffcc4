/*
 * Wraps another ResponseCallback and forwards each event shown here to it, adding two things.
 * Response headers also go to PushRegistrar once the wrapped callback has seen them. Failures are
 * routed by status code: some get side effects, and one never reaches the wrapped callback.
 */
package app.http.callbacks;

import android.util.Log;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.login.bean.AuthErrorBean;

import java.util.Map;

import app.ui.util.GsonUtils;
import app.util.MessageUtils;
import app.push.PushRegistrar;
import app.study.course.CourseUtils;
import app.lib.core.net.request.response.ResponseCallback;

public final class HttpsAuthCallback extends ResponseCallback {
    /**
     * Target of all forwarding; calls on it are not null-checked, so a null here fails at the
     * first event.
     */
    public final ResponseCallback wrapped;

    public HttpsAuthCallback(ResponseCallback callback) {
        this.wrapped = callback;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        this.wrapped.onSuccess(jsonResponse);
    }

    @Override
    public void onStart() {
        this.wrapped.onStart();
    }

    @Override
    public void onBytes(byte[] data) {
        this.wrapped.onBytes(data);
    }

    @Override
    public void onRawBytes(byte[] data) {
        this.wrapped.onRawBytes(data);
    }

    @Override
    public void onResponse(Map<String, String> headers, byte[] data) {
        this.wrapped.onResponse(headers, data);
        PushRegistrar.handleNotificationHeaders(headers);
    }

    @Override
    public void onLoading(long currentSize, long totalSize) {
        super.onLoading(currentSize, totalSize);
        this.wrapped.onLoading(currentSize, totalSize);
    }

    @Override
    public void onFailure(int statusCode, String response) {
        // HTTP 401 is handled only here: the body is parsed as an AuthErrorBean and its msg goes
        // to ApiClient.onAuthError, and the wrapped onFailure is not called.
        if (statusCode == 401) {
            ApiClient.onAuthError(GsonUtils.fromJson2(response, AuthErrorBean.class).getMsg());
        } else if (801 == statusCode) {
            // Code 801 runs CourseUtils.initLogCallback before the failure is forwarded.
            CourseUtils.initLogCallback();
            this.wrapped.onFailure(statusCode, response);
        } else if (-999 == statusCode) {
            // Code -999 is logged, forwarded, and only then shown as a toast of the http_utils_001
            // string.
            Log.d("https", statusCode + "::" + response);
            this.wrapped.onFailure(statusCode, response);
            MessageUtils.showToast(SaasApplication.getInstance().getString(R.string.http_utils_001));
        } else {
            this.wrapped.onFailure(statusCode, response);
        }
    }

    @Override
    public void onFinish() {
        this.wrapped.onFinish();
    }

    @Override
    public void onCancel() {
        this.wrapped.onCancel();
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        this.wrapped.onProgress(currentSize, totalSize);
    }
}
