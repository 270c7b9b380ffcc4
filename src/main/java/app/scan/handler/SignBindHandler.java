/*
 * Handles the reply to a sign binding request. On success it posts an event through EventPoster
 * and then calls ScanQRCodeActivity.onSignBound with the sign id and class name given at
 * construction, without dismissing the loading indicator. On failure it dismisses loading and
 * shows the message.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;

import app.ui.util.EventPoster;
import app.http.callbacks.HttpCallback;

public class SignBindHandler extends HttpCallback {

    public final String signId;
    public final String className;
    public final ScanQRCodeActivity activity;

    public SignBindHandler(ScanQRCodeActivity activity, String signId, String className) {
        this.activity = activity;
        this.signId = signId;
        this.className = className;
    }

    @Override
    public void onSuccess(String result, int totalPage, String message) {
        EventPoster.postEvent();
        ScanQRCodeActivity.onSignBound(activity, signId, className);
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showErrorMessage(activity, message);
    }
}
