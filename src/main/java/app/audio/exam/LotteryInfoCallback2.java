/*
 * First link in the raffle chain on the result screen. It holds the activity and the lottery
 * object id and type, which the click listener, start callback and dialog callback later read
 * through their parent fields. A successful reply gives the raffle layout a click listener and
 * animates it; a failure shows the message.
 */
package app.audio.exam;

import app.anim.group.ViewGroupAnimations;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryInfoVo;

public class LotteryInfoCallback2 extends HttpCallback {
    public LotteryInfoCallback2(NotExamResultActivity activity, String lotteryObjectId, String lotteryObjectType) {
        this.activity = activity;
        this.lotteryObjectId = lotteryObjectId;
        this.lotteryObjectType = lotteryObjectType;
    }

    @Override
    public void onSuccess(String t, int totalPages, String msg) {
        LotteryInfoVo resultVo = GsonUtils.fromJson2(t, LotteryInfoVo.class);
        // A null parse result leaves the raffle layout with no new listener and no animation.
        if (resultVo == null) {
            return;
        }
        final long lotteryId = resultVo.getLotteryId();
        NotExamResultActivity.getRaffleLayout(activity).setOnClickListener(new LotteryClickListener2(this, lotteryId));
        ViewGroupAnimations.startAnimations(NotExamResultActivity.getRaffleLayout(activity));
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        NotExamResultActivity.showMessage(activity, strMsg);
    }

    public final NotExamResultActivity activity;
    public final String lotteryObjectId;
    public final String lotteryObjectType;
}
