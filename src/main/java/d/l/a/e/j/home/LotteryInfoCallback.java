/*
 * Handles the lottery info response for HomeActivity and chains a lottery start request. On
 * success it parses a LotteryInfoVo and, if that yields an object, starts the lottery for its id
 * with the LOGIN type through a LotteryStartCallback. On failure it shows the error, and the
 * banner load is triggered on both paths.
 */
package d.l.a.e.j.home;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryInfoVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;

public class LotteryInfoCallback extends HttpCallback {
    public final HomeActivity activity;

    public LotteryInfoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(String result, int tag, String message) {
        // Triggered before parsing, so the banner still loads when the body cannot be parsed.
        triggerLoadBanner(activity);
        LotteryInfoVo vo = GsonUtils.fromJson2(result, LotteryInfoVo.class);
        if (vo == null) {
            return;
        }
        long id = vo.getLotteryId();
        ApiClient.startLottery(id, "LOGIN", "", new LotteryStartCallback(this));
    }

    @Override public void onFailure(int tag, String error) {
        HomeActivity.showError(activity, error);
        triggerLoadBanner(activity);
    }

    private static void triggerLoadBanner(HomeActivity activity) {
        HomeActivity.triggerLoadBanner(activity);
    }
}
