/*
 * Handles the lottery start response: a parsed LotteryStartResultVo opens a LotteryDialog with its
 * lottery id and ticket, and a failure is shown as info on the home activity. The activity is
 * reached through the parent LotteryInfoCallback.
 */
package d.l.a.e.j.home;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;

import raffle.lottery.ui.LotteryDialog;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class LotteryStartCallback extends HttpCallback {
    public final LotteryInfoCallback parent;

    public LotteryStartCallback(LotteryInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result, int tag, String message) {
        LotteryStartResultVo vo = GsonUtils.fromJson2(result, LotteryStartResultVo.class);
        // A null parse result shows neither the dialog nor a message.
        if (vo == null) {
            return;
        }
        // 抽奖弹窗
        new LotteryDialog(HomeActivity.getDisplayContext(parent.activity), vo.getLotteryId(), vo.getTicket(), "",
                "LOGIN").show();
    }

    @Override
    public void onFailure(int tag, String error) {
        HomeActivity.showInfo(parent.activity, error);
    }
}
