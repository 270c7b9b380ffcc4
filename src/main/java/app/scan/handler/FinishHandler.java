/*
 * Header click listener for QRCodeResultActivity. Its only action is to close the screen on a left
 * click; the right click keeps the HeaderClickListener default.
 */
package app.scan.handler;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.QRCodeResultActivity;

import app.ui.widget.HeaderBar;

public class FinishHandler extends HeaderBar.HeaderClickListener {

    public final QRCodeResultActivity activity;

    public FinishHandler(QRCodeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
