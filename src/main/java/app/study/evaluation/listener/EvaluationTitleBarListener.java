/*
 * Header bar actions for the evaluation list screen. The left button closes the screen, the right
 * button opens the evaluation history screen with an intent carrying no extras, and tapping the
 * title scrolls the list.
 */
package app.study.evaluation.listener;

import android.content.Intent;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationHistoryActivity;

public class EvaluationTitleBarListener extends HeaderBar.HeaderClickListener{
    public final EvaluationActivity activity;

    public EvaluationTitleBarListener(EvaluationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Intent histortyIntent = new Intent(
            EvaluationActivity.getContext(activity),
            EvaluationHistoryActivity.class
        );
        activity.startActivity(histortyIntent);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Tapping the title moves the list to its bottom through CommonUtils, not to its top.
        CommonUtils.scrollListToBottom(EvaluationActivity.getListView(activity));
    }
}
