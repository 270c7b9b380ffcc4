/*
 * Rx completion action for the video compression stream: when the stream completes, it hands
 * control to SubmitDialog.triggerVideoCoverPrepare, after the video index has been advanced by
 * VideoCropper or CropProgressCallback.
 */
package app.workstation.submit;

import io.reactivex.functions.Action;

public class CompleteAction implements Action {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The dialog
     */
    public CompleteAction(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        SubmitDialog.triggerVideoCoverPrepare(owner);
    }
}
