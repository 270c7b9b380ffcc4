/*
 * When run, makes the loading dialog's loading layout visible; LoadingDialog posts it with a delay
 * when showAtOnce is false.
 */
package app.dialog;

import android.view.View;

public class ShowLoadingRunnable implements Runnable {

    public final LoadingDialog dialog;

    public ShowLoadingRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        LoadingDialog.getLoadingView(this.dialog).setVisibility(View.VISIBLE);
    }
}
