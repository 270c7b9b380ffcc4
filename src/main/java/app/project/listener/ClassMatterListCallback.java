/*
 * Handles the paged response for the class event list, merging each page into the activity's
 * shared event list and keeping the list view's load-more state and page number in step with what
 * arrived.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;

import java.util.List;

public class ClassMatterListCallback extends HttpCallback {
    public final ClassMatterActivity activity;

    public ClassMatterListCallback(ClassMatterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int code, String extra) {
        // Page 1 means a fresh load or refresh, so old rows are dropped before the new ones are
        // appended.
        if (ClassMatterActivity.getPageNo(this.activity) == 1) {
            ClassMatterActivity.getEventRefs(this.activity).clear();
        }
        List<ClassEventRefVo> refVos = GsonUtils.fromJsonArray(bodyContent, ClassEventRefVo[].class);
        // A short page marks the end; e.g. with page size 20, 12 results turn load-more off, while
        // exactly 20 keep it on.
        if (refVos.size() < ClassMatterActivity.getPageSize(this.activity)) {
            ClassMatterActivity.getListView(this.activity).setLoadMoreAble(false);
        } else {
            ClassMatterActivity.getListView(this.activity).setLoadMoreAble(true);
        }
        ClassMatterActivity.getEventRefs(this.activity).addAll(refVos);
        ClassMatterActivity.getAdapter(this.activity).notifyDataSetChanged();
        ClassMatterActivity.refreshList(this.activity);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Undoes the page advance of a failed load-more so the next attempt asks for the same
        // page; page 1 is left as is.
        if (ClassMatterActivity.getPageNo(this.activity) > 1) {
            ClassMatterActivity.prevPageNo(this.activity);
        }
        ClassMatterActivity.refreshList(this.activity);
        ClassMatterActivity.showToast(this.activity, msg);
    }
}
