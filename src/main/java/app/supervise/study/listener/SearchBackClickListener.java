/*
 * Click listener that finishes the search screen without setting any result, so the screen it
 * returns to gets no data from it.
 */
package app.supervise.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudySearchActivity;

/**
 * Closes the search screen.
 */
public class SearchBackClickListener implements View.OnClickListener {

    public final SuperviseStudySearchActivity activity;

    public SearchBackClickListener(SuperviseStudySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
