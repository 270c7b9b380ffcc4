/*
 * Handles the reply to a share-link request. The response body becomes the share's target URL, and
 * the share sheet then opens with the given listener. An empty body or a failure only ends the
 * loading indicator and shows a toast.
 */
package app.share;

import android.app.Activity;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

/**
 * 获取分享链接回调
 */
public final class ShareLinkCallback extends HttpCallback {

    public final Activity activity;
    public final ShareInfo info;
    public final ShareDialog.OnShareListener listener;

    public ShareLinkCallback(Activity activity, ShareInfo info, ShareDialog.OnShareListener listener) {
        this.activity = activity;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonStr, int statusCode, String url) {
        // Ends the loading indicator that fetchAndShare showed before the request; the failure
        // path ends it too.
        MessageUtils.dismissLoading();
        if (TextUtils.isEmpty(jsonStr)) {
            MessageUtils.showToast(activity.getString(R.string.share_utils_001));
            return;
        }
        // The whole body string is used as the link, with no parsing.
        info.targetUrl = jsonStr;
        ShareUtils.showShareDialogWithListener(activity, info, listener);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(errorMsg);
    }
}
