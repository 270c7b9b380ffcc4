/*
 * Reports each completed share to the server without passing on which platform type it was.
 */
package app.share;

import app.http.callbacks.ApiClient;

/**
 * 分享后通知服务端
 */
public final class ShareReportListener implements ShareDialog.OnShareListener {

    @Override
    public void onShared(int type) {
        ApiClient.reportShare(1, new ShareNoticeCallback(this));
    }

}
