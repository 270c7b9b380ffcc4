/*
 * Shows a user certificate image. The reply is parsed into a certificate record and its thumbnail
 * address is opened in the picture viewer, while a failure shows the server message as a toast.
 */
package app.navigation;

import android.content.Context;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCertificateVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public final class PictureCertificateCallback extends HttpCallback {
    public final Context context;

    public PictureCertificateCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        // Both callbacks dismiss the loader first, so it closes even when no screen opens.
        MessageUtils.dismissLoading();
        UserCertificateVo data = GsonUtils.fromJsonOrEmpty(response, UserCertificateVo.class);
        PictureViewerActivity.start(context, data.getThumbUrl());
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(strMsg);
    }
}
