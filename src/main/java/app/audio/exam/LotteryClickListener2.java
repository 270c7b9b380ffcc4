/*
 * Click listener on the raffle layout. It shows loading and starts the lottery with its lottery id
 * and the parent info callback's object id and type. The reply goes to a LotteryStartCallback2
 * that wraps this listener.
 */
package app.audio.exam;

import android.view.View;

import app.http.callbacks.ApiClient;

public class LotteryClickListener2 implements View.OnClickListener {
    public LotteryClickListener2(LotteryInfoCallback2 parent, long lotteryId) {
        this.parent = parent;
        this.lotteryId = lotteryId;
    }

    @Override
    public void onClick(View v) {
        parent.activity.showLoading();
        ApiClient.startLottery(lotteryId, parent.lotteryObjectId, parent.lotteryObjectType, new LotteryStartCallback2(this));
    }

    public final LotteryInfoCallback2 parent;
    public final long lotteryId;
}
