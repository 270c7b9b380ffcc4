/*
 * Click listener that cancels the daily score dialog it was built with; it is used on that
 * dialog's close icon.
 */
package study.dailyscore;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final DailyScoreDialog dialog;

    public DialogCloseListener(DailyScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
