/*
 * Makes a clickable text span that opens the phone dialer with the stored number filled in; the
 * color goes to the LinkSpan superclass, and the forget-password activity is used only to start
 * the intent.
 */
package app.login.callback;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.login.activity.ForgetPasswordActivity;

import app.ui.link.LinkSpan;

public class DialPhoneListener extends LinkSpan {

    public final ForgetPasswordActivity activity;
    public final String phone;

    public DialPhoneListener(ForgetPasswordActivity activity, int color, String phone) {
        super(color);
        this.activity = activity;
        this.phone = phone;
    }

    /**
     * The tel: URI is built from the phone field. ACTION_DIAL fills in the dialer but places no
     * call.
     */
    @Override
    public void onClick(@NonNull View view) {
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in a separate task.
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phone)).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
