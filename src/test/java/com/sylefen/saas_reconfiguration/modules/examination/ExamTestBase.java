package com.sylefen.saas_reconfiguration.modules.examination;

import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;

import org.robolectric.shadows.ShadowToast;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Exam screens run signed in as alice, saved the way PasswordSubmitCallback saves a sign-in. */
public abstract class ExamTestBase extends SignedIn {

    /** The text of the app's last toast (MessageUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }
}
