/*
 * Handles the reply to SignStatisticsFragment's sign-record request. It replaces the fragment's
 * list with the parsed JSON array, redraws the adapter and resets the list state.
 */
package app.classes.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserSignVo;

import java.util.List;

public class UserSignCallback extends HttpCallback {

    public final SignStatisticsFragment fragment;

    public UserSignCallback(SignStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(String data, int requestId, String requestUri) {
        List<UserSignVo> userSignVoList = GsonUtils.fromJsonArray(data, UserSignVo[].class);
        // The list is cleared before the null check, so an empty or unparseable reply shows no
        // rows rather than old ones.
        SignStatisticsFragment.getSignList(fragment).clear();
        if (null != userSignVoList) {
            SignStatisticsFragment.getSignList(fragment).addAll(userSignVoList);
        }
        SignStatisticsFragment.getAdapter(fragment).notifyDataSetChanged();
        // Called on success and on failure alike, so the list state is reset whatever the outcome.
        SignStatisticsFragment.refreshListState(fragment);
    }

    @Override public void onFailure(int errorCode, String message) {
        // On failure the message is shown and the existing rows are kept, because the list is not
        // cleared on this path.
        SignStatisticsFragment.showMessage(fragment, message);
        SignStatisticsFragment.refreshListState(fragment);
    }
}
