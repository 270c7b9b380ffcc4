/*
 * Receives a page of courses matched to a scanned picture and merges it into the activity's course
 * list, then refreshes the list views and hides the preview image. On error it shows the message
 * and stops the list refresh. Both paths do nothing once the scan has been stopped. A page index
 * of 1 marks a fresh query whose old results are discarded.
 */
package app.study.listener;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * List query callback
 */
public class PictureScanCourseListCallback extends HttpCallback {

    public final PictureScanActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public PictureScanCourseListCallback(PictureScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCount, String org) {
        // Responses that arrive after the scan was stopped are dropped, so they cannot repopulate
        // the list.
        if (PictureScanActivity.isScanStopped(activity)) {
            return;
        }

        List<CourseItemBean> results = GsonUtils.fromJsonArray(response, CourseItemBean[].class);
        if (PictureScanActivity.getPageIndex(activity) == 1) {
            PictureScanActivity.getCourseItems(activity).clear();
        }

        // The index advances after every page, even a short one. Load-more is enabled only when at
        // least 20 items came back, so after 12 items the list stops offering more.
        PictureScanActivity.incrementPageIndex(activity);
        PictureScanActivity.getListView(activity).setLoadMoreAble(results.size() >= 20);
        PictureScanActivity.getCourseItems(activity).addAll(results);
        PictureScanActivity.getCourseAdapter(activity).notifyDataSetChanged();

        PictureScanActivity.callStopListRefresh(activity);
        PictureScanActivity.callUpdateCourseList(activity);
        PictureScanActivity.getPreviewImage(activity).setVisibility(View.GONE);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (PictureScanActivity.isScanStopped(activity)) {
            return;
        }

        PictureScanActivity.showCourseListError(activity, errMsg);
        PictureScanActivity.callStopListRefresh(activity);
    }
}
