/*
 * Fetches the certificate result for a finished game. It hides the progress dialog and parses the
 * JSON. A certificate dialog for the quest instance, quest and game instance is shown only when
 * the parsed code is 0 or 1.
 */
package app.game.listener;

import app.http.callbacks.HttpCallback;
import app.study.dialog.CertificateDialog;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.CertificateQuestResultVo;

public class ResultCertificateCallback extends HttpCallback {

    public final GameResultActivity activity;

    public ResultCertificateCallback(GameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int totalPages, String totalElements) {

        activity.dismissProgressDialog();

        CertificateQuestResultVo vo = GsonUtils.fromJson2(json, CertificateQuestResultVo.class);

        // A null result, or any other code such as 2, shows nothing beyond hiding the progress
        // dialog.
        if (vo != null && (vo.getCode() == 0 || vo.getCode() == 1)) {

            new CertificateDialog(activity.getActivityContext(), activity.getQuestInstId(), activity.getQuestId(), activity.getGameInstId(), vo).show();
        }
    }

    @Override
    public void onError(int resultCode, String errorMessage) {
        GameResultActivity.showAlert(activity, errorMessage);
        activity.dismissProgressDialog();
    }

}
