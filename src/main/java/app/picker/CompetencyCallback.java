/*
 * Receives the competency list for the course-library filter and stores it on the fragment as
 * labelCompetencies. A null or empty array leaves the earlier value in place. An error shows the
 * server message, and onFinish hides the loading indicator.
 */
package app.picker;

import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import org.json.JSONArray;

public class CompetencyCallback extends JsonResponseCallback {
    public final CourseLibraryFragment popup;

    public CompetencyCallback(CourseLibraryFragment popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onArrayResult(JSONArray data) {
        super.onArrayResult(data);
        if (data != null && data.length() > 0) {
            popup.labelCompetencies = GsonUtils.fromJsonArray(data.toString(), Competency4SearchLsVo[].class);
        }
    }

    @Override
    public void onError(int httpCode, String message) {
        super.onError(httpCode, message);
        popup.showMessage(message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
    }
}
