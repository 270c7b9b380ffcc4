/*
 * Handles the lottery start reply. After closing the progress dialog, it parses the result and, if
 * one is present, shows a LotteryDialog. The dialog gets the returned lottery id and ticket, plus
 * the object type and id held by the info callback two parents up. A failure closes the dialog and
 * shows a hint.
 */
package app.audio.exam;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;

import raffle.lottery.ui.LotteryDialog;

public class LotteryStartCallback2 extends HttpCallback {
    public LotteryStartCallback2(LotteryClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String t, int totalPages, String msg) {
        parent.parent.activity.dismissProgressDialog();
        LotteryStartResultVo resultVo = GsonUtils.fromJson2(t, LotteryStartResultVo.class);
        if (resultVo == null) {
            return;
        }
        LotteryDialog dialog = new LotteryDialog(NotExamResultActivity.getActivityContext(parent.parent.activity), resultVo.getLotteryId(), resultVo.getTicket(), parent.parent.lotteryObjectType, parent.parent.lotteryObjectId);
        // The dismiss listener hides the raffle layout once the dialog closes.
        dialog.setDismissListener(new LotteryDialogCallback2(this));
        dialog.show();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        parent.parent.activity.dismissProgressDialog();
        NotExamResultActivity.showHint(parent.parent.activity, strMsg);
    }

    public final LotteryClickListener2 parent;
}
