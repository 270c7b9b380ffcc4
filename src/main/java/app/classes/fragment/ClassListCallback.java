/*
 * Handles the paged class-list response for ClassListFragment by writing straight into that
 * fragment's fields. On success it parses a JSON array and clears the list when page 1 was
 * requested. It then appends the rows, sets whether more can be loaded and advances the page. Both
 * success and failure end the refresh state.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class ClassListCallback extends HttpCallback {

    public final ClassListFragment fragment;

    public ClassListCallback(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString, int statusCode, String url) {
        List<ClassDefineAllVo> list = GsonUtils.fromJsonArray(responseString, ClassDefineAllVo[].class);

        // Page 1 means a fresh load, so the old rows are dropped before the new ones are appended.
        if (fragment.page == 1) {
            fragment.classes.clear();
        }

        // 20 is the page size that loadClasses requests. Example: page 1 returns 20 rows, so
        // load-more turns on and page becomes 2. Page 2 then returns 7 rows, which are appended,
        // load-more turns off and page stays 2.
        if (list.size() >= 20) {
            fragment.refreshListView.setLoadMoreAble(true);
            fragment.page++;
        } else {
            fragment.refreshListView.setLoadMoreAble(false);
        }

        fragment.classes.addAll(list);
        fragment.classAdapter.notifyDataSetChanged();
        // Called on both paths, so the list's refresh and load-more indicators always stop.
        fragment.finishRefresh();
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ClassListFragment.toast(fragment, message);
        fragment.finishRefresh();
    }
}
