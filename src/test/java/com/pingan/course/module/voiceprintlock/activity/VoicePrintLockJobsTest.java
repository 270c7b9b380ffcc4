/*
 * Exercises the voiceprint lock screens under Robolectric with a scripted microphone:
 * ShadowAudioRecord is fed a square wave whose amplitude is what tells one voice from another.
 * heard counts the samples read, so a recording can be held until enough audio has gone through.
 * grantPermissions runs before each test and clearMicrophone after it. openRegister and register
 * walk the register screens and are reused by the verify tests, which then check the stored
 * preferences or the verify screen.
 */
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

import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.voiceprintlock.util.VPLConstant;
import com.pingan.ComponentTestBase;

import android.view.MotionEvent;
import android.view.View;

import com.pingan.base.ZNApplication;
import com.pingan.base.module.http.api.learlogin.LoginZhiNiao;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.jar.utils.common.LoginItem;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** Voiceprint lock jobs; the voiceprint SDK stand-in records from AudioRecord, fed here with a steady voice. */
public class VoicePrintLockJobsTest extends ComponentTestBase {

    @Before
    public void grantPermissions() {
        // The no-microphone test relies on these grants: its failure comes from the reading, not
        // from a refused permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void clearMicrophone() {
        // Only the source is cleared; heard keeps counting across tests, so record always measures
        // from a starting value.
        ShadowAudioRecord.clearSource();
    }

