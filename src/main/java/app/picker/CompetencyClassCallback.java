/*
 * Receives the top-level competency classes for the course-library filter. A non-empty array is
 * stored as typeClasses, the class selection is cleared and a filtered course request is started,
 * with the loading indicator left showing. An empty array hides the loading indicator and
 * refreshes the course list. An error does the same and also shows its message.
 */
package app.picker;

import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import org.json.JSONArray;

public class CompetencyClassCallback extends JsonResponseCallback {
    public final CourseLibraryFragment popup;

    public CompetencyClassCallback(CourseLibraryFragment popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onArrayResult(JSONArray data) {
        super.onArrayResult(data);
        if (data != null && data.length() > 0) {
            popup.typeClasses = GsonUtils.fromJsonArray(data.toString(), CompetencyClassVo[].class);
            popup.label1Id = "";
            popup.triggerFilter();
        } else {
            MessageUtils.dismissLoading();
            popup.refreshCourseList();
        }
    }

    @Override
    public void onError(int httpCode, String message) {
        super.onError(httpCode, message);
        popup.showHint(message);
        MessageUtils.dismissLoading();
        popup.refreshCourseList();
    }

    /**
     * Adds nothing to the base behaviour, because each branch above already hides the loading
     * indicator where needed.
     */
    @Override
    public void onFinish() {
        super.onFinish();
    }
}
