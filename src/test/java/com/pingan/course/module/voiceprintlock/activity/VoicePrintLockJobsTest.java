package com.pingan.course.module.voiceprintlock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.pingan.common.core.http.core.HttpCore;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;
import com.sylefen.saas_reconfiguration.AppTestBase;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Voiceprint lock jobs; the voiceprint SDK stand-in reaches no service, which the screens report. */
public class VoicePrintLockJobsTest extends AppTestBase {

    @Before
    public void pointComponent() {
        HttpCore.setBaseUrl(backend);
        com.pingan.common.core.http.core.HttpDataSource.getInstance().setSID(""); // no session left from an earlier test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static boolean waitInTime(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void registerAVoiceprintStopsAtTheNoiseCheckWithoutAMicrophone() throws Exception {
        Intent intent = new Intent().putExtra(VoicePrintLockActivity.KEY_TYPE, VoicePrintLockActivity.TYPE_REGISTER);
        VoicePrintLockActivity activity = Robolectric.buildActivity(VoicePrintLockActivity.class, intent).setup().get();
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_init_tips_button) != null));
        activity.findViewById(R.id.vpl_init_tips_button).performClick();
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_setup_tips_text) != null));
        TextView tips = activity.findViewById(R.id.vpl_setup_tips_text);
        // the noise check hears nothing (no microphone reading), which the SDK layer reports as a refused microphone
        assertTrue(waitInTime(() -> activity.getString(R.string.vpl_record_permission_error).equals(tips.getText().toString())));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VPLSetupFragment).count());
    }

    @Test
    public void settingsOfAUserWithoutAVoiceprintGoToRegistration() throws Exception {
        VoicePrintLockSettingsActivity settings = Robolectric.buildActivity(VoicePrintLockSettingsActivity.class).setup().get();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoicePrintLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VoicePrintLockActivity.TYPE_REGISTER, next.getIntExtra(VoicePrintLockActivity.KEY_TYPE, -1));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unlockFromTheSettingsOfARegisteredUserRunsTheVerifyFlow() throws Exception {
        // as VPLRegisterFragment leaves it after a completed registration
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean("key_is_registered", true).putBoolean("key_is_enabled", true).commit();
        VoicePrintLockSettingsActivity settings = Robolectric.buildActivity(VoicePrintLockSettingsActivity.class).setup().get();
        assertTrue(shadowOf(settings).getNextStartedActivity() == null);
        settings.findViewById(R.id.vpl_login_zhiniao_image).performClick();
        assertEquals(false, prefs.getBoolean("key_is_enabled", true));
        settings.findViewById(R.id.vpl_verify_layout).performClick();
        Intent verify = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoicePrintLockActivity.TYPE_VERIFY, verify.getIntExtra(VoicePrintLockActivity.KEY_TYPE, -1));
        VoicePrintLockActivity activity = Robolectric.buildActivity(VoicePrintLockActivity.class, verify).setup().get();
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_setup_tips_text) != null));
        TextView tips = activity.findViewById(R.id.vpl_setup_tips_text);
        assertTrue(waitInTime(() -> activity.getString(R.string.vpl_record_permission_error).equals(tips.getText().toString())));
    }
}
