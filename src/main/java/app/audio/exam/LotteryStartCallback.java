/*
 * Handles the reply to a lottery start by opening the lottery dialog with the returned id and
 * ticket, plus the biz type and id carried by the info callback. When the dialog is dismissed,
 * LotteryDialogCallback hides the raffle layout.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import raffle.lottery.ui.LotteryDialog;

public class LotteryStartCallback extends HttpCallback {
    public final LotteryClickListener owner;

    public LotteryStartCallback(LotteryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        // Dismissed before parsing, so the dialog closes even when the body parses to null and
        // nothing else is shown.
        owner.owner.activity.dismissProgressDialog();
        LotteryStartResultVo vo = GsonUtils.fromJson2(response, LotteryStartResultVo.class);
        if (vo == null) {
            return;
        }
        LotteryDialog dialog = new LotteryDialog(ExamResultActivity.getHostContext(owner.owner.
                activity), vo.getLotteryId(), vo.getTicket(),
                owner.owner.bizType, owner.owner.bizId);
        dialog.setDismissListener(new LotteryDialogCallback(this));
        dialog.show();
    }

    @Override
    public void onFailure(int statusCode, String message) {
        owner.owner.activity.dismissProgressDialog();
        ExamResultActivity.showLotteryError(owner.owner.activity, message);
    }
}
