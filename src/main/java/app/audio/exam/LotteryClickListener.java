/*
 * Starts the lottery found by LotteryInfoCallback: shows loading, then sends the lottery id with
 * the owner's biz id and type, and the reply goes to a LotteryStartCallback that keeps this
 * listener as its owner.
 */
package app.audio.exam;

import android.view.View;

import app.http.callbacks.ApiClient;

public class LotteryClickListener implements View.OnClickListener {
    public final LotteryInfoCallback owner;
    public final long lotteryId;

    public LotteryClickListener(LotteryInfoCallback owner, long lotteryId) {
        this.owner = owner;
        this.lotteryId = lotteryId;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showLoading();
        ApiClient.startLottery(lotteryId, owner.bizId, owner.bizType, new LotteryStartCallback(this));
    }
}
