/*
 * Handles the request for one user's ranking for RankFragment: on success it parses a single
 * UserRankingVo, binds it as the user's rank and only then loads the ranking page, so the list
 * fetch follows this one; on failure it dismisses loading and shows the error.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserRankingVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class UserRankingInfoCallback extends HttpCallback {

    public final RankFragment fragment;

    public UserRankingInfoCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int code, String message) {
        UserRankingVo userRakingVo = GsonUtils.fromJson2(result, UserRankingVo.class);
        RankFragment.bindMyRankOf(fragment, userRakingVo);
        RankFragment.loadPageOf(fragment);
    }

    @Override
    public void onFailure(int code, String message) {
        RankFragment.dismissLoadingOf(fragment);
        RankFragment.showErrorOf(fragment, message);
    }
}
