/*
 * Handles the image search issued by PictureScanUploadCallback and reaches the activity through
 * that parent's activity field. A match stores the returned image id and loads page 1 of courses.
 * No match empties the course list. An error shows the message and may return to the camera. Each
 * path first returns early if the scan was stopped.
 */
package app.study.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.PictureScanActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.GalleryImageSearchResultVo;

/**
 * Upload task finished, query image now
 */
public class PictureScanImageCallback extends HttpCallback {

    public final PictureScanUploadCallback parent;

    /**
     * Constructor
     *
     * @param parent parent
     */
    public PictureScanImageCallback(PictureScanUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response, int resultCount, String org) {
        if (PictureScanActivity.isScanStopped(parent.activity)) {
            return;
        }

        parent.activity.dismissProgressDialog();
        PictureScanActivity.callHideScanningLayout(parent.activity);

        GalleryImageSearchResultVo resultVo = GsonUtils.fromJson2(response, GalleryImageSearchResultVo.class);
        // A null parse result is treated like hasResult not being 1. The list is cleared, the
        // adapter notified and the preview hidden, and no course request is sent.
        if (resultVo == null || resultVo.getHasResult() != 1) {
            PictureScanActivity.getCourseItems(parent.activity).clear();
            PictureScanActivity.getCourseAdapter(parent.activity).notifyDataSetChanged();
            PictureScanActivity.callUpdateCourseList(parent.activity);
            PictureScanActivity.getPreviewImage(parent.activity).setVisibility(View.GONE);
            return;
        }

        PictureScanActivity.setImagePath(parent.activity, resultVo.getImgId());
        PictureScanActivity.setPageIndex(parent.activity, 1);
        PictureScanActivity.callLoadCourses(parent.activity);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (PictureScanActivity.isScanStopped(parent.activity)) {
            return;
        }

        PictureScanActivity.callHideScanningLayout(parent.activity);
        parent.activity.dismissProgressDialog();
        PictureScanActivity.showError(parent.activity, errMsg);

        // The camera comes back only when the course list is hidden, so an error while earlier
        // results are showing leaves them visible.
        if (PictureScanActivity.getCourseListLayout(parent.activity).getVisibility() == View.GONE) {
            PictureScanActivity.callShowCamera(parent.activity);
        }
    }
}
