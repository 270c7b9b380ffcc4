/*
 * Receives the QQ SDK result for a link share. Only errors reach the user, as the SDK's error
 * message with E7 appended, shown through the dialog.
 */
package app.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享到QQ（不含空间）回调
 */
public class QqShareListener implements IUiListener {

    public final ShareDialog dialog;

    public QqShareListener(ShareDialog dialog) {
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
        ShareDialog.showQqShareError(dialog, uiError.errorMessage + " E7");
    }

}
