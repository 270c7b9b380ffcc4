package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertTrue;

import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Before;

import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;

import org.robolectric.shadows.ShadowToast;

import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;

/** Exam screens run signed in as alice, saved the way PasswordSubmitCallback saves a sign-in. */
public abstract class ExamTestBase extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        final String[] answer = new String[1];
        ApiClient.loginWithPassword("alice", "alice123", "", new HttpCallback() {
            @Override
            public void onSuccess(String result, int total, String msg) {
                answer[0] = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                answer[0] = "";
            }
        });
        assertTrue(waitFor(() -> answer[0] != null));
        UserPrefs.saveLoginResult(answer[0]);
    }

    /** The text of the app's last toast (MessageUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }
}
