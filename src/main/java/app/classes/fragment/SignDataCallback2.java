/*
 * Handles the server reply for one page of sign records shown by SignDetailFragment. On success it
 * parses the JSON into UserSignVo items, merges them into the fragment's list, and updates the
 * load-more state and the empty view. On failure it shows the message and lets the fragment reset
 * its loading state. It reaches the fragment's fields only through that fragment's static helpers.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserSignVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import java.util.List;

public class SignDataCallback2 extends HttpCallback {

    private final SignDetailFragment fragment;

    public SignDataCallback2(SignDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loading is marked finished before parsing. With 20 or more items the page counter advances
     * and load-more stays open; a reply of, say, 7 items ends load-more instead.
     */
    @Override
    public void onSuccess(String json, int code, String message) {
        SignDetailFragment.finishLoading(fragment);
        List<UserSignVo> signList = GsonUtils.fromJsonArray(json, UserSignVo[].class);
        // A full page means more data may follow
        if (signList.size() >= 20) {
            SignDetailFragment.increasePage(fragment);
            SignDetailFragment.getAdapter(fragment).loadMoreComplete();
        } else {
            SignDetailFragment.getAdapter(fragment).loadMoreEnd();
        }
        if (SignDetailFragment.getPage(fragment) == 1) {
            SignDetailFragment.getSignList(fragment).clear();
        }
        SignDetailFragment.getSignList(fragment).addAll(signList);
        SignDetailFragment.getAdapter(fragment).notifyDataSetChanged();
        CommonUtils.setVisible(SignDetailFragment.getEmptyView(fragment), SignDetailFragment.getSignList(fragment).isEmpty());
    }

    @Override
    public void onFailure(int code, String message) {
        SignDetailFragment.showMessage(fragment, message);
        SignDetailFragment.onLoadFailed(fragment);
    }
}
