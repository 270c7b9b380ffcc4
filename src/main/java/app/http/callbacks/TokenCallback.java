/*
 * Passes every event shown here on to a wrapped ResponseCallback. After the wrapped onResponse,
 * the headers also go to PushRegistrar.handleNotificationHeaders. onFailure picks its handling by
 * status code: 401 is taken over entirely, 801 and -999 get extra steps around forwarding, and all
 * other codes are simply forwarded.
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

public final class TokenCallback extends ResponseCallback {
    /**
     * Must be non-null: every method dereferences it without a check.
     */
    public final ResponseCallback wrapped;

    public TokenCallback(ResponseCallback callback) {
        this.wrapped = callback;
    }

    @Override
    public void onSuccess(String stringData) {
        this.wrapped.onSuccess(stringData);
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
        // ResponseCallback's own onLoading runs first, then the wrapped one.
        super.onLoading(currentSize, totalSize);
        this.wrapped.onLoading(currentSize, totalSize);
    }

    @Override
    public void onFailure(int resultCode, String resultData) {
        // For HTTP 401 the body is parsed as an AuthErrorBean and only its msg reaches
        // ApiClient.onAuthError; the wrapped callback hears nothing of this failure.
        if (resultCode == 401) {
            ApiClient.onAuthError(GsonUtils.fromJson2(resultData, AuthErrorBean.class).getMsg());
        } else if (801 == resultCode) {
            // CourseUtils.initLogCallback runs before forwarding.
            CourseUtils.initLogCallback();
            this.wrapped.onFailure(resultCode, resultData);
        } else if (-999 == resultCode) {
            Log.d("https", resultCode + "::" + resultData);
            this.wrapped.onFailure(resultCode, resultData);
            // The toast comes after the wrapped callback has handled the failure.
            MessageUtils.showToast(SaasApplication.getInstance().getString(R.string.http_utils_001));
        } else {
            this.wrapped.onFailure(resultCode, resultData);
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
