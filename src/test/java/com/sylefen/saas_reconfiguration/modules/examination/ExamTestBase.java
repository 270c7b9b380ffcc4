package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import java.time.Duration;

/** Exam screens run signed in as alice, saved the way PasswordSubmitCallback saves a sign-in. */
public abstract class ExamTestBase extends SignedIn {

    /** The text of the app's last toast (MessageUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    /** The shown row of a list at an adapter position (headers counted), once the list has laid it out. */
    public static View row(AdapterView<?> list, int position) throws Exception {
        assertTrue(waitInTime(Duration.ofMillis(50), 100, () -> list.getChildCount() > position - list.getFirstVisiblePosition()));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
