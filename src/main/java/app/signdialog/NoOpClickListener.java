/*
 * Swallows taps on the dialog's content container and does nothing with them.
 */
package app.signdialog;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public final PostQuestionDialog dialog;

    public NoOpClickListener(PostQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    }

}
