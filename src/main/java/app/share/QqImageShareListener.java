/*
 * Receives the QQ SDK result for a local-image share. Cancel and completion are ignored; only an
 * error is shown, as the SDK message followed by E7.
 */
package app.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享图片到QQ回调
 */
public class QqImageShareListener implements IUiListener {

    public final ShareDialog dialog;

    public QqImageShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onError(UiError uiError) {
        ShareDialog.showQqImageShareError(dialog, uiError.errorMessage + " E7");
    }

}
