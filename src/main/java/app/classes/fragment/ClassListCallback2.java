/*
 * Handles the reply to a paged class-list request for ClassListFragment2. It parses a JSON array
 * of classes and either replaces the fragment's list (page 1) or appends to it, then decides
 * whether a further page may be loaded.
 */
package app.classes.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;

import java.util.List;

public class ClassListCallback2 extends HttpCallback {

    public final ClassListFragment2 fragment;

    public ClassListCallback2(ClassListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(String data, int requestId, String requestUri) {
        List<ClassDefineAllVo> classListVo = GsonUtils.fromJsonArray(data, ClassDefineAllVo[].class);

        // Page index 1 marks a fresh load or refresh, so the old rows are dropped before the new
        // ones are added; any later page appends.
        if (ClassListFragment2.getPageIndex(fragment) == 1) {
            ClassListFragment2.getClassList(fragment).clear();
        }

        int requestNum = classListVo.size();
        // A page of 20 or more items suggests more may exist, so load-more stays enabled and the
        // page index advances for the next request. For example, 20 items enables it and 7 items
        // disables it.
        if (requestNum >= 20) {
            ClassListFragment2.getListView(fragment).setLoadMoreAble(true);
            ClassListFragment2.nextPage(fragment);
        } else {
            ClassListFragment2.getListView(fragment).setLoadMoreAble(false);
        }
        ClassListFragment2.getClassList(fragment).addAll(classListVo);
        ClassListFragment2.getAdapter(fragment).notifyDataSetChanged();
        ClassListFragment2.stopRefreshing(fragment);
    }

    @Override public void onFailure(int errorCode, String message) {
        ClassListFragment2.showError(fragment, message);
        ClassListFragment2.stopRefreshing(fragment);
    }
}
