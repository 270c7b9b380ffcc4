/*
 * Header bar actions for the answer editor: left closes the screen, right submits the answer.
 */
package app.circle.callback;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

public class PostAnswerActionListener extends HeaderBar.HeaderClickListener {

    private final PostAnswerActivity activity;

    public PostAnswerActionListener(PostAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        PostAnswerActivity.closeActivity(activity);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // A tap that CommonUtils reports as a repeat returns before the keyboard is hidden or
        // anything is submitted.
        if (CommonUtils.isRepeatClick()) return;
        PostAnswerActivity.getEditorView(activity).hideKeyboard();
        PostAnswerActivity.triggerSubmit(activity);
    }
}
