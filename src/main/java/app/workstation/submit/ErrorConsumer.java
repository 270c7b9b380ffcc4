/*
 * Rx error consumer for the compression stream: passes the throwable's message to
 * SubmitDialog.applyCompressFailure; that message is null when the throwable carries none.
 */
package app.workstation.submit;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public ErrorConsumer(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void accept(final Throwable throwable) throws Exception {
        SubmitDialog.applyCompressFailure(owner, throwable.getMessage());
    }
}
