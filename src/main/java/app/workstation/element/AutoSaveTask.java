/*
 * Timer task that, when its text holder has unsaved edits, clears the dirty flag first and then
 * calls the holder's notifyChanged once.
 */
package app.workstation.element;

import java.util.TimerTask;

public class AutoSaveTask extends TimerTask {
    public final TextElementHolder holder;

    public AutoSaveTask(TextElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (TextElementHolder.isDirty(holder)) {
            TextElementHolder.markDirty(holder, false);
            holder.notifyChanged();
        }
    }
}
