package com.sylefen.saas_reconfiguration.modules.examination;


import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Before;

import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;

import org.robolectric.shadows.ShadowToast;


/** Exam screens run signed in as alice, saved the way PasswordSubmitCallback saves a sign-in. */
public abstract class ExamTestBase extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        signIn("alice", "alice123");
    }

    /** The text of the app's last toast (MessageUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }
}
