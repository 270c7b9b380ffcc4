/*
 * Applies one page of the no-score user list to the fragment, replacing the list on page 1 and
 * appending otherwise; both outcomes end the loading indicators, and a failure also rolls the page
 * back and shows the message.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class NoScoreCallback extends HttpCallback {
    public final NoScoreFragment fragment;

    public NoScoreCallback(NoScoreFragment noScoreFragment) {
        fragment = noScoreFragment;
    }

    @Override
    public void onSuccess(String content, int totalCount, String extra) {
        List<ScoreUserInfoVo> vos = GsonUtils.fromJsonArray(content,
                ScoreUserInfoVo[].class);

        if (NoScoreFragment.getPage(fragment) == 1) {
            NoScoreFragment.getScoreUserList(fragment).clear();
        }
        // A short page, e.g. 12 rows for pageSize 20, turns off further load-more.
        NoScoreFragment.getListView(fragment).setLoadMoreAble(vos.size() >= NoScoreFragment.getPageSize(fragment));
        NoScoreFragment.getScoreUserList(fragment).addAll(vos);
        NoScoreFragment.getAdapter(fragment).notifyDataSetChanged();
        NoScoreFragment.finishRefreshing(fragment);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Page 1 is not stepped back, so the counter stays at 1 or more.
        if (NoScoreFragment.getPage(fragment) > 1) {
            NoScoreFragment.previousPage(fragment);
        }
        NoScoreFragment.finishRefreshing(fragment);
        NoScoreFragment.showError(fragment, message);
    }
}
