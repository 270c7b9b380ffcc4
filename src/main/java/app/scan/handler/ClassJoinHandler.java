/*
 * Handles the reply to a class join request. On success it passes the class id, sign id and class
 * name to ScanQRCodeActivity.joinProjectClass and does not dismiss the loading indicator here; on
 * failure it dismisses loading and shows the server message.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;

import app.http.callbacks.HttpCallback;

public class ClassJoinHandler extends HttpCallback {

    public final ScanQRCodeActivity activity;
    public final long classId;
    public final long signId;
    public final String className;

    public ClassJoinHandler(ScanQRCodeActivity activity, long classId, long signId, String className) {
        this.activity = activity;
        this.classId = classId;
        this.signId = signId;
        this.className = className;
    }

    @Override
    public void onSuccess(String result, int totalPage, String message) {
        // The success body is ignored; only the values held since construction are passed on.
        ScanQRCodeActivity.joinProjectClass(activity, classId, signId, className);
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showErrorMessage(activity, message);
    }
}
