/*
 * Handles the server reply for a scanned code. On success it dismisses loading, parses the body
 * into a QrCodeVo and passes it, with the server message, to ScanQRCodeActivity.handleQrCode. On
 * failure it dismisses loading and shows the message.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.QrCodeVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class QrCodeHandler extends HttpCallback {

    public final ScanQRCodeActivity activity;

    public QrCodeHandler(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int totalPage, String message) {
        activity.dismissLoading();
        QrCodeVo qrCodeVo = GsonUtils.fromJson(result, QrCodeVo.class);
        ScanQRCodeActivity.handleQrCode(activity, qrCodeVo, message);
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showErrorMessage(activity, message);
    }
}
