/*
 * Delayed polling step: when run, it makes the certificate dialog send another result request.
 */
package app.study.dialog;

public class ReloadTask implements Runnable {
    public final CertificateDialog dialog;

    public ReloadTask(CertificateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        CertificateDialog.reload(dialog);
    }
}
