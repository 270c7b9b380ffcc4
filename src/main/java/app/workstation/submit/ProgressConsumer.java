/*
 * Turns crop percent strings into the 10 to 100 band of the compress progress using 10 + p/100 *
 * 90, so 50 gives 55 and 100 gives 100.
 */
package app.workstation.submit;

import io.reactivex.functions.Consumer;

public class ProgressConsumer implements Consumer<String> {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The dialog
     */
    public ProgressConsumer(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void accept(final String percent) throws Exception {
        SubmitDialog.applyCompressProgress(owner, (int) (10 + (Integer.parseInt(percent) / 100f) * 90));
    }
}
