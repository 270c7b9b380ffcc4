/*
 * Consumes each tick of the countdown stream, lowering the dialog's remaining seconds by one and
 * redrawing the countdown text.
 */
package app.dialog;

import io.reactivex.functions.Consumer;

public class CountdownTickListener implements Consumer<Long> {

    public final CountdownConfirmDialog dialog;

    public CountdownTickListener(CountdownConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Long tick) throws Exception {

        // Ticks that arrive once the count is zero do nothing, so the count never goes below zero.
        if (CountdownConfirmDialog.getCountdownSeconds(this.dialog) > 0) {

            CountdownConfirmDialog.decrementCountdownSeconds(this.dialog);
            CountdownConfirmDialog.refreshCountdownText(this.dialog);

            // When the count drops from 1 to 0, the stream is disposed and onDismiss fires, so a
            // timeout acts like a dismiss click.
            if (CountdownConfirmDialog.getCountdownSeconds(this.dialog) == 0) {

                CountdownConfirmDialog.getCountdownSubscription(this.dialog).dispose();
                if (this.dialog.shouldDismissOnClick()) {
                    this.dialog.cancel();
                }

                if (CountdownConfirmDialog.getCallback(this.dialog) != null) {
                    CountdownConfirmDialog.getCallback(this.dialog).onDismiss();
                }
            }
        }
    }

}
