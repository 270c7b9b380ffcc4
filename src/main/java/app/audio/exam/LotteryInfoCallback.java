/*
 * Turns the raffle layout into an entry point when the server returns lottery info: the lottery id
 * is bound into a click listener, and the layout is animated into view. A failure shows a raffle
 * error.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryInfoVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import app.anim.group.ViewGroupAnimations;

public class LotteryInfoCallback extends HttpCallback {
    public final ExamResultActivity activity;
    /**
     * Kept here so the click and start callbacks can read the biz id and type through this owner.
     */
    public final String bizId;
    public final String bizType;

    public LotteryInfoCallback(ExamResultActivity activity, String bizId, String bizType) {
        this.activity = activity;
        this.bizId = bizId;
        this.bizType = bizType;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        LotteryInfoVo vo = GsonUtils.fromJson2(response, LotteryInfoVo.class);
        // When the body doesn't parse, nothing is bound or animated and the layout stays as it
        // was.
        if (vo == null) {
            return;
        }
        long lotteryId = vo.getLotteryId();
        ExamResultActivity.getRaffleLayout(activity).setOnClickListener(new LotteryClickListener(this, lotteryId));
        ViewGroupAnimations.startAnimations(ExamResultActivity.getRaffleLayout(activity));
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ExamResultActivity.showRaffleError(activity, message);
    }
}
