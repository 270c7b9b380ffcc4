/*
 * Handles a ranking page response for RankFragment: on success the parsed UserRankingVo array is
 * handed to appendRankingsOf and the refresh state is ended; on failure the refresh state is ended
 * and the message shown. This callback neither clears earlier rows nor changes the page.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserRankingVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class UserRankingListCallback extends HttpCallback {

    public final RankFragment fragment;

    public UserRankingListCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int code, String message) {
        List<UserRankingVo> userRankings = GsonUtils.fromJsonArray(result, UserRankingVo[].class);
        RankFragment.appendRankingsOf(fragment, userRankings);
        RankFragment.finishRefreshOf(fragment);
    }

    @Override
    public void onFailure(int code, String message) {
        RankFragment.finishRefreshOf(fragment);
        RankFragment.showMessageOf(fragment, message);
    }
}
