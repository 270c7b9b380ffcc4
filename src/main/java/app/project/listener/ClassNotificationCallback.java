/*
 * Applies one page of class notices from the server to the notification screen. On success it
 * decodes the JSON array, clears the stored notices first when the page is 1, sets load-more by
 * whether the page came back full, then appends and redraws. On failure it steps the page back by
 * one unless it is already on page 1. Both paths call finishLoadingFor to end the loading state,
 * and failure also shows the server's message.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassNotificationActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassNoticeVo;

import java.util.List;

public class ClassNotificationCallback extends HttpCallback {
    public final ClassNotificationActivity activity;

    public ClassNotificationCallback(ClassNotificationActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String t, int totalPages, String message) {
        if (ClassNotificationActivity.getPage(activity) == 1) {
            ClassNotificationActivity.getNotices(activity).clear();
        }

        List<ClassNoticeVo> list = GsonUtils.fromJsonArray(t, ClassNoticeVo[].class);

        // A short page means there is nothing more to load
        if (list.size() < ClassNotificationActivity.getPageSize(activity)) {
            ClassNotificationActivity.getListView(activity).setLoadMoreAble(false);
        } else {
            ClassNotificationActivity.getListView(activity).setLoadMoreAble(true);
        }

        ClassNotificationActivity.getNotices(activity).addAll(list);
        ClassNotificationActivity.getAdapter(activity).notifyDataSetChanged();
        ClassNotificationActivity.finishLoadingFor(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        if (ClassNotificationActivity.getPage(activity) > 1) {
            // Undoes the increment made by load-more, so a retry asks for the same page; page 1 is
            // left alone so the counter stays at 1 or more.
            ClassNotificationActivity.getPageAndDecrement(activity);
        }

        ClassNotificationActivity.finishLoadingFor(activity);
        ClassNotificationActivity.showMessage(activity, strMsg);
    }

}
