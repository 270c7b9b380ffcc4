/*
 * Runs the teacher search again when the editor action callback fires, by calling
 * SearchTeacherActivity.triggerSearch on the activity it holds.
 */
package app.valdetia.listener;

import app.ui.util.EditorActionHelper;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.SearchTeacherActivity;

/**
 * 重新查询老师
 */
public class SearchTeacherRetryListener implements EditorActionHelper.ActionCallback {

    public final SearchTeacherActivity activity;

    public SearchTeacherRetryListener(SearchTeacherActivity activity) {
        this.activity = activity;
    }

    /**
     * 触发查询操作。
     */
    @Override
    public void onAction() {
        SearchTeacherActivity.triggerSearch(activity);
    }
}