    /** A microphone hearing a steady tone of the given amplitude (about 54 dB for 500). */
    static void speak(final int amplitude) {
        // Every read fills the whole request and reports it as read, never blocking. Samples
        // alternate, so 500 gives 500, -500, 500, and so on. An amplitude past the short range
        // would wrap in the cast.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                // The count is atomic because the reads come from the recording thread while
                // record polls it from the test thread.
                heard.addAndGet(sizeInShorts);
                return sizeInShorts;
            }
        });
    }

    static final java.util.concurrent.atomic.AtomicLong heard = new java.util.concurrent.atomic.AtomicLong();

    /** Holds the record button through one recording: long press, then release. */
    static void record(View button) throws Exception {
        record(button, MotionEvent.ACTION_UP);
    }

    /** As record, with the press ended by the given action (a release, or a cancel when the system takes the gesture). */
    static void record(View button, int endAction) throws Exception {
        // The long press starts the recording through work posted to the main looper, which idle
        // runs before samples are counted.
        button.performLongClick();
        shadowOf(Looper.getMainLooper()).idle(); // the recording starts on the main thread
        long start = heard.get();
        // Stops waiting once 48,000 samples (three times 16000) have been read since the press, or
        // after 200 sleeps of 10 ms, about two seconds, whichever comes first. The press is ended
        // either way.
        for (int i = 0; i < 200 && heard.get() - start < 3 * 16000; i++) {
            Thread.sleep(10); // held for three seconds of speech
        }
        // The end event is sent straight to the button at position (0,0) with zero times and meta
        // state.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, endAction, 0, 0, 0));
    }

    /** The register screens past the noise check, at the first phrase. */
    static VPLRegisterFragment openRegister() throws Exception {
        signInComponent();
        // The tone is set before the activity is built, so the noise check already hears the
        // steady 500 voice.
        speak(500);
        Intent intent = new Intent().putExtra(VoicePrintLockActivity.KEY_TYPE, VoicePrintLockActivity.TYPE_REGISTER);
        VoicePrintLockActivity activity = Robolectric.buildActivity(VoicePrintLockActivity.class, intent).setup().get();
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_init_tips_button) != null));
        tap(activity.findViewById(R.id.vpl_init_tips_button));
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_register_button) != null));
        // get() throws if no register fragment is attached yet; the wait above makes it present.
        return (VPLRegisterFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VPLRegisterFragment).findFirst().get();
    }

    /** Registers a voiceprint through the register screens: noise check, then the three phrases. */
    static VoicePrintLockActivity register() throws Exception {
        VPLRegisterFragment fragment = openRegister();
        // Three phrases. After each recording, the fragment's mStep must reach the next step or
        // the verify button must show, which is how the last phrase ends.
        for (int step = 2; step <= 4; step++) {
            final int next = step;
            record(fragment.mRecordButton);
            assertTrue(waitInTime(() -> fragment.mStep == next || fragment.mVerifyButton.getVisibility() == View.VISIBLE));
        }
        // The verify button showing marks the whole registration as done.
        assertTrue(waitInTime(() -> fragment.mVerifyButton.getVisibility() == View.VISIBLE));
        return (VoicePrintLockActivity) fragment.getActivity();
    }

    static boolean waitInTime(Callable<Boolean> condition) throws Exception {
        // Passes a 100 ms duration and a count of 100 to the inherited overload.
        return waitInTime(Duration.ofMillis(100), 100, condition);
    }

    @Test
    public void registerAVoiceprintRecordsThreePhrasesAndStoresTheLock() throws Exception {
        register();
        SharedPreferences prefs = ZNApplication.getZNContext().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        // Registration sets both the registered and the enabled flags; the default false makes
        // absent keys fail.
        assertTrue(prefs.getBoolean("key_is_registered", false));
        assertTrue(prefs.getBoolean("key_is_enabled", false));
    }

    @Test
    public void aPhraseWhosePressTheSystemTakesIsRecordedAsIfReleased() throws Exception {
        VPLRegisterFragment fragment = openRegister();
        // the press ends in a cancel (the notification shade pulled down over it), not a release: the phrase ends all the same
        record(fragment.mRecordButton, MotionEvent.ACTION_CANCEL);
        // A cancelled press still moves the fragment from its first phrase to step 2.
        assertTrue(waitInTime(() -> fragment.mStep == 2));
    }

    @Test
    public void registerStopsAtTheNoiseCheckWhenTheMicrophoneGivesNothing() throws Exception {
        // Every read fails with ERROR_INVALID_OPERATION, so no samples are returned and heard
        // never advances.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return android.media.AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        Intent intent = new Intent().putExtra(VoicePrintLockActivity.KEY_TYPE, VoicePrintLockActivity.TYPE_REGISTER);
        VoicePrintLockActivity activity = Robolectric.buildActivity(VoicePrintLockActivity.class, intent).setup().get();
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_init_tips_button) != null));
        tap(activity.findViewById(R.id.vpl_init_tips_button));
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_setup_tips_text) != null));
        TextView tips = activity.findViewById(R.id.vpl_setup_tips_text);
        // the noise check hears nothing (no microphone reading), which the SDK layer reports as a refused microphone
        assertTrue(waitInTime(() -> activity.getString(R.string.vpl_record_permission_error).equals(tips.getText().toString())));
        // Exactly one setup fragment remains, so registration never moved past the noise check.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VPLSetupFragment).count());
    }

    @Test
    public void settingsOfAUserWithoutAVoiceprintGoToRegistration() throws Exception {
        // Without a registered voiceprint, the settings screen starts registration during setup
        // and finishes itself.
        VoicePrintLockSettingsActivity settings = Robolectric.buildActivity(VoicePrintLockSettingsActivity.class).setup().get();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoicePrintLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VoicePrintLockActivity.TYPE_REGISTER, next.getIntExtra(VoicePrintLockActivity.KEY_TYPE, -1));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unlockFromTheSettingsOfARegisteredUserMatchesTheVoiceprint() throws Exception {
        register();
        SharedPreferences prefs = ZNApplication.getZNContext().getSharedPreferences(VPLConstant.getSPName(), Context.MODE_PRIVATE);
        VoicePrintLockSettingsActivity settings = Robolectric.buildActivity(VoicePrintLockSettingsActivity.class).setup().get();
        // Once registered, the settings screen stays open and starts nothing.
        assertTrue(shadowOf(settings).getNextStartedActivity() == null);
        tap(settings.findViewById(R.id.vpl_login_zhiniao_image));
        // The default is true, so false here means the tap wrote the disabled state over the
        // enabled flag that registration set.
        assertEquals(false, prefs.getBoolean("key_is_enabled", true));
        tap(settings.findViewById(R.id.vpl_verify_layout));
        Intent verify = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoicePrintLockActivity.TYPE_VERIFY, verify.getIntExtra(VoicePrintLockActivity.KEY_TYPE, -1));
        VoicePrintLockActivity activity = Robolectric.buildActivity(VoicePrintLockActivity.class, verify).setup().get();
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_verify_record_button) != null));
        // The 500 source set by register is still active, so the verify recording hears the
        // registered voice.
        record(activity.findViewById(R.id.vpl_verify_record_button));
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_verify_success_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void unlockRefusesAVoiceUnlikeTheRegisteredOne() throws Exception {
        register();
        // Replaces the source, so only the amplitude differs from the registered recordings.
        speak(200); // about 8 dB quieter than the registered voice
        Intent verify = new Intent().putExtra(VoicePrintLockActivity.KEY_TYPE, VoicePrintLockActivity.TYPE_VERIFY);
        VoicePrintLockActivity activity = Robolectric.buildActivity(VoicePrintLockActivity.class, verify).setup().get();
        assertTrue(waitInTime(() -> activity.findViewById(R.id.vpl_verify_record_button) != null));
        record(activity.findViewById(R.id.vpl_verify_record_button));
        TextView result = activity.findViewById(R.id.vpl_verify_result_text);
        // The verify screen shows a result text, but the success layout stays invisible.
        assertTrue(waitInTime(() -> result.getText().length() > 0));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.vpl_verify_success_layout).getVisibility());
    }
}
