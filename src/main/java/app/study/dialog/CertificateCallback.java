/*
 * Handles the certificate result response for CertificateDialog. The JSON body is parsed into a
 * CertificateQuestResultVo, stored on the dialog, and the views are redrawn, which can schedule
 * another poll. A body that does not parse is ignored, and a request failure only shows the
 * reason.
 */
package app.study.dialog;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study_game.bean.CertificateQuestResultVo;

public class CertificateCallback extends HttpCallback {
    public final CertificateDialog dialog;

    public CertificateCallback(CertificateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final String data, final int responseCount, final String flag) {
        CertificateQuestResultVo vo = GsonUtils.fromJson2(data, CertificateQuestResultVo.class);
        if (vo != null) {
            CertificateDialog.setResultVo(dialog, vo);
            CertificateDialog.refreshView(dialog);
        }
    }

    @Override
    public void onFailure(final int code, final String reason) {
        CertificateDialog.showError(dialog, reason);
    }
}
