/*
 * When run, marks DataInfoActivity's current library item as read, stamped with the current time
 * in milliseconds.
 */
package app.lanromex.callback;

import d.l.a.e.i.library.LibraryHelper;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * Time record task.
 */
public class DataInfoTimeRecordTask implements Runnable {
    public final DataInfoActivity activity;

    public DataInfoTimeRecordTask(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!CommonUtils.isNullOrEmptyText(String.valueOf(DataInfoActivity.getDataId(activity)))) {
            // The data id must be a decimal number here, since parseLong throws
            // NumberFormatException otherwise.
            LibraryHelper.markLibraryRead(System.currentTimeMillis(), Long.parseLong(DataInfoActivity.getDataId(activity)));
        }
    }
}
