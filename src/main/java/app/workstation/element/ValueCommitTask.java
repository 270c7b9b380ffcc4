/*
 * Timer task that, when its number element has a change pending, clears the flag and reports that
 * change to the callback once.
 */
package app.workstation.element;

import java.util.TimerTask;

public class ValueCommitTask extends TimerTask {

    public final NumberElementViewHolder holder;

    public ValueCommitTask(NumberElementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.isPendingCommit()) {
            holder.setPendingFlag(false);
            holder.notifyChanged();
        }
    }

}
