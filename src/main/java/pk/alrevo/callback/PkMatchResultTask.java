/*
 * Runnable that holds one match result. When run, it plays sound effect 7 on the activity and then
 * shows an UpgradeDialog built from getContextForCaption and that result.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchResultVo;

import app.pk.dialog.UpgradeDialog;

public class PkMatchResultTask implements Runnable {
    /**
     * The result is captured when the task is built and passed to the dialog whole.
     */
    public final PkMatchResultVo matchResult;
    public final PKHomeActivity activity;

    public PkMatchResultTask(PKHomeActivity activity, PkMatchResultVo matchResult) {
        this.activity = activity;
        this.matchResult = matchResult;
    }

    @Override
    public void run() {
        PKHomeActivity.playSoundEffect(this.activity, 7);
        new UpgradeDialog(PKHomeActivity.getContextForCaption(this.activity), this.matchResult).show();
    }
}
