/*
 * Handles one page of filtered courses for the course-library list. Page 1 replaces the courses on
 * show, while later pages are appended. Load-more stays on only when a full page arrives. An error
 * calls previousPageNo and shows the message, and onFinish hides the loading indicator and
 * refreshes the list view.
 */
package app.picker;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import java.util.List;

import org.json.JSONArray;

public class CourseFilterCallback extends JsonResponseCallback {
    public final CourseLibraryFragment popup;

    public CourseFilterCallback(CourseLibraryFragment popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onArrayResult(JSONArray data) {
        super.onArrayResult(data);
        // The list is cleared before the emptiness check, so an empty first page leaves the list
        // empty.
        if (popup.pageNo == 1) {
            popup.courses.clear();
        }

        if (data != null && data.length() > 0) {
            List<CourseVo> list = GsonUtils.fromJsonArray(data.toString(), CourseVo[].class);
            // Example: with pageSize 20, a page of 12 turns load-more off, while a page of exactly
            // 20 keeps it on. In that case the next request comes back empty and turns it off.
            if (list.size() < popup.pageSize) {
                popup.courseList.setLoadMoreAble(false);
            } else {
                popup.courseList.setLoadMoreAble(true);
            }
            popup.courses.addAll(list);
        } else {
            popup.courseList.setLoadMoreAble(false);
        }
        popup.courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int httpCode, String message) {
        super.onError(httpCode, message);
        // Pairs with the nextPageNo call that onLoadMore makes before a load-more request.
        popup.previousPageNo();
        popup.showWarning(message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
        popup.refreshCourseList();
    }
}
