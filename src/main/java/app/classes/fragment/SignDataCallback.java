/*
 * Handles the reply to ClassSignFragment's sign-list request by replacing the fragment's list with
 * the parsed JSON array and redrawing it. Both outcomes end the loading indicators.
 */
package app.classes.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.SignDefineVo;

import java.util.List;

public class SignDataCallback extends HttpCallback {

    public final ClassSignFragment fragment;

    public SignDataCallback(ClassSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(String data, int requestId, String requestUri) {
        List<SignDefineVo> signVoList = GsonUtils.fromJsonArray(data, SignDefineVo[].class);
        // The list is cleared before the null check, so an unparseable or empty reply leaves an
        // empty list rather than stale rows.
        ClassSignFragment.getSignList(fragment).clear();
        if (signVoList != null) {
            ClassSignFragment.getSignList(fragment).addAll(signVoList);
        }
        ClassSignFragment.getAdapter(fragment).notifyDataSetChanged();
        // Runs on both success and failure, so the refresh spinner always stops and load-more
        // stays off.
        ClassSignFragment.stopRefreshing(fragment);
    }

    @Override public void onFailure(int errorCode, String message) {
        ClassSignFragment.showError(fragment, message);
        ClassSignFragment.stopRefreshing(fragment);
    }
}
