/*
 * Handles the server reply to a share report. Success needs no action, and a failure only shows
 * the error message as a toast.
 */
package app.share;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

/**
 * 通知服务端回调
 */
public class ShareNoticeCallback extends HttpCallback {

    public final ShareReportListener shareListener;

    public ShareNoticeCallback(ShareReportListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onSuccess(String jsonStr, int statusCode, String url) {
        
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        MessageUtils.showToast(errorMsg);
    }
}
